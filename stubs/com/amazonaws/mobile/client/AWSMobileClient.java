// Stand-in for the AWS Mobile Client (aws-android-sdk-mobile-client). No AWS account is used here:
// uploads go to the local backend (see TransferUtility), so initializing only reports back.
package com.amazonaws.mobile.client;

import android.content.Context;

public class AWSMobileClient {
    private static final AWSMobileClient instance = new AWSMobileClient();

    public static AWSMobileClient getInstance() {
        return instance;
    }

    public void initialize(Context context, Callback<UserStateDetails> callback) {
        callback.onResult(new UserStateDetails());
    }
}
