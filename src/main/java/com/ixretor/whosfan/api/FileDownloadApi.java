/*
 * Retrofit service that GETs the given URL and returns the raw body unparsed.
 */
package com.ixretor.whosfan.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

public interface FileDownloadApi {
    @GET
    Call<ResponseBody> fileDownload(@Url String fileUrl);
}
