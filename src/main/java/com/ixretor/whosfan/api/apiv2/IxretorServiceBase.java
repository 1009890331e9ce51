package com.ixretor.whosfan.api.apiv2;

import android.content.Context;

import l.s;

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

        s.b builder = RetrofitFactory.buildRetrofit(context, baseUrl);
        builder.a(l.x.a.a.f());

        service = builder.d().b(serviceClass);
    }

    protected String baseUrl;
    protected T service;
}
