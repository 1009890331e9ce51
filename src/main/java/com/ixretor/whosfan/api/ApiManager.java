/*
 * Sets up Retrofit for the app's API clients and keeps one registered client per class.
 * buildRetrofit returns a builder whose OkHttp client sends every request through
 * HeaderInterceptor. The interceptor first rewrites the URL with localUrl. It then adds device,
 * locale, time zone and version headers, plus an authorization header when an account token
 * exists. register stores a client under its runtime class, and getApi fetches it back by that
 * class. The advertising id is read from a static field on each request, so requests made before
 * setAdvertisingInfo carry no device_id header.
 */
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
import com.ixretor.whosfan.api.apiv2.RetrofitFactory;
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

    /**
     * Set by setAdvertisingInfo and read by HeaderInterceptor on each request; it stays null until
     * then.
     */
    @Nullable
    public static AdvertisingIdClient.Info advertisingInfo;
    /**
     * Keyed by each client's concrete class, so registering a second client of the same class
     * replaces the first.
     */
    private static AbstractMap<Class<? extends BaseApiClient>, BaseApiClient> apiInstances = new HashMap<>();

    public static void register(BaseApiClient api) {
        // Lookups need the exact subclass: getApi with a superclass returns null even when a
        // subclass is registered.
        apiInstances.put(api.getClass(), api);
    }

    /**
     * Returns the builder unbuilt so the caller can add converters. If baseUrl is blank, the
     * caller must set one itself, because Retrofit's build throws without a base URL.
     */
    static Retrofit.Builder buildRetrofit(Context context, String baseUrl) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        builder.addInterceptor(new HeaderInterceptor());
        // Only the read timeout is raised, to 60 seconds; the connect and write timeouts keep
        // OkHttp's defaults.
        builder.readTimeout(60L, TimeUnit.SECONDS);
        OkHttpClient okClient = builder.build();

        Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
        retrofitBuilder.client(okClient);

        // fields annotated with @Exclude are left out of JSON mapping
        ExclusionStrategy strategy = new ExclusionStrategy() {
            @Override
            public boolean shouldSkipField(FieldAttributes f) {
                Exclude ex = f.getAnnotation(Exclude.class);
                return ex != null;
            }

            @Override
            public boolean shouldSkipClass(Class<?> cls) {
                // No type is skipped as a whole; exclusion works field by field only.
                return false;
            }
        };

        GsonBuilder gsonBuilder = new GsonBuilder();
        gsonBuilder.setExclusionStrategies(strategy);
        // Retrofit asks converters in the order they were added, and a Gson converter accepts
        // every type, so this exclusion-aware one wins over any added later.
        retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()));

        if (!SpanUtils.isBlankString(baseUrl)) {
            retrofitBuilder.baseUrl(baseUrl);
        }

        return retrofitBuilder;
    }

    /**
     * Unchecked cast keyed on cls; yields null when nothing of that exact class was registered.
     */
    public static <S extends BaseApiClient> S getApi(Class<S> cls) {
        return (S) apiInstances.get(cls);
    }

    static class HeaderInterceptor implements Interceptor {
        @Override
        public Response intercept(Chain chain) throws IOException {
            Request originRequest = chain.request();
            Request.Builder builder = originRequest.newBuilder();

            String currentUrl = originRequest.url().toString();
            // The rewrite happens before the headers are added, so a local server receives the
            // same headers as the live one.
            builder.url(localUrl(currentUrl));

            String systemUserAgent = System.getProperty("http.agent");
            // Without an http.agent property the agent starts with "(Android <release>;) ";
            // otherwise it is the system agent plus a space. The app token below is then appended.
            String userAgent = systemUserAgent == null ? "(Android " + android.os.Build.VERSION.RELEASE + ";) " : systemUserAgent + " ";
            userAgent += "WhosFan/1.3.1";
            builder.addHeader("User-Agent", userAgent);
            builder.addHeader("Content-Type", "application/json");
            // addHeader appends rather than replaces, so a header already set on the original
            // request would be sent twice.
            builder.addHeader("screen", "4");
            builder.addHeader("os", "2");
            builder.addHeader("device", Build.MODEL);

            if (null != advertisingInfo) {
                builder.addHeader("device_id", advertisingInfo.getId());
            }

            builder.addHeader("language", AppUtils.getLocaleTag());
            // Concatenating with the empty string turns the int offset into decimal text, e.g.
            // 32400 becomes "32400".
            builder.addHeader("gmt", "" + AppUtils.getTimeZoneOffsetSeconds());
            builder.addHeader("version", "1.3.1");

            // The token header is added only when an account is present and its token is non-null;
            // otherwise the request goes out without it.
            if (WFAccount.get() != null && WFAccount.get().authorizationToken != null) {
                builder.addHeader("authorizationToken", WFAccount.get().authorizationToken);
            }

            return chain.proceed(builder.build());
        }
    }

    /**
     * The setting whosfan.server (a base URL such as http://localhost:8089) points the app at a
     * local server: https://host/path becomes <server>/host/path. Unset, url is returned as it is.
     */
    public static String localUrl(String url) {
        String server = System.getProperty("whosfan.server", "");
        // The startsWith check keeps an already rewritten URL from being prefixed twice, and a
        // null url passes through unchanged.
        if (server.isEmpty() || url == null || url.startsWith(server)) {
            return url;
        }
        return url.replaceFirst("^https?://", server + "/");
    }

    public static void setAdvertisingInfo(AdvertisingIdClient.Info info) {
        // Also stores the same info in RetrofitFactory.advertisingIdInfo, so that factory sees the
        // value set here.
        advertisingInfo = info;
        RetrofitFactory.advertisingIdInfo = info;
    }

}
