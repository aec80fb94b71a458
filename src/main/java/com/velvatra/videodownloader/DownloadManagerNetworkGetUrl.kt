/*
 * Builds a request for the URL with every given header added, then executes it synchronously on
 * the manager's OkHttp client through the Firebase Performance wrapper.
 */
package com.velvatra.videodownloader

import com.google.firebase.perf.network.FirebasePerfOkHttpClient
import okhttp3.Request
import okhttp3.Response

private fun DownloadManager.networkGetUrl(
    url: String,
    headers: MutableMap<String, String>
): Response {
    val requestBuilder = Request.Builder().url(url)
    headers.forEach { (key, value) -> requestBuilder.addHeader(key, value) }
    val request = requestBuilder.build()
    return FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request))
}
