/*
 * Builds album authentication requests and barcode lookups on IxretorAuthApi, using the Retrofit
 * service that IxretorServiceBase creates. submitAlbumAuth packs its string arguments into a
 * nested JSON body and converts some of them to integers. Both methods enqueue the call with the
 * caller's callback before returning it.
 */
package com.ixretor.whosfan.api.apiv2;

import android.content.Context;

import com.ixretor.whosfan.api.ApiCallback;
import com.ixretor.whosfan.data.IxretorBaseResponse;
import com.ixretor.whosfan.data.content.Result;
import com.ixretor.whosfan.data.content.ResultCode;
import com.ixretor.whosfan.scan.ResultWrapper;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import retrofit2.Call;

public class IxretorAuthService extends IxretorServiceBase<IxretorAuthApi> {

    public IxretorAuthService(Context context) {
        super(context, IxretorAuthApi.class);
    }

    public Call<IxretorBaseResponse<ResultCode>> submitAlbumAuth(String albumName,
                                                             String albumIdx,
                                                             String barcode,
                                                             String certType,
                                                             String spCode,
                                                             String swsSex,
                                                             String swsBirth,
                                                             String lat,
                                                             String lng,
                                                             String ip,
                                                             String qrCode,
                                                             final ApiCallback<IxretorBaseResponse<ResultCode>> callback) {
       // LinkedHashMap keeps insertion order, so Gson writes the keys in the order they are put
       // here. The body becomes familyCode plus data, which holds a salesData list with exactly
       // one record.
       final Map<String, Object> params = new LinkedHashMap<>();


        Map<String, Object> data = new LinkedHashMap<>();
        List<Map<String, Object>> salesData = new ArrayList<>();

        Map<String, Object> record = new LinkedHashMap<>();

        record.put("familyCode", "YOUR_FAMILY_CODE");
        record.put("branchCode", "001");
        // albumIdx, certType and swsSex go through Integer.parseInt, which throws
        // NumberFormatException for null or non-numeric text such as "abc". That happens before
        // anything is enqueued, so it reaches the caller and not the callback.
        record.put("albumIdx", Integer.parseInt(albumIdx));
        record.put("barcode", barcode);
        record.put("albumName", albumName);
        // Each submission counts a single sale, and the branch is fixed at 001.
        record.put("salesVolume", 1);
        // certType is sent under the realTime key, not under certType.
        record.put("realTime", Integer.parseInt(certType));
        record.put("spCode", spCode);
        record.put("swsSex", Integer.parseInt(swsSex));
        record.put("swsBirth", swsBirth);
        record.put("lat", lat);
        record.put("lng", lng);
        record.put("ip", ip);
        record.put("qrCode", qrCode);

        salesData.add(record);

         data.put("salesData", salesData);

        // familyCode appears both inside the record and at the top level of the body.
        params.put("familyCode", "YOUR_FAMILY_CODE");
        params.put("data", data);
        Call<IxretorBaseResponse<ResultCode>> call = service.albumAuth(params);
        call.enqueue(callback);
        return call;
    }

    public Call<IxretorBaseResponse<ResultWrapper<Result>>> getAlbumAuthInfo2(String barcode, final ApiCallback<IxretorBaseResponse<ResultWrapper<Result>>> callback) {
        Call<IxretorBaseResponse<ResultWrapper<Result>>> call = service.getAlbumAuthInfo(barcode);
        call.enqueue(callback);
        return call;
    }
}
