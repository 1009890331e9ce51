/*
 * Signs in through TwitterAuthClient. authorize opens the Twitter flow, whose result comes back
 * via onActivityResult, and a second request then asks for the e-mail. Both e-mail outcomes report
 * success with the same SNSAuthInfo, so only an authorize failure reaches onFailure. The stored
 * callback field is read when each result arrives.
 */
package com.ixretor.whosfan.auth.twitter;

import android.app.Activity;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.ixretor.whosfan.auth.SNSAuthInfo;
import com.ixretor.whosfan.auth.SNSAuthProvider;
import com.ixretor.whosfan.data.user.JoinType;
import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;
import com.twitter.sdk.android.core.identity.TwitterAuthClient;

/**
 * Twitter login: the session gives the user id, screen name and token; the e-mail is asked for
 * afterwards and left null when it can't be had.
 */
public class TwitterAuth implements SNSAuthProvider {
    /**
     * One client per provider instance, so onActivityResult reaches the same client that started
     * authorize.
     */
    private final TwitterAuthClient authClient = new TwitterAuthClient();
    private AuthCallback callback;

    @Override
    public void login(Activity activity, AuthCallback callback) {
        this.callback = callback;
        authClient.authorize(activity, new Callback<TwitterSession>() {
            @Override
            public void success(Result<TwitterSession> result) {
                TwitterSession session = result.data;
                // The numeric user id becomes a string; for example, 12345 becomes "12345". The
                // token is the session's auth token string.
                final SNSAuthInfo info = new SNSAuthInfo(JoinType.TWITTER,
                        String.valueOf(session.getUserId()), session.getAuthToken().token);
                info.nickname = session.getUserName();
                authClient.requestEmail(session, new Callback<String>() {
                    @Override
                    public void success(Result<String> email) {
                        // Passed on as the SDK returns it.
                        info.email = email.data;
                        if (TwitterAuth.this.callback != null) TwitterAuth.this.callback.onSuccess(info);
                    }

                    @Override
                    public void failure(TwitterException exception) {
                        // Failing to get the e-mail still completes login, with info.email left
                        // null.
                        if (TwitterAuth.this.callback != null) TwitterAuth.this.callback.onSuccess(info);
                    }
                });
            }

            @Override
            public void failure(TwitterException exception) {
                if (TwitterAuth.this.callback != null) TwitterAuth.this.callback.onFailure();
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // authorize's result comes back as an activity result and reaches its Callback only
        // through this forward.
        authClient.onActivityResult(requestCode, resultCode, data);
    }
}
