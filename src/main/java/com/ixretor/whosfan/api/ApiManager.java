package com.ixretor.whosfan.api;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;
import com.ixretor.whosfan.common.util.AppUtils;
import com.ixretor.whosfan.common.util.SpanUtils;
import com.ixretor.whosfan.data.annotation.Exclude;
import com.ixretor.whosfan.data.user.WFAccount;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class ApiManager {

    @Nullable
    public static AdvertisingIdClient.Info advertisingInfo;
    /**
     * Keyed by runtime class, so registering another instance of the same class replaces the
     * earlier one.
     */
    private static AbstractMap<Class<? extends BaseApiClient>, BaseApiClient> apiInstances = new HashMap<>();

    public static void register(BaseApiClient api) {
        apiInstances.put(api.getClass(), api);
    }

    static Retrofit.Builder buildRetrofit(Context context, String baseUrl) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.a(new HeaderInterceptor());
        builder.m(60L, TimeUnit.SECONDS);
        OkHttpClient okClient = builder.build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.f(okClient);

        // fields annotated with @Exclude are left out of JSON mapping
        ExclusionStrategy strategy = new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                Exclude ex = f.getAnnotation(Exclude.class);
                return ex != null;
            }

            @Override
            public boolean shouldSkipClass(Class<?> cls) {
                // No whole type is skipped; exclusion works per field only.
                return false;
            }
        };

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.a(strategy);
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()));

        // Retrofit will not build without a base URL, so for a blank baseUrl the caller must set
        // one before build().
        if (!SpanUtils.isBlankString(baseUrl)) {
            retrofitBuilder.baseUrl(baseUrl);
        }

        return retrofitBuilder;
    }

    /**
     * Returns null when no instance of exactly cls was registered.
     */
    public static <S extends BaseApiClient> S getApi(Class<S> cls) {
        return (S) apiInstances.get(cls);
    }

    /**
     * Adds the same client and device headers to every request sent through clients built by
     * buildRetrofit.
     */
    static class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originRequest = chain.request();
            Request.Builder builder = originRequest.newBuilder();

            String currentUrl = originRequest.j().toString();
            builder.k(currentUrl);

            String systemUserAgent = System.getProperty("http.agent");
            // For example, without http.agent on Android 13 this gives "(Android 13;)
            // WhosFan/1.3.1".
            String userAgent = systemUserAgent == null ? "(Android " + android.os.Build.VERSION.RELEASE + ";) " : systemUserAgent + " ";
            userAgent += "WhosFan/1.3.1";
            builder.a("User-Agent", userAgent);
            builder.a("Content-Type", "application/json");
            builder.a("screen", "4");
            builder.a("os", "2");
            builder.a("device", Build.MODEL);

            // device_id is sent only after setAdvertisingInfo has supplied a non-null Info.
            if (null != advertisingInfo) {
                builder.a("device_id", advertisingInfo.getId());
            }

            builder.a("language", AppUtils.getLocaleTag());
            // Header values are strings, so the offset goes out as decimal text, for example
            // "32400".
            builder.a("gmt", "" + AppUtils.getTimeZoneOffsetSeconds());
            builder.a("version", "1.3.1");

            // If there is no account or its token is null, the request goes out with no
            // authorizationToken header.
            if (WFAccount.get() != null && WFAccount.get().authorizationToken != null) {
                builder.a("authorizationToken", WFAccount.get().authorizationToken);
            }

            return chain.proceed(builder.build());
        }
    }

    public static void setAdvertisingInfo(AdvertisingIdClient.Info info) {
        advertisingInfo = info;
    }

}
