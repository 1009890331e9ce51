/*
 * Drives Kakao login through the SDK's shared Session and user-management API and turns the result
 * into an SNSAuthInfo for the AuthCallback. initSdk must run once before any login so the SDK is
 * configured by KakaoSdkAdapter. login registers this object as a session callback and opens the
 * session; once it opens, requestProfile asks for nickname, image, email, birthday and gender and
 * maps them. Every terminal path removes the session callback before reporting, so this object
 * stays registered on the shared Session only while a login is in progress.
 */
package com.ixretor.whosfan.auth.kakao;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import androidx.annotation.Nullable;

import com.ixretor.whosfan.app.WFApplication;
import com.ixretor.whosfan.auth.SNSAuthInfo;
import com.ixretor.whosfan.auth.SNSAuthProvider;
import com.ixretor.whosfan.common.util.Logger;
import com.ixretor.whosfan.common.util.SpanUtils;
import com.ixretor.whosfan.data.user.Gender;
import com.ixretor.whosfan.data.user.JoinType;
import com.kakao.auth.ApprovalType;
import com.kakao.auth.AuthType;
import com.kakao.auth.IApplicationConfig;
import com.kakao.auth.ISessionCallback;
import com.kakao.auth.ISessionConfig;
import com.kakao.auth.KakaoAdapter;
import com.kakao.auth.KakaoSDK;
import com.kakao.auth.Session;
import com.kakao.network.ErrorResult;
import com.kakao.usermgmt.UserManagement;
import com.kakao.usermgmt.callback.MeV2ResponseCallback;
import com.kakao.usermgmt.response.MeV2Response;
import com.kakao.usermgmt.response.model.UserAccount;
import com.kakao.util.exception.KakaoException;

import java.util.ArrayList;
import java.util.List;

public class KakaoAuth implements SNSAuthProvider, ISessionCallback {
    private AuthCallback callback;

    private void removeSessionCallback() {
        Session.getCurrentSession().removeCallback(this);
    }

    /**
     * Installs KakaoSdkAdapter as the SDK configuration; the adapter supplies
     * WFApplication.getInstance() as the context, so the application instance must already exist.
     */
    public static void initSdk() {
        KakaoSDK.init(new KakaoSdkAdapter());
    }

    private void requestProfile() {
        List<String> scopes = new ArrayList<>();
        scopes.add("properties.nickname");
        scopes.add("properties.profile_image");
        scopes.add("kakao_account.email");
        scopes.add("kakao_account.birthday");
        scopes.add("kakao_account.gender");

        // Only the listed properties are requested from the user-management API for the current
        // session.
        UserManagement.getInstance().me(scopes, new MeV2ResponseCallback() {

            @Override
            public void onSuccess(MeV2Response result) {
                long userId = result.getId();
                // The token is read from the current session, which is open here because
                // requestProfile is called only from onSessionOpened.
                String accessToken = Session.getCurrentSession().getTokenInfo().getAccessToken();
                SNSAuthInfo authInfo = new SNSAuthInfo(JoinType.KAKAO, String.valueOf(userId), accessToken);
                authInfo.nickname = result.getNickname();
                authInfo.profileUrl = result.getThumbnailImagePath();
                UserAccount account = result.getKakaoAccount();
                // Without an account object, email and birthday stay null and gender keeps its
                // field default NONE.
                if (account != null) {
                    authInfo.email = account.getEmail();
                    if (!SpanUtils.isBlankString(account.getBirthday())) {
                        // Four '0' characters are prepended, e.g. "0101" is stored as "00000101";
                        // a value SpanUtils.isBlankString rejects leaves birthday null.
                        authInfo.birthday = "0000" + account.getBirthday();
                    }
                    authInfo.gender = Gender.NONE;
                    com.kakao.usermgmt.response.model.Gender kakaoGender = account.getGender();
                    if (kakaoGender != null) {
                        // Only MALE and FEMALE are mapped; any other Kakao value keeps the NONE
                        // set just above.
                        switch (kakaoGender) {
                            case MALE:
                                authInfo.gender = Gender.MALE;
                                break;
                            case FEMALE:
                                authInfo.gender = Gender.FEMALE;
                                break;
                        }
                    }
                }
                removeSessionCallback();
                if (callback != null) callback.onSuccess(authInfo);
            }

            @Override
            public void onFailure(ErrorResult errorResult) {
                removeSessionCallback();
                if (callback != null) callback.onFailure();
            }

            @Override
            public void onSessionClosed(ErrorResult errorResult) {
                removeSessionCallback();
                if (callback != null) callback.onFailure();
            }
        });
    }

    @Override
    public void login(Activity activity, AuthCallback callback) {
        this.callback = callback;
        Session.getCurrentSession().addCallback(this);
        // The outcome arrives through onSessionOpened or onSessionOpenFailed; activity results the
        // host receives must be forwarded through onActivityResult for the session to finish.
        Session.getCurrentSession().open(AuthType.KAKAO_LOGIN_ALL, activity);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        Session.getCurrentSession().handleActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onSessionOpened() {
        requestProfile();
    }

    @Override
    public void onSessionOpenFailed(KakaoException exception) {
        // Failing to open the session ends the attempt here, so requestProfile never runs and the
        // callback is removed before onFailure.
        Logger.logInfo("KakaoAuth", exception.getMessage());
        removeSessionCallback();
        if (callback != null) callback.onFailure();
    }

    /**
     * Supplies the SDK configuration: WFApplication as context, KAKAO_LOGIN_ALL as the only auth
     * type, no webview timer, secure mode off, form data saved and individual approval.
     */
    private static class KakaoSdkAdapter extends KakaoAdapter {
        @Override
        public IApplicationConfig getApplicationConfig() {
            return new IApplicationConfig() {
                @Override
                public Context getApplicationContext() {
                    return WFApplication.getInstance();
                }
            };
        }

        @Override
        public ISessionConfig getSessionConfig() {
            return new ISessionConfig() {
                @Override
                public AuthType[] getAuthTypes() {
                    return new AuthType[]{AuthType.KAKAO_LOGIN_ALL};
                }

                @Override
                public boolean isUsingWebviewTimer() {
                    return false;
                }

                @Override
                public boolean isSecureMode() {
                    return false;
                }

                @Override
                public boolean isSaveFormData() {
                    return true;
                }

                @Override
                public ApprovalType getApprovalType() {
                    return ApprovalType.INDIVIDUAL;
                }
            };
        }
    }
}
