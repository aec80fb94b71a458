/*
 * Rebuilds a response from an existing one: status, version, times and headers are copied from the
 * origin once at construction, while the body comes from the given byte array.
 */
package app.http2

import io.ktor.client.statement.HttpResponse
import io.ktor.http.Headers
import io.ktor.http.HttpProtocolVersion
import io.ktor.http.HttpStatusCode
import io.ktor.util.InternalAPI
import io.ktor.util.date.GMTDate
import io.ktor.utils.io.ByteReadChannel
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import kotlin.coroutines.CoroutineContext

class BufferedHttpResponse(
    override val call: BufferedHttpClientCall,
    body: ByteArray,
    origin: HttpResponse
) : HttpResponse() {
    /**
     * Added to the origin's context, this replaces the origin's Job element, so this response has
     * its own job.
     */
    private val job: CompletableJob = Job()

    override val status: HttpStatusCode = origin.status

    override val version: HttpProtocolVersion = origin.version

    override val requestTime: GMTDate = origin.requestTime

    override val responseTime: GMTDate = origin.responseTime

    override val headers: Headers = origin.headers

    override val coroutineContext: CoroutineContext = origin.coroutineContext.plus(this.job)

    /**
     * Built once, so every read of content returns this same channel.
     */
    @OptIn(InternalAPI::class)
    override val content: ByteReadChannel = ByteReadChannel(body)
}
