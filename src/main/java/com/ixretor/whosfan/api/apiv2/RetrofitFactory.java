/*
 * Builds the Retrofit builders that IxretorServiceBase finishes, each with its own OkHttp client.
 * That client's interceptor rewrites the URL and adds device, locale and login headers to every
 * request. The interceptor reads advertisingIdInfo and the current WFAccount on each request, so
 * setting them later affects the requests that follow. A static map also caches service instances:
 * register stores one by its runtime class, and getService looks it up.
 */
package com.ixretor.whosfan.api.apiv2;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.ixretor.whosfan.api.ApiManager;
import com.ixretor.whosfan.common.util.AppUtils;
import com.ixretor.whosfan.common.util.SpanUtils;
import com.ixretor.whosfan.data.annotation.Exclude;
import com.ixretor.whosfan.data.user.WFAccount;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.GsonBuilder;

import okhttp3.Request;
import okhttp3.Response;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitFactory {

    /**
     * Keyed by the service's runtime class, so registering a second instance of the same class
     * replaces the first.
     */
    private static AbstractMap<Class<? extends IxretorServiceBase>, IxretorServiceBase> serviceCache = new HashMap<>();
    @Nullable public static AdvertisingIdClient.Info advertisingIdInfo = null;

    public static void register(IxretorServiceBase service) {
        serviceCache.put(service.getClass(), service);
    }

    /**
     * Returns the builder unbuilt so the caller can add more converters. Retrofit consults
     * converters in the order they were added, so this lenient Gson converter takes precedence
     * over any added later.
     */
    static Retrofit.Builder buildRetrofit(Context context, String baseUrl) {

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        clientBuilder.addInterceptor(new HeaderInterceptor());
        // Only the read timeout is raised to 60 seconds; the connect and write timeouts keep
        // OkHttp's defaults.
        clientBuilder.readTimeout(60, TimeUnit.SECONDS);
        OkHttpClient client = clientBuilder.build();
        Retrofit.Builder builder = new Retrofit.Builder();

        GsonBuilder gsonBuilder = new GsonBuilder();
        // skips fields annotated with @Exclude
        ExclusionStrategy exclusionStrategy = new ExclusionStrategy() {

            @Override
            public boolean shouldSkipField(FieldAttributes fieldAttributes) {
                return fieldAttributes.getAnnotation(Exclude.class) != null;
            }

            @Override
            public boolean shouldSkipClass(Class<?> incomingClass) {
                return false;
            }
        };

        gsonBuilder.setExclusionStrategies(exclusionStrategy);
        gsonBuilder.setLenient();

        builder.client(client);
        builder.addConverterFactory(GsonConverterFactory.create(gsonBuilder.create()));
        // A blank baseUrl is skipped, which leaves the builder without a base URL, and Retrofit's
        // build() then throws IllegalStateException.
        if(!SpanUtils.isBlankString(baseUrl))
        {
            builder.baseUrl(baseUrl);
        }

        return builder;
    }

    static class HeaderInterceptor implements Interceptor {

        @Override
        public Response intercept(Chain chain) throws IOException {

            Request requestOrign = chain.request();
            String url = requestOrign.url().toString();
            String baseUserAgent = System.getProperty("http.agent");
            String userAgent;
            // Falls back to a minimal agent when http.agent is unset. For Android release 12, the
            // result is "(Android 12;) WhosFan/1.3.1".
            if(baseUserAgent == null)
            {
                userAgent = "(Android " + Build.VERSION.RELEASE + ";) ";
            }
            else
            {
                userAgent = baseUserAgent + " ";
            }
            userAgent += "WhosFan/1.3.1";

            Request.Builder request = requestOrign.newBuilder();
            // The request URL is replaced with whatever ApiManager.localUrl returns for the
            // original URL.
            request.url(ApiManager.localUrl(url));
            request.addHeader("User-Agent", userAgent);
            request.addHeader("Content-Type", "application/json");
            request.addHeader("screen", "4");
            request.addHeader("os", "2"); // OS type, 2: Android
            request.addHeader("device", Build.MODEL);// device model
            if (advertisingIdInfo != null) {
                // 구글 광고 아이디
                request.addHeader("device_id", advertisingIdInfo.getId());
            }
            request.addHeader("language", AppUtils.getLocaleTag());
            request.addHeader("gmt", String.valueOf(AppUtils.getTimeZoneOffsetSeconds()));
            request.addHeader("version", "1.3.1");

            if(WFAccount.get() != null && url.startsWith("https://"))
            {
                if(WFAccount.get().authorizationToken != null)
                    request.addHeader("authorizationToken", WFAccount.get().authorizationToken);
            }

            return chain.proceed(request.build());
        }
    }

    /**
     * Returns null when no instance of exactly that class was registered; the cast is unchecked.
     */
    public static <S extends IxretorServiceBase> S getService(Class<S> serviceClass) {
        return (S) serviceCache.get(serviceClass);
    }
}
