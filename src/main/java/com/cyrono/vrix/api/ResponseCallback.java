/*
 * Adapts Retrofit's two callbacks to handleSuccess and handleError. Transport failures and non-2xx
 * responses both become handleError, and only successful responses reach handleSuccess with their
 * body, which may be null.
 */
package com.cyrono.vrix.api;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ResponseCallback<T> implements Callback<T> {

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        handleError();
    }

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            handleSuccess(response.body());
        } else {
            handleError();
        }
    }

    protected abstract void handleSuccess(T body);
    protected abstract void handleError();
}
