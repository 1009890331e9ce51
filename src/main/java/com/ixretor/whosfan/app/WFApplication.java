/*
 * On process start it stores itself in a static field for getInstance and registers each API
 * client with ApiManager or RetrofitFactory. Then it starts the Kakao, Facebook and image-viewer
 * SDKs. Each client receives this application as its context. Code that calls getInstance before
 * onCreate gets null.
 */
package com.ixretor.whosfan.app;

import android.app.Application;

import com.ixretor.whosfan.api.ApiManager;
import com.ixretor.whosfan.api.AppApiClient;
import com.ixretor.whosfan.api.AuthApiClient;
import com.ixretor.whosfan.api.ContentApiClient;
import com.ixretor.whosfan.api.FileDownloadClient;
import com.ixretor.whosfan.api.MemberService;
import com.ixretor.whosfan.api.apiv2.EventApiClient;
import com.ixretor.whosfan.api.apiv2.IxretorAuthService;
import com.ixretor.whosfan.api.apiv2.IxretorChartService;
import com.ixretor.whosfan.api.apiv2.RetrofitFactory;
import com.facebook.FacebookSdk;
import com.github.piasy.biv.BigImageViewer;
import com.github.piasy.biv.loader.glide.GlideImageLoader;
import com.ixretor.whosfan.auth.kakao.KakaoAuth;

/**
 * The app: registers the API clients that ApiManager.getApi and RetrofitFactory.getService hand
 * out, and sets up the SDKs the code calls (Kakao, Facebook, the big image viewer).
 */
public class WFApplication extends Application {
    private static WFApplication instance;

    public static WFApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Set first, so getInstance returns this application for everything that runs after this
        // point.
        instance = this;

        ApiManager.register(new AppApiClient(this));
        ApiManager.register(new AuthApiClient(this));
        ApiManager.register(new ContentApiClient(this));
        ApiManager.register(new FileDownloadClient(this));
        ApiManager.register(new MemberService(this));
        RetrofitFactory.register(new IxretorAuthService(this));
        RetrofitFactory.register(new IxretorChartService(this));
        RetrofitFactory.register(new EventApiClient(this));

        KakaoAuth.initSdk();
        FacebookSdk.sdkInitialize(this);
        // Initialised last; the viewer gets a Glide-based loader built from this context.
        BigImageViewer.initialize(GlideImageLoader.with(this));
    }
}
