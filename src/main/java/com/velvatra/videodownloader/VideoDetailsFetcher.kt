/*
 * Gathers a video's size and metadata into a VideoDetailsModel. Both fetchDetailsModel overloads
 * run fetch on a shared background scope and hand the result to a listener or callback on the main
 * thread. fetch first sends a HEAD request for Content-Length. It then opens the link with
 * MediaMetadataRetriever for tags, frame size, duration and a preview frame, which is written to a
 * cache file. fetch throws when the link is empty, or when the metadata read fails and no size is
 * known. formatDuration turns milliseconds into clock text.
 */
package com.velvatra.videodownloader

import android.content.Context
import android.media.MediaMetadataRetriever
import android.text.format.Formatter
import com.velvatra.videodownloader.utils.createCacheFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request
import java.util.Locale
import java.util.concurrent.TimeUnit

/**
 * Reads a remote video's size (from the server's Content-Length) and its metadata (duration,
 * frame size, bit rate, a preview frame) off the main thread, then reports on the main thread.
 */
class VideoDetailsFetcher {

    /**
     * onPreFetch runs at once on the caller's thread, before the background work starts; the other
     * two methods arrive later on the main thread.
     */
    interface FetchDetailsListenerWithModel {
        fun onPreFetch()
        fun onFetched(videoDetailsModel: VideoDetailsModel?)
        fun onUnFetched(message: String?, videoDetailsModel: VideoDetailsModel?)
    }

    interface DetailModelFetchCallback {
        fun onSuccess(videoDetailsModel: VideoDetailsModel?)
        fun onError()
    }

    fun fetchDetailsModel(context: Context?, url: String?, listener: FetchDetailsListenerWithModel?) {
        listener?.onPreFetch()
        scope.launch {
            // runCatching turns any failure, including the "No link" check in fetch, into a result
            // instead of crashing the coroutine.
            val result = runCatching { fetch(context, url) }
            withContext(Dispatchers.Main) {
                val model = result.getOrNull()
                // On failure the listener gets the exception's message, which may be null, and no
                // model.
                if (model != null) listener?.onFetched(model)
                else listener?.onUnFetched(result.exceptionOrNull()?.message, null)
            }
        }
    }

    fun fetchDetailsModel(context: Context?, url: String?, callback: DetailModelFetchCallback?) {
        scope.launch {
            val result = runCatching { fetch(context, url) }
            withContext(Dispatchers.Main) {
                val model = result.getOrNull()
                // Unlike the listener form, the callback learns only that the fetch failed, not
                // why.
                if (model != null) callback?.onSuccess(model) else callback?.onError()
            }
        }
    }

    /**
     * withContext(Dispatchers.IO) keeps the network and retriever calls off the main thread
     * whichever coroutine calls this.
     */
    suspend fun fetch(context: Context?, url: String?): VideoDetailsModel = withContext(Dispatchers.IO) {
        require(!url.isNullOrEmpty()) { "No link" }
        val model = VideoDetailsModel()
        model.streamingURL = url
        val length = contentLength(url)
        // contentLength returns -1 when the size is unknown; a reported 0 is treated the same and
        // leaves the size fields unset.
        if (length > 0) {
            model.size = length.toString()
            // Without a Context the raw byte count is used, for example "2048 B".
            model.formatedsize = context?.let { Formatter.formatFileSize(it, length) } ?: "$length B"
        }
        val retriever = MediaMetadataRetriever()
        try {
            retriever.setDataSource(url, HashMap())
            model.title = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_TITLE)
            model.genre = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_GENRE)
            model.width = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            model.height = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            model.bitrate = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)
            model.videoCodecs = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_MIMETYPE)
            // Duration arrives as milliseconds in text; a missing or non-numeric value leaves
            // duration unset.
            retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)?.toLongOrNull()?.let {
                model.duration = formatDuration(it)
            }
            model.bitmap = retriever.frameAtTime
            if (model.bitmap != null) model.bitmapPath = model.bitmap.createCacheFile(context) ?: ""
        } catch (e: Exception) {
            // When the HEAD request gave a size, a metadata failure is swallowed and the partly
            // filled model is returned; otherwise the error is rethrown to the caller.
            if (length <= 0) throw e
        } finally {
            // Wrapped so a failure while releasing cannot replace the returned model or the
            // rethrown error.
            runCatching { retriever.release() }
        }
        model
    }

    private fun contentLength(url: String): Long =
        try {
            // A HEAD request fetches headers only; use closes the response. A non-2xx status, a
            // missing or non-numeric header, or any network error all give -1.
            client.newCall(Request.Builder().url(url).head().build()).execute().use { response ->
                if (response.isSuccessful) response.header("Content-Length")?.toLongOrNull() ?: -1L else -1L
            }
        } catch (e: Exception) {
            -1L
        }

    companion object {
        /**
         * Shared by every instance; SupervisorJob keeps one failed fetch from cancelling the
         * others, and nothing here cancels the scope.
         */
        private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
        /**
         * Built on first use and reused for every HEAD request, with 20-second connect and read
         * timeouts.
         */
        private val client: OkHttpClient by lazy {
            OkHttpClient.Builder().connectTimeout(20, TimeUnit.SECONDS).readTimeout(20, TimeUnit.SECONDS).build()
        }

        /** 75000 ms gives "01:15"; an hour or more adds the hours: "1:02:03". */
        fun formatDuration(millis: Long): String {
            // Integer division drops partial seconds: 59999 ms gives 59 seconds and "00:59".
            val totalSeconds = millis / 1000
            val hours = totalSeconds / 3600
            val minutes = (totalSeconds % 3600) / 60
            val seconds = totalSeconds % 60
            return if (hours > 0) String.format(Locale.US, "%d:%02d:%02d", hours, minutes, seconds)
            else String.format(Locale.US, "%02d:%02d", minutes, seconds)
        }
    }
}
