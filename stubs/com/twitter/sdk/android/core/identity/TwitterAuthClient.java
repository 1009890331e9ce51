// Stand-in for the Twitter Kit's TwitterAuthClient. There is no Twitter service here: authorize()
// signs in at once as the local identity of the setting whosfan.sns.twitter.id (a number, or one is
// derived from it; whosfan.sns.twitter.name is the screen name, whosfan.sns.twitter.cancel=true fails
// the sign-in) and reports on the main thread; requestEmail answers whosfan.sns.twitter.email.
package com.twitter.sdk.android.core.identity;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.twitter.sdk.android.core.Callback;
import com.twitter.sdk.android.core.Result;
import com.twitter.sdk.android.core.TwitterAuthToken;
import com.twitter.sdk.android.core.TwitterException;
import com.twitter.sdk.android.core.TwitterSession;

public class TwitterAuthClient {
    public void authorize(Activity activity, Callback<TwitterSession> callback) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (Boolean.getBoolean("whosfan.sns.twitter.cancel")) {
                callback.failure(new TwitterException("Authorization failed, request was canceled."));
                return;
            }
            String id = System.getProperty("whosfan.sns.twitter.id", "twitter-user");
            long userId = id.matches("\\d{1,18}") ? Long.parseLong(id) : (id.hashCode() & 0x7fffffffL);
            callback.success(new Result<>(new TwitterSession(
                    new TwitterAuthToken("twitter-token-" + userId), userId,
                    System.getProperty("whosfan.sns.twitter.name", id))));
        });
    }

    /** The sign-in completes without an activity, so there is no result to take here. */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
    }

    public void requestEmail(TwitterSession session, Callback<String> callback) {
        new Handler(Looper.getMainLooper()).post(() -> callback.success(new Result<>(
                System.getProperty("whosfan.sns.twitter.email", session.getUserId() + "@twitter.example"))));
    }
}
