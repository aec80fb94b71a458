package com.velvatra.videodownloader.threads

import android.net.Uri
import android.webkit.MimeTypeMap
import java.net.HttpURLConnection
import java.net.URL
import java.util.Collections
import java.util.concurrent.atomic.AtomicInteger

/**
 * Inspects one resource url a page loaded: when the server says it is video or audio (or an HLS
 * playlist), [onVideoFound] reports it with its size, extension, page and site. Runs on the
 * caller's thread; set the url with [newSearch] before [run].
 */
abstract class VideoContentSearch : Runnable {

    @Volatile
    private var url: String? = null
    @Volatile
    private var page: String = ""
    @Volatile
    private var title: String = ""

    /** Links inspected on the current page and whether they turned out to be media; shared by all searches. */
    val inspected: MutableMap<String, Boolean>
        get() = inspectedLinks

    abstract fun onStartInspectingURL()

    abstract fun onVideoFound(
        size: String, type: String, link: String, name: String, page: String, chunked: Boolean, website: String
    )

    abstract fun onFinishedInspectingURL(finishedAll: Boolean)

    fun newSearch(url: String?, page: String?, title: String?) {
        this.url = url
        this.page = page ?: ""
        this.title = title ?: ""
    }

    override fun run() {
        val link = url ?: return
        inspect(link, page, title)
    }

    fun inspect(link: String, page: String, title: String) {
        if (!link.startsWith("http")) return
        running.incrementAndGet()
        onStartInspectingURL()
        var found = false
        try {
            found = check(link, page, title)
        } catch (e: Exception) {
        } finally {
            inspected[link] = found
            onFinishedInspectingURL(running.decrementAndGet() == 0)
        }
    }

    private fun check(link: String, page: String, title: String): Boolean {
        val connection = URL(link).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            connection.instanceFollowRedirects = true
            if (page.startsWith("http")) connection.setRequestProperty("Referer", page)
            connection.requestMethod = "HEAD"
            var code = connection.responseCode
            var contentType = connection.contentType
            var length = connection.getHeaderField("Content-Length")
            if (code == HttpURLConnection.HTTP_BAD_METHOD || contentType == null) {
                connection.disconnect()
                return checkWithGet(link, page, title)
            }
            if (code !in 200..299) return false
            return report(link, contentType, length, page, title)
        } finally {
            connection.disconnect()
        }
    }

    private fun checkWithGet(link: String, page: String, title: String): Boolean {
        val connection = URL(link).openConnection() as HttpURLConnection
        try {
            connection.connectTimeout = TIMEOUT_MS
            connection.readTimeout = TIMEOUT_MS
            connection.setRequestProperty("Range", "bytes=0-0")
            if (page.startsWith("http")) connection.setRequestProperty("Referer", page)
            val code = connection.responseCode
            if (code !in 200..299) return false
            val range = connection.getHeaderField("Content-Range")
            val length = range?.substringAfter('/')?.takeIf { it != "*" } ?: connection.getHeaderField("Content-Length")
            return report(link, connection.contentType ?: "", length, page, title)
        } finally {
            connection.disconnect()
        }
    }

    private fun report(link: String, contentType: String, length: String?, page: String, title: String): Boolean {
        val mime = contentType.substringBefore(';').trim().lowercase()
        val path = Uri.parse(link).path.orEmpty().lowercase()
        val website = Uri.parse(page.ifEmpty { link }).host.orEmpty()
        val name = title.ifBlank { Uri.parse(link).lastPathSegment?.substringBeforeLast('.') ?: "video" }
        return when {
            mime.contains("mpegurl") || path.endsWith(".m3u8") -> {
                onVideoFound("", "mp4", link, name, page, true, website)
                true
            }
            mime.startsWith("video/") || mime.startsWith("audio/") -> {
                val ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(mime)
                    ?: path.substringAfterLast('.', "").takeIf { it.length in 2..4 }
                    ?: if (mime.startsWith("audio/")) "mp3" else "mp4"
                onVideoFound(length ?: "", ext, link, name, page, false, website)
                true
            }
            else -> false
        }
    }

    private companion object {
        const val TIMEOUT_MS = 15000
        val running = AtomicInteger()
        val inspectedLinks: MutableMap<String, Boolean> = Collections.synchronizedMap(LinkedHashMap())
    }
}
