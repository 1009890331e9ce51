/*
 * Sets up the AWS mobile client and the S3 TransferUtility used for file uploads. The constructor
 * starts AWSMobileClient initialization asynchronously and creates the network-loss handler.
 * getTransferUtility builds the utility on its first call and returns that same instance
 * afterwards. The utility draws its credentials from AWSMobileClient, so it depends on the
 * initialization this constructor starts.
 */
package com.ixretor.whosfan.common.util;

import android.content.Context;
import android.util.Log;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.client.Callback;
import com.amazonaws.mobile.client.UserStateDetails;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferNetworkLossHandler;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.services.s3.AmazonS3Client;

/**
 * 파일 업로드 서비스
 */
public class S3TransferProvider {
    /**
     * Null until the first getTransferUtility call, then reused.
     */
    private TransferUtility transferUtility;

    /**
     * An initialize failure is only logged, so success and failure still look the same to
     * callers.
     */
    public S3TransferProvider(Context context) {
        // client
        AWSMobileClient.getInstance().initialize(context, new Callback<UserStateDetails>() {
            @Override
            public void onResult(UserStateDetails userStateDetails) {
            }

            @Override
            public void onError(Exception e) {
                // Only logged; nothing is retried or reported to callers.
                Log.e("S3TransferProvider", "AWSMobileClient initialization failed", e);
            }
        });

        // network loss handling for transfers
        TransferNetworkLossHandler.getInstance(context);
    }

    public TransferUtility getTransferUtility(Context context) {
        // Only the first call's context is used; later calls return the cached utility whatever
        // context they pass.
        if (transferUtility == null) {
            AmazonS3Client s3Client = new AmazonS3Client(AWSMobileClient.getInstance());
            TransferUtility.Builder builder = TransferUtility.builder();
            // The application context is stored, not the caller's one.
            builder.context(context.getApplicationContext());
            builder.s3Client(s3Client);
            builder.awsConfiguration(new AWSConfiguration(context));
            transferUtility = builder.build();
        }

        return transferUtility;
    }
}
