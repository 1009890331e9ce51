package com.cyrono.vrix.api;

import com.cyrono.vrix.vast.Vast;
import com.cyrono.vrix.vmap.AdResponse;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Url;

/**
 * Every method takes an absolute URL. The marker annotation decides which converter
 * XmlConverterFactory supplies.
 */
public interface AdApi {

    /*
        Xml로 응답받아 컨버팅하는 경우
    */
    @XmlResponse
    @GET
    Call<AdResponse> fetchAdResponse(@Url String url);


    /*
        순수 VAST, Raw가 필요한 경우
    */
    @VastResponse
    @GET
    Call<Vast> fetchVast(@Url String url);


    /*
        응답 본문을 그대로 받는 경우
    */
    @GET
    Call<ResponseBody> fetchRawAd(@Url String url);


}
