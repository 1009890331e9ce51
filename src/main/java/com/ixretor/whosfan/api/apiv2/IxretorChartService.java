package com.ixretor.whosfan.api.apiv2;

import android.content.Context;

import com.ixretor.whosfan.api.ApiCallback;
import com.ixretor.whosfan.chart.charv2.LogData;
import com.ixretor.whosfan.chart.charv2.ResultData;
import com.ixretor.whosfan.data.IxretorBaseResponse;

import l.b;

public class IxretorChartService extends IxretorServiceBase<IxretorChartApi> {

    public IxretorChartService(Context context) {
        super(context, IxretorChartApi.class);
    }

    /**
     * Unlike the other methods, this one takes a ResponseCallback from the shared callbacks
     * package rather than an ApiCallback.
     */
    public b<IxretorBaseResponse<ResultData>> getChartInfo2(String type, String language, final com.ixretor.whosfan.shared.callbacks.ResponseCallback<IxretorBaseResponse<ResultData>> callback){
        b<IxretorBaseResponse<ResultData>> call = service.getChartInfo(type,language);
        call.d(callback);

        return call;

    }

    /**
     * The log is fetched from a fixed http URL, so the header interceptor never adds the
     * authorization token to it.
     */
    public b<LogData> getWebViewInfo2(ApiCallback<LogData> callback){
        b<LogData> call = service.getWebViewInfo();
        call.d(callback);

        return call;

    }
}
