// Stand-in for the Facebook SDK's LoginManager (facebook-login). There is no Facebook service here:
// a login signs in at once as the local identity of the setting whosfan.sns.facebook.id
// (whosfan.sns.facebook.cancel=true reports a cancelled login) and reports, on the main thread, to the
// callback registered last.
package com.facebook.login;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;

import java.util.Collection;

public class LoginManager {
    private static final LoginManager instance = new LoginManager();
    private CallbackManager callbackManager;
    private FacebookCallback<LoginResult> callback;

    public static LoginManager getInstance() {
        return instance;
    }

    public void registerCallback(CallbackManager callbackManager, FacebookCallback<LoginResult> callback) {
        this.callbackManager = callbackManager;
        this.callback = callback;
    }

    public void unregisterCallback(CallbackManager callbackManager) {
        if (this.callbackManager == callbackManager) {
            this.callbackManager = null;
            this.callback = null;
        }
    }

    public void logInWithReadPermissions(Activity activity, Collection<String> permissions) {
        final FacebookCallback<LoginResult> target = callback;
        if (target == null) return;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (Boolean.getBoolean("whosfan.sns.facebook.cancel")) {
                target.onCancel();
                return;
            }
            String id = System.getProperty("whosfan.sns.facebook.id", "facebook-user");
            target.onSuccess(new LoginResult(new AccessToken("facebook-token-" + id, id)));
        });
    }

    public void logOut() {
    }
}
