/*
 * Naver sign-in runs in two steps. The SDK's login activity reports through an OAuthLoginHandler,
 * and on success a ProfileTask fetches the profile with the access token on a background thread.
 * The callback field is shared state: login overwrites it, and both the failure branch and
 * onPostExecute read it when they complete. A second login before the first finishes therefore
 * sends the first result to the newer callback. A null SNSAuthInfo from the task becomes
 * onFailure.
 */
package com.ixretor.whosfan.auth.naver;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;

import androidx.annotation.Nullable;

import com.ixretor.whosfan.auth.SNSAuthInfo;
import com.ixretor.whosfan.auth.SNSAuthProvider;
import com.ixretor.whosfan.common.util.SpanUtils;
import com.ixretor.whosfan.data.user.JoinType;
import com.nhn.android.naverlogin.OAuthLogin;
import com.nhn.android.naverlogin.OAuthLoginHandler;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Naver login: the SDK's login screen gives an access token, then the profile API gives the user
 * id, nickname, e-mail and picture.
 */
public class NaverAuth implements SNSAuthProvider {
    private AuthCallback callback;

    @Override
    public void login(Activity activity, AuthCallback callback) {
        // Stored before the SDK starts, because the handler and ProfileTask read this field rather
        // than the parameter.
        this.callback = callback;
        // The application context, so the background task holds no Activity.
        final Context context = activity.getApplicationContext();
        final OAuthLogin oAuthLogin = OAuthLogin.getInstance();
        // Configures the shared OAuthLogin instance before the login activity is started with it.
        oAuthLogin.init(context, "YOUR_NAVER_CLIENT_ID", "YOUR_NAVER_CLIENT_SECRET", "WhosFan");
        oAuthLogin.startOauthLoginActivity(activity, new OAuthLoginHandler() {
            @Override
            public void run(boolean success) {
                if (success) {
                    // The token is read when login completes; a blank one makes the task return
                    // null, which ends in onFailure.
                    new ProfileTask(context).execute(oAuthLogin.getAccessToken(context));
                } else if (NaverAuth.this.callback != null) {
                    NaverAuth.this.callback.onFailure();
                }
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // The SDK reports through the OAuthLoginHandler, not through activity results.
    }

    /**
     * The profile request blocks, so it runs off the main thread. A missing token, response or id
     * is a failure.
     */
    private class ProfileTask extends AsyncTask<String, Void, SNSAuthInfo> {
        private final Context context;

        ProfileTask(Context context) {
            this.context = context;
        }

        @Override
        protected SNSAuthInfo doInBackground(String... tokens) {
            String token = tokens[0];
            // Blank token: skip the request and report failure.
            if (SpanUtils.isBlankString(token)) return null;
            String body = OAuthLogin.getInstance().requestApi(context, token, "https://openapi.naver.com/v1/nid/me");
            // A null body means the request gave nothing back; treated as failure.
            if (body == null) return null;
            try {
                // The profile fields sit under "response". If that object is missing,
                // getJSONObject throws and the catch returns null.
                JSONObject profile = new JSONObject(body).getJSONObject("response");
                String userId = profile.optString("id");
                // optString gives "" for a missing id, so the blank check catches that case as
                // well.
                if (SpanUtils.isBlankString(userId)) return null;
                SNSAuthInfo info = new SNSAuthInfo(JoinType.NAVER, userId, token);
                // The null fallback leaves absent fields null instead of "".
                info.nickname = profile.optString("nickname", null);
                info.email = profile.optString("email", null);
                info.profileUrl = profile.optString("profile_image", null);
                return info;
            } catch (JSONException e) {
                return null;
            }
        }

        @Override
        protected void onPostExecute(SNSAuthInfo info) {
            // Runs on the main thread and reads the field, so it reports to whichever callback the
            // latest login stored.
            if (callback == null) return;
            if (info != null) callback.onSuccess(info);
            else callback.onFailure();
        }
    }
}
