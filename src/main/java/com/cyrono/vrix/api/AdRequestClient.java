/*
 * Singleton that builds one Retrofit AdApi over an OkHttp client, with itself installed as that
 * client's interceptor. Every ad request therefore goes out with a fixed User-Agent, has its URL
 * passed through ApiManager.localUrl, and carries advertising-ID headers once setAdvertisingInfo
 * has supplied them. Callers pass full URLs, and the enqueue methods start asynchronous calls
 * whose results reach ResponseCallback subclasses.
 */
package com.cyrono.vrix.api;

import android.os.Build;

import androidx.annotation.Nullable;

import com.cyrono.vrix.vast.Vast;
import com.cyrono.vrix.vmap.AdResponse;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.ixretor.whosfan.api.ApiManager;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import retrofit2.Call;
import retrofit2.Retrofit;

/**
 * 광고 요청 api를 감싼 클라이언트
 */

public class AdRequestClient implements Interceptor {

    /**
     * Created lazily by getInstance and then shared by all callers.
     */
    private static AdRequestClient instance;

    private AdApi api;
    private String userAgent;
    /**
     * Null until setAdvertisingInfo is called; while it is null the interceptor adds no AAID
     * headers.
     */
    @Nullable private AdvertisingIdClient.Info advertisingInfo;
    private boolean advertisingInfoSet = false;

    private AdRequestClient() {

        userAgent = System.getProperty("http.agent");
        // When the http.agent property is missing, a platform prefix such as "(Android 13;) " is
        // used instead. In either case the string ends in a space, so the SDK suffix appended next
        // is separated from it.
        userAgent = userAgent == null ? "(Android " + Build.VERSION.RELEASE + ";) " :  userAgent + " " ;
        userAgent += "VRIX_SDK_Android/2.1.0";

        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(this)
                .build();

        // Every AdApi method supplies a full URL through @Url, and Retrofit uses that URL in place
        // of this base.
        Retrofit.Builder builder = new Retrofit.Builder()
                .client(client)
                .addConverterFactory(new XmlConverterFactory())
                .baseUrl("http://localhost/");

        api = builder.build().create(AdApi.class);
    }

    public static AdRequestClient getInstance() {
        synchronized (AdRequestClient.class) {
            if(instance == null) {
                synchronized (AdRequestClient.class) {
                    instance = new AdRequestClient();
                }
            }
        }
        return instance;
    }


    /**
     * Fire-and-forget: EmptyCallback only logs the outcome under the URL and closes the response
     * body.
     */
    public void enqueueRawAd(String url) {
        api.fetchRawAd(url).enqueue(new EmptyCallback(url));
    }

    /**
     * Returns the Call so the caller can cancel it; the callback receives a Vast parsed by the
     * stock Simple XML converter.
     */
    public Call<Vast> enqueueVast(String url, ResponseCallback<Vast> callback) {
        Call<Vast> call = api.fetchVast(url);
        call.enqueue(callback);
        return call;
    }

    public Call<AdResponse> enqueueAdResponse(String url, ResponseCallback<AdResponse> callback) {
        Call<AdResponse> call = api.fetchAdResponse(url);
        call.enqueue(callback);
        return call;
    }

    /**
     * Passing null still marks the info as set, so isAdvertisingInfoSet can be true while no AAID
     * headers are sent.
     */
    public void setAdvertisingInfo(AdvertisingIdClient.Info info) {
        this.advertisingInfo = info;
        advertisingInfoSet =true;
    }

    public boolean isAdvertisingInfoSet() {
        return advertisingInfoSet;
    }

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        String requestUrl = request.url().toString();
        Request.Builder builder = request.newBuilder();
        builder.url(ApiManager.localUrl(requestUrl));
        builder.header("User-Agent", userAgent);

        // AAID-STATUS is "N" when the user has limited ad tracking and "Y" otherwise.
        if (this.advertisingInfo != null ) {
            builder.header("AAID",  advertisingInfo.getId());
            builder.header("AAID-STATUS", advertisingInfo.isLimitAdTrackingEnabled() ? "N" : "Y");
        }

        Request rewrittenRequest = builder.build();
        return chain.proceed(rewrittenRequest);
    }



}
