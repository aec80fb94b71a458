package com.velvatra.videodownloader.extractKit.network

import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.cookies.CookiesStorage
import io.ktor.client.plugins.cookies.HttpCookies
import io.ktor.client.request.head
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.statement.bodyAsText
import io.ktor.http.HttpHeaders
import io.ktor.http.isSuccess

/**
 * The extractors' HTTP client. Cookies from every response are kept in [store]; failures to
 * connect surface as [ProxyException].
 */
class HttpRequestService(val store: CookiesStorage) {

    private val client = HttpClient(OkHttp) {
        followRedirects = true
        expectSuccess = false
        install(HttpCookies) { storage = store }
    }

    suspend fun getResponse(url: String, headers: Map<String, String> = emptyMap()): String? =
        try {
            val response = client.get(url) { headers.forEach { (k, v) -> header(k, v) } }
            if (response.status.isSuccess()) response.bodyAsText() else null
        } catch (e: Exception) {
            throw ProxyException(e)
        }

    /** The Content-Length a HEAD request reports, or 0 when unknown or unreachable. */
    suspend fun getSize(url: String, headers: Map<String, String> = emptyMap()): Long =
        try {
            val response = client.head(url) { headers.forEach { (k, v) -> header(k, v) } }
            if (response.status.isSuccess()) response.headers[HttpHeaders.ContentLength]?.toLongOrNull() ?: 0L else 0L
        } catch (e: Exception) {
            0L
        }

    fun close() {
        client.close()
    }
}
