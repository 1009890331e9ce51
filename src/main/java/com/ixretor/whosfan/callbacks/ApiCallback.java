/*
 * Turns Retrofit's Callback into two hooks. A completed call with a 2xx status passes its body,
 * which may be null, to onSuccess, and any other status reports onError(null). A failed call
 * reports onError, with an unknown-host or socket-timeout exception replaced by a new
 * ApiException.
 */
package com.ixretor.whosfan.callbacks;

import androidx.annotation.Nullable;

import com.ixretor.whosfan.api.ApiException;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public abstract class ApiCallback<T> implements Callback<T> {

	/**
	 * Network failure (as ApiException), any other failure, or an unsuccessful response (null)
	 */
	protected abstract void onError(@Nullable Throwable t);

	/**
	 * Success for Http status code 2xx
	 */
	protected abstract void onSuccess(@Nullable T response);

	static boolean isNetworkError(Throwable t) {
		return t instanceof UnknownHostException || t instanceof SocketTimeoutException;
	}

	/**
	 * Declared final, so subclasses see outcomes only through onError and onSuccess.
	 */
	@Override
	public final void onFailure(final Call<T> call, Throwable t) {
		if (isNetworkError(t)) {
			onError(new ApiException());
		} else {
			onError(t);
		}
	}

	@Override
	public final void onResponse(Call<T> call, Response<T> response) {
		if (response.isSuccessful()) {
			onSuccess(response.body());
		} else {
			onError(null);
		}
	}
}
