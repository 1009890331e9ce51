package com.ixretor.whosfan.api.apiv2;

import com.ixretor.whosfan.chart.charv2.LogData;
import com.ixretor.whosfan.chart.charv2.ResultData;
import com.ixretor.whosfan.data.IxretorBaseResponse;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * Chart calls. The getWebViewInfo path is an absolute URL, which replaces the base URL set in
 * IxretorServiceBase.
 */
public interface IxretorChartApi {
    /**
     * 차트 정보들을 가져온다.
     *
     */
    @GET("ranking/dashboard/{type}")
    Call<IxretorBaseResponse<ResultData>> getChartInfo(
            @Path("type") String type,
            @Query("lang") String language
    );

    /**
     * 웹뷰 로그를 가져온다.
     *
     */
    @GET("http://websocket.chartsite.example/realTime/global/first")
    Call<LogData> getWebViewInfo();
}
