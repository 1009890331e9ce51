package com.ixretor.whosfan.api.apiv2;

import android.content.Context;
import android.os.Build;

import androidx.annotation.Nullable;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.ixretor.whosfan.common.util.AppUtils;
import com.ixretor.whosfan.common.util.SpanUtils;
import com.ixretor.whosfan.data.annotation.Exclude;
import com.ixretor.whosfan.data.user.WFAccount;

import f.f.d.g_2;

import i.a0;
import i.c0;
import i.u;
import i.x;

import java.io.IOException;
import java.util.AbstractMap;
import java.util.HashMap;
import java.util.concurrent.TimeUnit;

import l.s;

/**
 * Holds the shared HTTP client setup and a per-class cache of services filled by register.
 */
public class RetrofitFactory {

    private static AbstractMap<Class<? extends IxretorServiceBase>, IxretorServiceBase> serviceCache = new HashMap<>();
    @Nullable public static AdvertisingIdClient.Info advertisingIdInfo = null;

    /**
     * The cache is keyed by the runtime class, so registering a second instance of the same class
     * replaces the first.
     */
    public static void register(IxretorServiceBase service) {
        serviceCache.put(service.getClass(), service);
    }

    /**
     * A blank baseUrl is not set on the builder, so the caller must supply one before building.
     */
    static s.b buildRetrofit(Context context, String baseUrl) {

        x.b clientBuilder = new x.b();
        clientBuilder.a(new HeaderInterceptor());
        clientBuilder.m(60, TimeUnit.SECONDS);
        x client = clientBuilder.d();
        s.b builder = new s.b();

        g_2 builder2 = new g_2();
        // skips fields annotated with @Exclude
        f.f.d.b exclusionStrategy = new f.f.d.b() {

            @Override
            public boolean a(f.f.d.c fieldAttributes) {
                return fieldAttributes.a(Exclude.class) != null;
            }

            @Override
            public boolean b(Class<?> incomingClass) {
                return false;
            }
        };

        builder2.a(exclusionStrategy);
        builder2.h();

        builder.f(client);
        builder.a(l.x.a.a.g(builder2.c()));
        if(!SpanUtils.isBlankString(baseUrl))
        {
            builder.b(baseUrl);
        }

        return builder;
    }

    static class HeaderInterceptor implements u {

        @Override
        public c0 intercept(u.a chain) throws IOException {

            a0 requestOrign = chain.t();
            String url = requestOrign.j().toString();
            // http.agent can be null. In that case a minimal prefix is used instead, giving for
            // example "(Android 13;) WhosFan/1.3.1".
            String baseUserAgent = System.getProperty("http.agent");
            String userAgent;
            if(baseUserAgent == null)
            {
                userAgent = "(Android " + Build.VERSION.RELEASE + ";) ";
            }
            else
            {
                userAgent = baseUserAgent + " ";
            }
            // The version string appears both here and in the version header, so change both
            // together.
            userAgent += "WhosFan/1.3.1";

            a0.a request = requestOrign.h();
            request.k(url);
            request.a("User-Agent", userAgent);
            request.a("Content-Type", "application/json");
            request.a("screen", "4");
            request.a("os", "2"); // OS type, 2: Android
            request.a("device", Build.MODEL);// device model
            // device_id is added only after advertisingIdInfo has been set. Requests sent before
            // that go without it.
            if (advertisingIdInfo != null) {
                // 구글 광고 아이디
                request.a("device_id", advertisingIdInfo.getId());
            }
            request.a("language", AppUtils.getLocaleTag());
            request.a("gmt", String.valueOf(AppUtils.getTimeZoneOffsetSeconds()));
            request.a("version", "1.3.1");

            // The token is attached only to https URLs. Plain http requests, such as the chart web
            // view log, never carry it.
            if(WFAccount.get() != null && url.startsWith("https://"))
            {
                if(WFAccount.get().authorizationToken != null)
                    request.a("authorizationToken", WFAccount.get().authorizationToken);
            }

            return chain.b(request.b());
        }
    }

    /**
     * Returns null for a class that was never registered. The cast is unchecked.
     */
    public static <S extends IxretorServiceBase> S getService(Class<S> serviceClass) {
        return (S) serviceCache.get(serviceClass);
    }
}
