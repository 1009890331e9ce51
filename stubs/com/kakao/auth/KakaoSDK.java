// Stand-in for the Kakao SDK's KakaoSDK (com.kakao.sdk:auth): the stand-in Session signs in without
// the app's adapter, so init has nothing to keep.
package com.kakao.auth;

public final class KakaoSDK {
    public static void init(KakaoAdapter kakaoAdapter) {
    }
}
