/*
 * Declares Retrofit POST calls, one for each site. Each call sends a JSON body and gets back the
 * raw response text as a String, which RetrofitClient's scalars converter makes possible.
 */
package com.velvatra.videodownloader.downloaderapi

import retrofit2.http.Body
import retrofit2.http.POST

interface ApiService {
    @POST("facebook/download/video")
    suspend fun getFaceBookPostData(@Body params: okhttp3.RequestBody):String
    @POST("instagram/download/post")
    suspend fun getInstagramPostData(@Body params: okhttp3.RequestBody):String
    @POST("snapchat/download/post")
    suspend fun getSnapChatPostData(@Body params: okhttp3.RequestBody):String
    @POST("tiktok/download/video")
    suspend fun getTikTokChatPostData(@Body params: okhttp3.RequestBody):String
    @POST("twitter/download")
    suspend fun getTwitterPostData(@Body params: okhttp3.RequestBody):String
}
