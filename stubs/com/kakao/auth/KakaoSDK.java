// Stand-in for the Kakao SDK's KakaoSDK (com.kakao.sdk:auth): keeps the adapter the app passes in.
package com.kakao.auth;

public final class KakaoSDK {
    private static KakaoAdapter adapter;

    public static void init(KakaoAdapter kakaoAdapter) {
        adapter = kakaoAdapter;
    }

    static KakaoAdapter getAdapter() {
        return adapter;
    }
}
