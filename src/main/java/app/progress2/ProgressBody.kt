/*
 * Turns each kind of wrapped body into one byte channel and serves it through a progress-reporting
 * view, while length and the other values come straight from the delegate.
 */
package app.progress2

import io.ktor.client.content.ProgressListener
import io.ktor.client.utils.observable
import io.ktor.utils.io.ByteReadChannel
import kotlin.coroutines.CoroutineContext

// Wraps the delegate's body so that reading it reports progress to the listener.
class ProgressBody(
    val delegate: J8.a_2,
    val callContext: CoroutineContext,
    val listener: ProgressListener
) : J8.a_2.c_2() {
    /**
     * The when needs no else, so the delegate's type is sealed; the channel is built once and
     * shared by every d() call.
     */
    val channel: ByteReadChannel = when (delegate) {
        is J8.a_2.a_3 -> ByteReadChannel(delegate.d())
        is J8.a_2.b_2 -> ByteReadChannel.Empty
        is J8.a_2.c_2 -> delegate.d()
    }

    override fun d(): ByteReadChannel =
        channel.observable(callContext, a(), listener)

    override fun a(): Long? = delegate.a()
    override fun b(): I8.a_2? = delegate.b()
    override fun c(): I8.m_2 = delegate.c()
}
