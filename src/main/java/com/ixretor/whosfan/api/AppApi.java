/*
 * Retrofit service for a version lookup relative to the base URL, plus GET requests to any URL
 * passed through @Url.
 */
package com.ixretor.whosfan.api;

import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.State;
import com.ixretor.whosfan.data.app.VersionInfo;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface AppApi {
    @GET("version")
    Call<BaseResponse<VersionInfo>> getVersion();

    /**
     * The raw body is returned unparsed, while the variant below parses a State.
     */
    @GET
    Call<ResponseBody> sendUrl(@Url String url);

    @GET
    Call<BaseResponse<State>> sendUrlWithCallback(@Url String url);
}
