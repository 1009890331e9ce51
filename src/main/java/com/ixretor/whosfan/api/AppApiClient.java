/*
 * Wraps AppApi so callers start requests asynchronously with an ApiCallback. fetchVersion returns
 * the enqueued Call so it can be cancelled, while sendUrl returns nothing.
 */
package com.ixretor.whosfan.api;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixretor.whosfan.common.util.SpanUtils;
import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.State;
import com.ixretor.whosfan.data.app.VersionInfo;

import retrofit2.Call;

public class AppApiClient extends BaseApiClient<AppApi> {
    public AppApiClient(Context c) {
        super(c, AppApi.class);
    }

    public Call<BaseResponse<VersionInfo>> fetchVersion(ApiCallback<BaseResponse<VersionInfo>> callback) {
        Call<BaseResponse<VersionInfo>> call;
        call = api.getVersion();
        call.enqueue(callback);
        return call;
    }

    public void sendUrl(@Nullable String url, @NonNull ApiCallback<BaseResponse<State>> callback) {
        // A null or blank url is dropped silently and the callback is never invoked, so callers
        // must not wait on it.
        if (SpanUtils.isBlankString(url)) {
            return;
        }

        api.sendUrlWithCallback(url).enqueue(callback);
    }
}
