/*
 * Exposes an existing request under the buffered call: each property is read from the origin on
 * every access, and only call is replaced so the request points back to the wrapping call.
 */
package app.http2

import io.ktor.client.request.HttpRequest
import io.ktor.http.Headers
import io.ktor.http.HttpMethod
import io.ktor.http.Url
import io.ktor.http.content.OutgoingContent
import io.ktor.util.Attributes
import kotlin.coroutines.CoroutineContext

class DelegatingHttpRequest(
    override val call: BufferedHttpClientCall,
    private val origin: HttpRequest

) : HttpRequest {

    override val headers: Headers
        get() = origin.headers

    override val coroutineContext: CoroutineContext
        get() = this.origin.coroutineContext

    override val method: HttpMethod
        get() = origin.method

    override val url: Url
        get() = origin.url

    override val attributes: Attributes
        get() = origin.attributes

    override val content: OutgoingContent
        get() = origin.content
}
