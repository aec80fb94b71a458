package com.velvatra.videodownloader.downloaderapi

object ApiClient {

    // Lazy initialization of the API service
    val apiService: ApiService by lazy {
        // The first access also builds RetrofitClient.retrofit, which fixes its base URL.
        RetrofitClient.retrofit.create(ApiService::class.java)
    }
}
