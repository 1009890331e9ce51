// Stand-in for the AWS SDK's TransferObserver: passes a transfer's state changes to its listener on
// the main thread.
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.os.Handler;
import android.os.Looper;

public class TransferObserver {
    private final int id;
    private final Handler main = new Handler(Looper.getMainLooper());
    private TransferListener listener;

    TransferObserver(int id) {
        this.id = id;
    }

    public void setTransferListener(TransferListener listener) {
        this.listener = listener;
    }

    void report(TransferState state) {
        main.post(() -> {
            if (listener != null) listener.onStateChanged(id, state);
        });
    }
}
