/*
 * Starts LINE login with startActivityForResult and converts the returned LineLoginResult into an
 * SNSAuthInfo for the AuthCallback. login stores the callback and launches the login intent with
 * request code 333 and the profile, OpenID, email, birthdate and gender scopes. The host activity
 * must forward its result so onActivityResult can read the profile, the access token and the
 * ID-token email. The callback reference is cleared at the end of every onActivityResult call, so
 * each login call gets at most one report.
 */
package com.ixretor.whosfan.auth.line;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

import androidx.annotation.Nullable;

import com.ixretor.whosfan.auth.SNSAuthInfo;
import com.ixretor.whosfan.auth.SNSAuthProvider;
import com.ixretor.whosfan.common.util.SpanUtils;
import com.ixretor.whosfan.data.user.JoinType;
import com.linecorp.linesdk.LineCredential;
import com.linecorp.linesdk.LineIdToken;
import com.linecorp.linesdk.LineProfile;
import com.linecorp.linesdk.Scope;
import com.linecorp.linesdk.auth.LineAuthenticationParams;
import com.linecorp.linesdk.auth.LineLoginApi;
import com.linecorp.linesdk.auth.LineLoginResult;

import java.util.Arrays;

public class LineAuth implements SNSAuthProvider {
    private AuthCallback callback;

    @Override
    public void login(Activity activity, AuthCallback callback) {
        this.callback = callback;
        try {
            activity.startActivityForResult(LineLoginApi.getLoginIntent(activity, "YOUR_LINE_CHANNEL_ID",
                    new LineAuthenticationParams.Builder()
                            .scopes(Arrays.asList(Scope.PROFILE, Scope.OPENID_CONNECT, Scope.OC_EMAIL, Scope.OC_BIRTHDATE, Scope.OC_GENDER))
                            .build()),
                    333);
        } catch (Exception e) {
            // If building or starting the intent throws, the error is only logged and the stored
            // callback is never invoked.
            Log.e("ERROR", e.toString());
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        switch (requestCode) {
            // 333 must match the request code passed to startActivityForResult in login; any other
            // code skips straight to clearing the callback.
            case 333:
                LineLoginResult result = LineLoginApi.getLoginResultFromIntent(data);
                switch (result.getResponseCode()) {
                    case SUCCESS:
                        // Login successful
                        LineCredential lineCredential = result.getLineCredential();
                        // A successful result without a credential calls neither onSuccess nor
                        // onFailure.
                        if (lineCredential != null) {
                            String userId = null;
                            String nickname = null;
                            Uri profileUrl = null;
                            String email;
                            String accessToken = lineCredential.getAccessToken().getTokenString();

                            LineProfile lineProfile = result.getLineProfile();
                            if (lineProfile != null) {
                                userId = lineProfile.getUserId();
                                nickname = lineProfile.getDisplayName();
                                profileUrl = lineProfile.getPictureUrl();
                            }

                            // A user id is required: with no profile, or an id
                            // SpanUtils.isBlankString rejects, the attempt is reported as a
                            // failure even though LINE returned success.
                            if (!SpanUtils.isBlankString(userId)) {
                                LineIdToken lineIdToken = result.getLineIdToken();
                                if (lineIdToken != null) {
                                    // Email comes from the ID token, not the profile; with no ID
                                    // token it stays null.
                                    email = lineIdToken.getEmail();
                                } else {
                                    email = null;
                                }
                                SNSAuthInfo info = new SNSAuthInfo(JoinType.LINE, userId, accessToken);
                                info.nickname = nickname;
                                if (profileUrl != null) {
                                    // A missing picture URL leaves profileUrl at its null default
                                    // instead of the string "null".
                                    info.profileUrl = profileUrl.toString();
                                }
                                info.email = email;
                                if (callback != null) callback.onSuccess(info);
                            } else {
                                if (callback != null) callback.onFailure();
                            }
                        }
                        break;
                    case CANCEL:
                        // Login canceled by user
                        Log.e("LineAuth", "LINE Login Canceled by user.");
                        if (callback != null) callback.onFailure();
                        break;
                    default:
                        // Login failed due to other error
                        Log.e("LineAuth", "Login FAILED!");
                        Log.e("LineAuth", result.getErrorData().toString());
                        if (callback != null) callback.onFailure();
                }
                break;
        }

        // Cleared on every call, including unmatched request codes, so a later result cannot reach
        // the callback of an earlier login.
        this.callback = null;
    }
}
