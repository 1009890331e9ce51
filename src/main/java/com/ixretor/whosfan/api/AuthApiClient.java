/*
 * Thin wrapper over AuthApi that exposes only the paged album list.
 */
package com.ixretor.whosfan.api;

import android.content.Context;

import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.ItemList;
import com.ixretor.whosfan.data.content.Album;

import retrofit2.Call;

public class AuthApiClient extends BaseApiClient<AuthApi> {
    public AuthApiClient(Context c) {
        super(c, AuthApi.class);
    }

    /**
     * The call is enqueued at once; the returned Call lets the caller cancel it before acb runs.
     */
    public Call<BaseResponse<ItemList<Album>>> fetchMyAlbumList(int year, int offset, int limit, ApiCallback<BaseResponse<ItemList<Album>>> acb) {
        Call<BaseResponse<ItemList<Album>>> call = api.getMyAlbumList(year, offset, limit);
        call.enqueue(acb);
        return call;
    }
}
