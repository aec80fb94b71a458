/*
 * Retrofit endpoint for the app list; each call must pass both headers plus the pkg and
 * versionCode query values, and it returns an unexecuted Call.
 */
package com.ixrovel.crosspromotion.retrofit

import retrofit2.Call
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Query

interface CallGetApi {

    @GET("/api/appsList")
    fun getAppDataResponse(
        @Header("Authorization") authorization: String,
        @Header("Content-Type") contentType: String,
        @Query("pkg") mPackage: String,
        @Query("versionCode") versionCode: String
    ): Call<AppDataResponse>
}
