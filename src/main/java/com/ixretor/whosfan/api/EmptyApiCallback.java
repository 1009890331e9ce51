/*
 * Callback that ignores both outcomes, for requests whose result is not needed, such as share
 * logging.
 */
package com.ixretor.whosfan.api;

import androidx.annotation.Nullable;

public class EmptyApiCallback<T> extends ApiCallback<T> {
    @Override
    protected void onError(@Nullable Throwable t) {

    }

    @Override
    protected void onResponse(@Nullable T response) {

    }
}
