/*
 * Common base that builds a Retrofit proxy for T against a fixed live base URL and exposes it to
 * subclasses as api.
 */
package com.ixretor.whosfan.api;

import android.content.Context;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

public abstract class BaseApiClient<T> {
    protected T api;

    BaseApiClient(Context context, Class<T> apiClass) {
        Retrofit.Builder builder = ApiManager.buildRetrofit(context, "https://api.service.example/live/");
        // This factory is added after the one from buildRetrofit, so that exclusion-aware
        // converter is tried first.
        builder.addConverterFactory(GsonConverterFactory.create());
        api = builder.build().create(apiClass);
    }
}
