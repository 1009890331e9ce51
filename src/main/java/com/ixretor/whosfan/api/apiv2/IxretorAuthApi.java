package com.ixretor.whosfan.api.apiv2;

import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.IxretorBaseResponse;
import com.ixretor.whosfan.data.ItemList;
import com.ixretor.whosfan.data.content.Album;
import com.ixretor.whosfan.data.content.Result;
import com.ixretor.whosfan.data.content.ResultCode;
import com.ixretor.whosfan.scan.ResultWrapper;

import java.util.Map;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Album authentication calls. The albumAuth body is the nested map that
 * IxretorAuthService.submitAlbumAuth builds.
 */
public interface IxretorAuthApi {
    /**
     * 앨범을 인증한다.
     *
     */
    @POST("certification/hats")
    Call<IxretorBaseResponse<ResultCode>> albumAuth(
            @Body Map<String, Object> params
    );


    /**
     * Looks up album metadata for one barcode. IxretorAuthService.getAlbumAuthInfo2 passes the
     * barcode through unchanged.
     */
    @GET("metadata/info/search/barcode")
    Call<IxretorBaseResponse<ResultWrapper<Result>>> getAlbumAuthInfo(
            @Query("barcode") String barcode
    );

    /**
     * 인증 이력을 조회한다.
     */
    @GET("albumauth")
    Call<BaseResponse<ItemList<Album>>> getMyAlbumList(
            @Query("year") int year,
            @Query("offset") int offset,
            @Query("limit") int limit
    );

}
