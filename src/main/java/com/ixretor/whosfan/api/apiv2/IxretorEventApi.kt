/*
 * Declares the Retrofit endpoints for the event list and user detail, and Retrofit builds the
 * implementation that EventApiClient reaches through its service.
 */
package com.ixretor.whosfan.api.apiv2

import com.ixretor.whosfan.data.IxretorBaseResponse
import com.ixretor.whosfan.vote.VoteResponse
import com.ixretor.whosfan.vote.VoteResponse2
import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query

interface IxretorEventApi {

    /**
     * Each argument fills the matching {placeholder} in the path; when lang is null, Retrofit
     * leaves that query parameter out.
     */
    @GET("api/event/contents/list/{category}/{orderby}/{limit}")
    fun getEventList(
        @Path("category") category:String,
        @Path("orderby") orderby:String,
        @Path("limit") limit:String,
        @Query("lang") lang:String?
    ): Call<IxretorBaseResponse<VoteResponse>>

    /**
     * The token travels in the query string, not in a header.
     */
    @GET("api/user/detail")
    fun getUserDetail(
        @Query("token") token:String,
        @Query("lang") lang: String?
    ): Call<IxretorBaseResponse<VoteResponse2>>
}
