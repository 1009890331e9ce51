/*
 * Contract for each social login: login starts the flow, the host forwards onActivityResult, and
 * AuthCallback reports success or failure.
 */
package com.ixretor.whosfan.auth;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

public interface SNSAuthProvider {
    void login(Activity activity, AuthCallback callback);

    void onActivityResult(int requestCode, int resultCode, @Nullable Intent data);

    interface AuthCallback {
        void onSuccess(SNSAuthInfo authInfo);

        void onFailure();
    }
}
