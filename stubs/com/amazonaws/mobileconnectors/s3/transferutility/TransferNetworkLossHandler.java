// Stand-in for the AWS SDK's TransferNetworkLossHandler (the stand-in uploads are not resumed).
package com.amazonaws.mobileconnectors.s3.transferutility;

import android.content.Context;

public class TransferNetworkLossHandler {
    private static final TransferNetworkLossHandler instance = new TransferNetworkLossHandler();

    public static TransferNetworkLossHandler getInstance(Context context) {
        return instance;
    }
}
