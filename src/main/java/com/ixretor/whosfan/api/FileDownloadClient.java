package com.ixretor.whosfan.api;

import android.content.Context;

import i.d0;

import l.b;

public class FileDownloadClient extends BaseApiClient<FileDownloadApi> {

    public FileDownloadClient(Context context) {
        super(context, FileDownloadApi.class);
    }

    /**
     * The url goes to fileDownload unchanged, and the callback is attached before the call is
     * returned.
     */
    public b<d0> downloadFile(String url, ApiCallback<d0> callback) {
        b<d0> call = api.fileDownload(url);
        call.d(callback);
        return call;
    }
}
