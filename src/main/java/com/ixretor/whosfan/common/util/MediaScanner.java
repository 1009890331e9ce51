/*
 * Asks the system media scanner to index one file path. The connection is opened lazily and closed
 * again once the scan reports completion.
 */
package com.ixretor.whosfan.common.util;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;

public class MediaScanner {

    private Context context;
    private String path;
    private MediaScannerConnection connection;
    private MediaScannerConnection.MediaScannerConnectionClient connectionClient;

    private MediaScanner(Context context) {
        this.context = context;
    }

    public static MediaScanner create(Context context) {
        return new MediaScanner(context);
    }

    public void scanFile(String path) {
        // The connection and client are built on the first call and reused; later calls only
        // replace path and reconnect.
        if (this.connection == null) {
            this.connectionClient = new MediaScannerConnection.MediaScannerConnectionClient() {
                @Override
                public void onMediaScannerConnected() {
                    // Reads the path field when the connection is up, so the path from the latest
                    // scanFile call is the one scanned.
                    connection.scanFile(MediaScanner.this.path, null);
                }

                @Override
                public void onScanCompleted(String path, Uri uri) {
                    connection.disconnect();
                }
            };
            this.connection = new MediaScannerConnection(this.context, this.connectionClient);
        }
        // path is set before connect so the connected callback sees it.
        this.path = path;
        this.connection.connect();
    }
}
