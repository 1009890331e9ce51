package com.ixretor.whosfan.api.apiv2;

import com.ixretor.whosfan.chart.charv2.LogData;
import com.ixretor.whosfan.chart.charv2.ResultData;
import com.ixretor.whosfan.data.IxretorBaseResponse;

import l.y.f_2;
import l.y.r;
import l.y.s;

/**
 * Chart calls. The getWebViewInfo path is an absolute URL, which replaces the base URL set in
 * IxretorServiceBase.
 */
public interface IxretorChartApi {
    /**
     * 차트 정보들을 가져온다.
     *
     */
    @f_2("ranking/dashboard/{type}")
    l.b<IxretorBaseResponse<ResultData>> getChartInfo(
            @r("type") String type,
            @s("lang") String language
    );

    /**
     * 웹뷰 로그를 가져온다.
     *
     */
    @f_2("http://websocket.chartsite.example/realTime/global/first")
    l.b<LogData> getWebViewInfo();
}
