// Stand-in for the Kakao SDK's Session. There is no Kakao service here: open() signs in at once as
// the local identity of the setting whosfan.sns.kakao.id (whosfan.sns.kakao.cancel=true makes the
// sign-in fail as cancelled) and reports to the callbacks on the main thread.
package com.kakao.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.kakao.auth.authorization.accesstoken.AccessToken;
import com.kakao.util.exception.KakaoException;

import java.util.ArrayList;
import java.util.List;

public class Session {
    private static final Session current = new Session();
    private final List<ISessionCallback> callbacks = new ArrayList<>();
    private AccessToken tokenInfo;

    public static Session getCurrentSession() {
        return current;
    }

    public void addCallback(ISessionCallback callback) {
        if (!callbacks.contains(callback)) callbacks.add(callback);
    }

    public void removeCallback(ISessionCallback callback) {
        callbacks.remove(callback);
    }

    public void open(AuthType authType, Activity activity) {
        new Handler(Looper.getMainLooper()).post(() -> {
            boolean cancel = Boolean.getBoolean("whosfan.sns.kakao.cancel");
            tokenInfo = cancel ? null : new AccessToken("kakao-token-" + userId());
            for (ISessionCallback callback : new ArrayList<>(callbacks)) {
                if (cancel) callback.onSessionOpenFailed(new KakaoException("sign-in cancelled"));
                else callback.onSessionOpened();
            }
        });
    }

    /** The sign-in completes without an activity, so no result is handled here. */
    public boolean handleActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public AccessToken getTokenInfo() {
        return tokenInfo;
    }

    public boolean isOpened() {
        return tokenInfo != null;
    }

    /** The numeric Kakao id of the local identity: the setting if it is a number, else one derived from it. */
    public static long userId() {
        String id = System.getProperty("whosfan.sns.kakao.id", "kakao-user");
        return id.matches("\\d{1,18}") ? Long.parseLong(id) : (id.hashCode() & 0x7fffffffL);
    }
}
