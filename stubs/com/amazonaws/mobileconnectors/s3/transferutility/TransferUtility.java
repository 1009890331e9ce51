// Stand-in for the AWS SDK's TransferUtility (S3 uploads). An upload stores the file with the local
// backend instead of S3: an HTTP PUT of its bytes to <whosfan.server>/upload/<key>, off the main
// thread, reporting IN_PROGRESS then COMPLETED, or FAILED when no server is set or the PUT fails.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;

import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.services.s3.AmazonS3Client;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.file.Files;
import java.util.concurrent.atomic.AtomicInteger;

public class TransferUtility {
    private static final AtomicInteger ids = new AtomicInteger();

    private TransferUtility() {
    }

    public static Builder builder() {
        return new Builder();
    }

    public TransferObserver upload(String key, File file) {
        TransferObserver observer = new TransferObserver(ids.incrementAndGet());
        new Thread(() -> {
            observer.report(TransferState.IN_PROGRESS);
            // Only these two states are reported and no progress is given, while the SDK also
            // calls onProgressChanged as bytes are sent.
            observer.report(put(key, file) ? TransferState.COMPLETED : TransferState.FAILED);
        }, "upload " + key).start();
        return observer;
    }

    private static boolean put(String key, File file) {
        String server = System.getProperty("whosfan.server", "");
        if (server.isEmpty()) return false;
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(server.replaceAll("/+$", "") + "/upload/" + key).openConnection();
            connection.setRequestMethod("PUT");
            connection.setDoOutput(true);
            connection.setRequestProperty("Content-Type", "application/octet-stream");
            connection.setFixedLengthStreamingMode(file.length());
            try (OutputStream out = connection.getOutputStream()) {
                Files.copy(file.toPath(), out);
            }
            int code = connection.getResponseCode();
            connection.disconnect();
            return code / 100 == 2;
        } catch (IOException e) {
            return false;
        }
    }

    public static class Builder {
        /**
         * Each builder setting is ignored here, while the SDK's builder keeps the context, client
         * and configuration for the transfers it starts.
         */
        public Builder context(Context context) {
            return this;
        }

        public Builder s3Client(AmazonS3Client s3Client) {
            return this;
        }

        public Builder awsConfiguration(AWSConfiguration awsConfiguration) {
            return this;
        }

        public TransferUtility build() {
            return new TransferUtility();
        }
    }
}
