/*
 * Adapts Retrofit's two-outcome Callback into two simpler hooks: a successful HTTP response hands
 * its body to onResponse, while failures and unsuccessful status codes reach onError. Both
 * Callback methods are final, so subclasses implement only the hooks.
 */
package com.ixretor.whosfan.api;

import androidx.annotation.Nullable;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ApiCallback<T> implements Callback<T> {

    @Override
    public final void onFailure(Call<T> call, Throwable t) {
        // Host lookup failures and timeouts, including their subclasses, become a new
        // ApiException; every other throwable passes through unchanged.
        if (isNetworkError(t)) {
            onError(new ApiException());
        } else {
            onError(t);
        }
    }

    protected abstract void onError(@Nullable Throwable t);

    @Override
    public final void onResponse(Call<T> call, Response<T> response) {
        if (response.isSuccessful()) {
            onResponse(response.body());
        } else {
            // A response that is not successful reaches onError with null, so implementations
            // must accept a null Throwable.
            onError(null);
        }
    }

    protected abstract void onResponse(@Nullable T response);

    static boolean isNetworkError(Throwable t) {
        if (t instanceof UnknownHostException)
            return true;
        else if (t instanceof SocketTimeoutException)
            return true;
        return false;
    }
}
