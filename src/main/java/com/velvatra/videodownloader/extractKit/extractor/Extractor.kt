package com.velvatra.videodownloader.extractKit.extractor

import com.velvatra.videodownloader.extractKit.dataholders.Error
import com.velvatra.videodownloader.extractKit.dataholders.Formats
import com.velvatra.videodownloader.extractKit.dataholders.ProgressState
import com.velvatra.videodownloader.extractKit.dataholders.Result
import com.velvatra.videodownloader.extractKit.json.CookieList
import com.velvatra.videodownloader.extractKit.network.HttpRequestService
import io.ktor.client.plugins.cookies.AcceptAllCookiesStorage
import io.ktor.client.plugins.cookies.CookiesStorage
import io.ktor.http.Cookie
import io.ktor.http.Url
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope

/**
 * Base of the site extractors: [analyze] fills [videoFormats] from [inputUrl]; the sizes of the
 * found resources are then looked up and the result is reported through [onProgress].
 */
abstract class Extractor(
    var inputUrl: String,
    val store: CookiesStorage = AcceptAllCookiesStorage(),
    val httpRequestService: HttpRequestService = HttpRequestService(store)
) {
    val videoFormats: MutableList<Formats> = ArrayList()
    var headers: MutableMap<String, String> = HashMap()
    var closeClient: Boolean = true
    var onProgress: (Result) -> Unit = {}
    private var cookies: String? = null

    protected abstract suspend fun analyze()

    fun setCookies(cookies: String?) {
        this.cookies = cookies
    }

    protected open fun userAgent(): String =
        "Mozilla/5.0 (Linux; Android 13) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/120.0 Mobile Safari/537.36"

    /** Runs the extraction and returns the formats found; throws on failure. */
    suspend fun startWithSuspend(): List<Formats> {
        var result: Result? = null
        val previous = onProgress
        onProgress = { result = it; previous(it) }
        try {
            start()
        } finally {
            onProgress = previous
        }
        return when (val r = result) {
            is Result.Success -> r.formats
            is Result.Failed -> throw IllegalStateException(r.error.message)
            else -> emptyList()
        }
    }

    suspend fun start() {
        onProgress(Result.Progress(ProgressState.Start))
        try {
            if (!headers.containsKey("User-Agent")) headers["User-Agent"] = userAgent()
            cookies?.takeIf { it.isNotBlank() }?.let { raw ->
                headers["Cookie"] = raw
                val url = Url(inputUrl)
                val parsed = CookieList.toJSONObject(raw)
                parsed.keys().forEach { name ->
                    store.addCookie(url, Cookie(name, parsed.optString(name), domain = url.host, path = "/"))
                }
            }
            analyze()
            onProgress(Result.Progress(ProgressState.Middle))
            if (videoFormats.isEmpty()) {
                if (closeClient) httpRequestService.close()
                onProgress(Result.Failed(Error.NonFatalError("Nothing found")))
                return
            }
            coroutineScope { finalizeFormats(this@Extractor) }
        } catch (e: Exception) {
            if (closeClient) runCatching { httpRequestService.close() }
            onProgress(Result.Failed(Error.InternalError(e.message, e)))
        }
    }

    suspend fun getVideoSize(format: Formats): List<Long> = sizes(format.videoData.map { it.url })

    suspend fun getAudioSize(format: Formats): List<Long> = coroutineScope {
        val list = ArrayList<Deferred<Long>>()
        fetchAudioSizes(this@Extractor, format, list)
        list.awaitAll()
    }

    suspend fun getImageSize(format: Formats): List<Long> = coroutineScope {
        format.imageData.map { async { fetchImageSize(this@Extractor, it) } }.awaitAll()
    }

    private suspend fun sizes(urls: List<String>): List<Long> = coroutineScope {
        urls.map { async { httpRequestService.getSize(it, headers) } }.awaitAll()
    }

    protected suspend fun fetch(url: String): String? = httpRequestService.getResponse(url, headers)

    companion object {
        internal fun unescapeJson(value: String): String =
            try {
                org.json.JSONTokener("\"" + value + "\"").nextValue() as String
            } catch (e: Exception) {
                value.replace("\\/", "/")
            }

        internal fun metaContent(html: String, property: String): String? =
            Regex("<meta[^>]+(?:property|name)=\"${Regex.escape(property)}\"[^>]+content=\"([^\"]*)\"", RegexOption.IGNORE_CASE)
                .find(html)?.groupValues?.get(1)
                ?: Regex("<meta[^>]+content=\"([^\"]*)\"[^>]+(?:property|name)=\"${Regex.escape(property)}\"", RegexOption.IGNORE_CASE)
                    .find(html)?.groupValues?.get(1)

        internal fun decodeEntities(value: String): String =
            value.replace("&amp;", "&").replace("&quot;", "\"").replace("&#039;", "'").replace("&lt;", "<").replace("&gt;", ">")
    }
}
