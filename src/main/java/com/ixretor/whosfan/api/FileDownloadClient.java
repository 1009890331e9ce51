/*
 * Starts an asynchronous download of a URL and hands the raw ResponseBody to an ApiCallback; the
 * returned Call lets the caller cancel it.
 */
package com.ixretor.whosfan.api;

import android.content.Context;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class FileDownloadClient extends BaseApiClient<FileDownloadApi> {

    public FileDownloadClient(Context context) {
        super(context, FileDownloadApi.class);
    }

    public Call<ResponseBody> downloadFile(String url, ApiCallback<ResponseBody> callback) {
        Call<ResponseBody> call = api.fileDownload(url);
        call.enqueue(callback);
        return call;
    }
}
