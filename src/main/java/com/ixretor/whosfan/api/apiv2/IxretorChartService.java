/*
 * Exposes the chart endpoints of IxretorChartApi. Each method enqueues its call with the caller's
 * callback and returns the Call.
 */
package com.ixretor.whosfan.api.apiv2;

import android.content.Context;

import com.ixretor.whosfan.api.ApiCallback;
import com.ixretor.whosfan.chart.charv2.LogData;
import com.ixretor.whosfan.chart.charv2.ResultData;
import com.ixretor.whosfan.data.IxretorBaseResponse;

import retrofit2.Call;

public class IxretorChartService extends IxretorServiceBase<IxretorChartApi> {

    public IxretorChartService(Context context) {
        super(context, IxretorChartApi.class);
    }

    /**
     * Unlike the other methods, this one takes the callbacks package's ApiCallback.
     */
    public Call<IxretorBaseResponse<ResultData>> getChartInfo2(String type, String language, final com.ixretor.whosfan.callbacks.ApiCallback<IxretorBaseResponse<ResultData>> callback){
        // type fills the {type} segment of ranking/dashboard/{type}, and language is sent as the
        // lang query value.
        Call<IxretorBaseResponse<ResultData>> call = service.getChartInfo(type,language);
        call.enqueue(callback);

        return call;

    }

    /**
     * Takes no request parameters; the whole URL comes from the interface annotation.
     */
    public Call<LogData> getWebViewInfo2(ApiCallback<LogData> callback){
        Call<LogData> call = service.getWebViewInfo();
        call.enqueue(callback);

        return call;

    }
}
