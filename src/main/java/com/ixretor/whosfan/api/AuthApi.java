/*
 * Retrofit service for album authentication: posting a code to register an album, paging the
 * user's registered albums by year, and looking up a barcode.
 */
package com.ixretor.whosfan.api;

import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.ItemList;
import com.ixretor.whosfan.data.State;
import com.ixretor.whosfan.data.content.Album;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface AuthApi {
    /**
     * The option map is sent as a flat JSON object of string values.
     */
    @POST("albumauth")
    Call<BaseResponse<State>> albumAuth(@Body Map<String, String> option);

    /**
     * This shares the albumauth path with albumAuth; only the HTTP method differs. year, offset
     * and limit all go into the query.
     */
    @GET("albumauth")
    Call<BaseResponse<ItemList<Album>>> getMyAlbumList(@Query("year") int year
            , @Query("offset") int offset
            , @Query("limit") int limit);

    /**
     * The barcode is URL-encoded into the path, and the payload is read as a plain State.
     */
    @GET("albumauth/{barcode}")
    Call<BaseResponse<State>> getAlbumInfo(@Path("barcode") String barcode);
}
