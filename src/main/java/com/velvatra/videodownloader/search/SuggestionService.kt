package com.velvatra.videodownloader.search

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Query

/**
 * Search-suggestion endpoint ("search" under the repository's base url); the body is the raw
 * suggestion list text.
 */
interface SuggestionService {
    @GET("search")
    fun getSuggestions(
        @Query("client") client: String?,
        @Query("output") returnType: String?,
        @Query("ds") ds: String?,
        @Query("q") query: String?
    ): Call<String>?
}
