package com.velvatra.videodownloader.downloaderapi

import android.text.TextUtils
import com.example.resources.RemoteConfigUtils
import retrofit2.Retrofit
import retrofit2.converter.scalars.ScalarsConverterFactory

object RetrofitClient {
    /**
     * Built on first access, and that access also reads BASE_URL, so a remote value that arrives
     * later is not used.
     */
    val retrofit: Retrofit by lazy {
        Retrofit.Builder()
            .baseUrl(BASE_URL)
            .addConverterFactory(ScalarsConverterFactory.create())
            .build()
    }
    private val BASE_URL by lazy {
        val url = RemoteConfigUtils.getDownloadApiUrl()
        // Uses the remote URL unless it is null or empty, and otherwise falls back to the default.
        if (!TextUtils.isEmpty(url)) url else "https://video-api.example/api/"
    }
}
