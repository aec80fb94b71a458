/*
 * Builds a GET request for the url with every given header, then runs it synchronously on the
 * manager's shared OkHttpClient through Firebase Performance's wrapper, which records network
 * metrics, returning the Response.
 */
package com.velvatra.videodownloader

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.Request
import okhttp3.Response

internal class GetUrlRequest(private val url: String, private val headers: Map<String, String>, private val manager: DownloadManager) {

    suspend operator fun invoke() : Response {
        val request = Request.Builder().url(url)
        for ((key, value) in headers) {
            request.addHeader(key, value)
        }
        return FirebasePerfOkHttpClient.execute(manager.okHttpClient.newCall(request.build()))
    }
}
