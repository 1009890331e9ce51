package com.ixretor.whosfan.api.apiv2;

import com.ixretor.whosfan.data.BaseResponse;
import com.ixretor.whosfan.data.IxretorBaseResponse;
import com.ixretor.whosfan.data.ItemList;
import com.ixretor.whosfan.data.content.Album;
import com.ixretor.whosfan.data.content.Result;
import com.ixretor.whosfan.data.content.ResultCode;
import com.ixretor.whosfan.scan.ResultWrapper;

import java.util.Map;

import l.b;
import l.y.f_2;
import l.y.n;
import l.y.s;

/**
 * Album authentication calls. The albumAuth body is the nested map that
 * IxretorAuthService.submitAlbumAuth builds.
 */
public interface IxretorAuthApi {
    /**
     * 앨범을 인증한다.
     *
     */
    @n("certification/hats")
    b<IxretorBaseResponse<ResultCode>> albumAuth(
            @l.y.a Map<String, Object> params
    );


    /**
     * Looks up album metadata for one barcode. IxretorAuthService.getAlbumAuthInfo2 passes the
     * barcode through unchanged.
     */
    @f_2("metadata/info/search/barcode")
    b<IxretorBaseResponse<ResultWrapper<Result>>> getAlbumAuthInfo(
            @s("barcode") String barcode
    );

    /**
     * 인증 이력을 조회한다.
     */
    @f_2("albumauth")
    b<BaseResponse<ItemList<Album>>> getMyAlbumList(
            @s("year") int year,
            @s("offset") int offset,
            @s("limit") int limit
    );

}
