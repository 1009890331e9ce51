// Stand-in for the Kakao SDK's ISessionConfig (the members the app implements).
package com.kakao.auth;

public interface ISessionConfig {
    AuthType[] getAuthTypes();

    boolean isUsingWebviewTimer();

    boolean isSecureMode();

    boolean isSaveFormData();

    ApprovalType getApprovalType();
}
