/*
 * Runs Facebook login through the LoginManager singleton, then fetches the user's name and email
 * with a Graph "me" request and hands an SNSAuthInfo to the AuthCallback. The constructor
 * registers this object as the login callback, and login stores the AuthCallback and asks for read
 * permissions. The host must pass activity results to onActivityResult so the CallbackManager can
 * dispatch onSuccess, onCancel or onError. Each outcome ends in signOut, which logs out and
 * unregisters the callback, so one instance serves a single login attempt.
 */
package com.ixretor.whosfan.auth.facebook;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.Nullable;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.ixretor.whosfan.auth.SNSAuthInfo;
import com.ixretor.whosfan.auth.SNSAuthProvider;
import com.ixretor.whosfan.data.user.JoinType;

import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class FacebookAuth implements SNSAuthProvider, FacebookCallback<LoginResult> {
    private CallbackManager callbackManager;
    private AuthCallback callback;

    public FacebookAuth() {
        callbackManager = CallbackManager.Factory.create();
        LoginManager.getInstance().registerCallback(callbackManager, this);
    }

    private void signOut() {
        LoginManager.getInstance().logOut();
        LoginManager.getInstance().unregisterCallback(callbackManager);
    }

    @Override
    public void login(Activity activity, AuthCallback callback) {
        this.callback = callback;
        // Only profile and email read permissions are requested, which is what the later Graph
        // request reads.
        List<String> permission = Arrays.asList("public_profile", "email");
        LoginManager.getInstance().logInWithReadPermissions(activity, permission);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSuccess(LoginResult loginResult) {
        AccessToken accessToken = loginResult.getAccessToken();
        if (accessToken != null) {
            String userId = accessToken.getUserId();
            String token = accessToken.getToken();
            final SNSAuthInfo authInfo = new SNSAuthInfo(JoinType.FACEBOOK, userId, token);

            // The Graph request completes asynchronously, so the AuthCallback is invoked from
            // onCompleted, not from onSuccess itself.
            GraphRequest request = GraphRequest.newMeRequest(loginResult.getAccessToken(), new GraphRequest.GraphJSONObjectCallback() {
                @Override
                public void onCompleted(JSONObject object, GraphResponse response) {
                    String email = "";
                    String nickname = "";
                    if (object != null) {
                        try {
                            // getString throws when a key is missing; because email is read first,
                            // a response without an email leaves nickname as "" too.
                            email = object.getString("email");
                            nickname = object.getString("name");
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    authInfo.email = email;
                    authInfo.nickname = nickname;
                    // The picture URL is built from the user id rather than taken from the
                    // requested picture field.
                    authInfo.profileUrl = "http://graph.facebook.com/" + authInfo.userId + "/picture?type=large";

                    if (callback != null) callback.onSuccess(authInfo);
                    // signOut runs only after the callback has received authInfo, so the token is
                    // handed over before the Facebook session is logged out.
                    signOut();
                }
            });
            Bundle parameters = new Bundle();
            parameters.putString("fields", "name,email,picture");
            request.setParameters(parameters);
            request.executeAsync();
        } else {
            signOut();
            if (callback != null) callback.onFailure();
        }
    }

    @Override
    public void onCancel() {
        signOut();
        if (callback != null) callback.onFailure();
    }

    @Override
    public void onError(FacebookException error) {
        signOut();
        if (callback != null) callback.onFailure();
    }
}
