/*
 * Wraps an already received call so its body, held as a byte array, can be read repeatedly: the
 * request is delegated, the response is rebuilt over the bytes, and each content read gets a fresh
 * channel.
 */
package app.http2

import io.ktor.client.HttpClient
import io.ktor.client.call.HttpClientCall
import io.ktor.client.request.HttpRequest
import io.ktor.client.statement.HttpResponse
import io.ktor.utils.io.ByteReadChannel

class BufferedHttpClientCall(
    client: HttpClient,
    request: HttpRequest,
    response: HttpResponse,
    private val responseBody: ByteArray
) : HttpClientCall(client) {
    /**
     * Stays false until init has set request and response, so double receive is allowed only after
     * construction.
     */
    private var initialized = false

    init {
        this.request = DelegatingHttpRequest(this, request)
        this.response = BufferedHttpResponse(this, responseBody, response)
        this.initialized = true
    }

    // the body is held in memory, so it may be received more than once
    override val allowDoubleReceive: Boolean
        get() = this.initialized

    override suspend fun getResponseContent(): ByteReadChannel {
        return ByteReadChannel(responseBody)
    }
}
