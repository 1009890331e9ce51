// Stand-in for the Naver login SDK's OAuthLogin. There is no Naver service here: a login signs in at
// once as the local identity of the setting whosfan.sns.naver.id (whosfan.sns.naver.cancel=true makes
// it fail as cancelled) and reports to the handler on the main thread; requestApi answers the profile
// ("nid/me") request for that identity (settings whosfan.sns.naver.name/.email) without any network.
package com.nhn.android.naverlogin;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

public class OAuthLogin {
    private static final OAuthLogin instance = new OAuthLogin();
    private String accessToken;

    public static OAuthLogin getInstance() {
        return instance;
    }

    public void init(Context context, String clientId, String clientSecret, String clientName) {
    }

    public void startOauthLoginActivity(Activity activity, OAuthLoginHandler handler) {
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean cancel = Boolean.getBoolean("whosfan.sns.naver.cancel");
            accessToken = cancel ? null : "naver-token-" + userId();
            handler.run(!cancel);
        });
    }

    public String getAccessToken(Context context) {
        return accessToken;
    }

    /** Blocking, like the real call. Answers only the profile API ("nid/me") for the signed-in token. */
    public String requestApi(Context context, String token, String url) {
        if (token == null || !token.equals(accessToken) || !url.endsWith("nid/me")) return null;
        String id = userId();
        try {
            JSONObject me = new JSONObject().put("id", id)
                    .put("nickname", System.getProperty("whosfan.sns.naver.name", id))
                    .put("email", System.getProperty("whosfan.sns.naver.email", id + "@naver.example"));
            return new JSONObject().put("resultcode", "00").put("message", "success").put("response", me).toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static String userId() {
        return System.getProperty("whosfan.sns.naver.id", "naver-user");
    }
}
