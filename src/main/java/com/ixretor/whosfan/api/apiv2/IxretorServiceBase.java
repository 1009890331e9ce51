package com.ixretor.whosfan.api.apiv2;

import android.content.Context;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Builds one Retrofit service per subclass. IxretorEventApi gets the event host, and every other
 * API class gets the api3v host.
 */
public abstract class IxretorServiceBase<T> {

    IxretorServiceBase(Context context, Class<T> serviceClass) {
        if(serviceClass.equals(IxretorEventApi.class))
        {
            baseUrl = "http://webview.test.chartsite.example/";
            baseUrl = "https://event.chartsite.example/";
        }
        else
            {
                baseUrl = "http://api.test.chartsite.example/";
            baseUrl = "https://api3v.chartsite.example/";
        }

        Retrofit.Builder builder = RetrofitFactory.buildRetrofit(context, baseUrl);
        builder.addConverterFactory(GsonConverterFactory.create());

        service = builder.build().create(serviceClass);
    }

    protected String baseUrl;
    protected T service;
}
