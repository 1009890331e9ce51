/*
 * Wraps the Retrofit service inherited from IxretorServiceBase so that each fetch method builds a
 * call from IxretorEventApi, starts it asynchronously with the given ApiCallback and returns that
 * same Call. The result arrives only through the callback; the returned Call lets the caller
 * cancel the request.
 */
package com.ixretor.whosfan.api.apiv2

import android.content.Context
import com.ixretor.whosfan.callbacks.ApiCallback
import com.ixretor.whosfan.data.IxretorBaseResponse
import com.ixretor.whosfan.vote.VoteResponse
import com.ixretor.whosfan.vote.VoteResponse2
import retrofit2.Call

class EventApiClient(context: Context) : IxretorServiceBase<IxretorEventApi>(context, IxretorEventApi::class.java) {

    /**
     * 이벤트 목록.
     */
    fun fetchEventList(category:String,
                       orderby:String,
                       limit:String,
                       lang:String,
                       apiCallback: ApiCallback<IxretorBaseResponse<VoteResponse>>
    ): Call<IxretorBaseResponse<VoteResponse>> {
        val call: Call<IxretorBaseResponse<VoteResponse>>
        call = service.getEventList(category, orderby, limit, lang)
        // enqueue already runs the call, so the returned Call must not be executed or enqueued
        // again, because Retrofit rejects a second run.
        call.enqueue(apiCallback)
        return call
    }

    /**
     * 회원 정보.
     */
    fun fetchUserDetail(
        token:String,
        lang:String,
        apiCallback: ApiCallback<IxretorBaseResponse<VoteResponse2>>
    ): Call<IxretorBaseResponse<VoteResponse2>> {
        val call : Call<IxretorBaseResponse<VoteResponse2>>
        // The token and lang are sent as URL query parameters, as getUserDetail declares.
        call = service.getUserDetail(token, lang)
        call.enqueue(apiCallback)
        return call
    }

}
