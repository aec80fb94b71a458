/*
 * Defines a closed set of outgoing bodies: fixed bytes, a readable byte channel, or no body, each
 * with an optional length and content type.
 */
package app.net.content

import app.values.ContentType
import app.values.Headers2
import io.ktor.utils.io.ByteReadChannel

sealed class OutgoingContent {
    abstract val contentLength: Long?
    open val contentType: ContentType? get() = null
    /**
     * Subclasses get an empty Headers2 unless they override this.
     */
    open val defaultBody: Headers2 get() = Headers2.empty()

    abstract class ByteArrayContent2 : OutgoingContent() {
        abstract val bytes: ByteArray

    }


    abstract class ChannelContent : OutgoingContent() {
        abstract fun readChannel(): ByteReadChannel
    }

    abstract class EmptyContent : OutgoingContent()
}
