/*
 * Wraps a string as a byte-array body, encoding it once at construction with the content type's
 * charset, so bytes and contentLength stay fixed afterwards.
 */
package app.net.content

import app.values.Card
import app.values.ContentType
import app.values.charsetOf
import io.ktor.utils.io.charsets.encodeToByteArray
import java.nio.charset.Charset

class TextContent(
    private val text: String,
    override val contentType: ContentType,
    private val headers : Card? = null
) : OutgoingContent.ByteArrayContent2() {
    override val bytes: ByteArray

    init {
        // Encode with the content type's charset, UTF-8 by default
        val charset: Charset = contentType.charsetOf() ?: Charsets.UTF_8
        // UTF-8 uses Kotlin's own encoder; any other charset gets a fresh encoder over the whole
        // string.
        bytes = if (charset == Charsets.UTF_8) {
            text.encodeToByteArray()
        } else {
            charset.newEncoder().encodeToByteArray(text, 0, text.length)
        }

    }
    override val contentLength: Long get() = bytes.size.toLong()

    override fun toString(): String {
        // Shows only the first 30 characters, so long bodies stay short in logs.
        return "TextContent[$contentType] \"${text.take(30)}\""
    }
}
