package com.velvatra.videodownloader

import android.app.IntentService
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import appcontext.AppContext
import com.velvatra.videodownloader.utils.DownloadQueuesNew
import com.velvatra.videodownloader.utils.LMvdApp
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.OkHttpClient
import java.io.DataOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.TimeUnit
import kotlin.jvm.internal.Ref

/**
 * Downloads the video named by the start intent's extras ("link", "name", "type", "chunked",
 * "audioUrl", "referer", "ua") into the download folder, one intent at a time. Progress is kept in
 * the companion for the progress screen to poll; the listeners hear how each download ends.
 * HLS playlists are fetched segment by segment and resume where they stopped; a separate audio
 * track is downloaded after the video and muxed into the final file.
 */
@Suppress("DEPRECATION")
class DownloadManager : IntentService("DownloadManager") {

    val okHttpClient: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build()
    }

    private var lastNotifiedMs = 0L

    override fun onHandleIntent(intent: Intent?) {
        if (intent == null) return
        downloadThread = Thread.currentThread()
        stop = false
        stoppedFromNotification = false
        prevDownloaded = 0L
        totalSize = 0L
        downloadSpeed = 0L

        if (isPausedByUser(applicationContext)) return

        val link = intent.getStringExtra("link").orEmpty()
        if (link.isEmpty()) {
            onLinkNotFoundListener?.onLinkNotFound()
            return
        }
        val name = intent.getStringExtra("name").orEmpty().ifEmpty { "video" }
        val type = intent.getStringExtra("type").orEmpty().ifEmpty { "mp4" }
        val chunked = intent.getBooleanExtra("chunked", false)
        val audioUrl = intent.getStringExtra("audioUrl").orEmpty()
        val referer = intent.getStringExtra("referer").orEmpty()
        val userAgent = intent.getStringExtra("ua").orEmpty()

        val headers = LinkedHashMap<String, String>()
        if (userAgent.isNotEmpty()) headers["User-Agent"] = userAgent
        if (referer.isNotEmpty()) headers["Referer"] = referer

        val path = prepareTargetDirectory()
        val fileName = "$name.$type"
        val finalFile = File(path, fileName)
        val onStart: suspend (Long) -> Unit = { size -> StartRecorderFirst()(size) }
        val onProgress: suspend (Long, Long, Float) -> Unit = { done, total, speed ->
            ProgressRecorderFirst()(done, total, speed)
            notifyProgress(name, done, total)
        }

        notifyProgress(name, 0L, 0L)
        val outcome = runBlocking {
            try {
                if (chunked || isHlsLink(link)) {
                    HandleIntentTask(
                        audioUrl.ifEmpty { null }, this@DownloadManager, headers, link, fileName, path,
                        referer, onStart, onProgress
                    )()
                } else if (audioUrl.isNotEmpty()) {
                    downloadSeparatedMp4(headers, link, audioUrl, path, fileName, onStart, onProgress)
                } else {
                    downloadDirect(link, headers, finalFile, onStart, onProgress)
                }
                Outcome.FINISHED
            } catch (e: LinkNotFoundException) {
                Outcome.LINK_NOT_FOUND
            } catch (e: Exception) {
                if (stop) Outcome.STOPPED else {
                    failureMessage = e.message
                    Outcome.FAILED
                }
            }
        }
        downloadThread = null

        when (outcome) {
            Outcome.FINISHED -> {
                notifyEnd(name, getString(R.string.download_completed))
                val listener = onDownloadFinishedListener
                if (listener != null) listener.onDownloadFinished(finalFile) else runBlocking { advanceQueue(link) }
            }
            Outcome.STOPPED -> {
                cancelNotification()
                if (stoppedFromNotification) onDownloadStopListener?.onStopDownloading()
            }
            Outcome.LINK_NOT_FOUND -> {
                notifyEnd(name, getString(R.string.download_failed))
                onLinkNotFoundListener?.onLinkNotFound()
            }
            Outcome.FAILED -> {
                notifyEnd(name, getString(R.string.download_failed))
                onDownloadFailExceptionListener?.onDownloadFailException(failureMessage)
            }
        }
    }

    /**
     * Plays the progress screen's part when it is gone: the finished video leaves the queue and
     * the next one starts.
     */
    private suspend fun advanceQueue(finishedLink: String) {
        val queue = DownloadQueuesNew.load(applicationContext)
        if (queue.topVideo?.link != finishedLink) return
        queue.deleteTopVideo(applicationContext)
        DownloadQueuesNew.save(applicationContext, queue)
        val next = queue.topVideo ?: return
        val app = LMvdApp.getInstance1() ?: return
        val service = app.getDownloadService1() ?: return
        service.putExtra("link", next.link)
        service.putExtra("name", next.name)
        service.putExtra("type", next.type)
        service.putExtra("size", next.size)
        service.putExtra("page", next.page)
        service.putExtra("chunked", next.chunked)
        service.putExtra("website", next.website)
        service.putExtra("audioUrl", next.audioUrl ?: "")
        service.putExtra("referer", next.referer ?: "")
        service.putExtra("ua", next.userAgent ?: "")
        app.startService(service)
    }

    private fun isHlsLink(link: String): Boolean =
        link.substringBefore('?').endsWith(".m3u8", ignoreCase = true)

    /**
     * Downloads a single file; progress goes from 0 to the size the server reports.
     */
    private suspend fun downloadDirect(
        url: String,
        headers: Map<String, String>,
        outputFile: File,
        onStart: suspend (Long) -> Unit,
        onProgress: suspend (Long, Long, Float) -> Unit
    ): Long {
        val response = GetUrlRequest(url, headers, this)()
        response.use {
            if (it.code == 403 || it.code == 404 || it.code == 410) throw LinkNotFoundException()
            if (!it.isSuccessful) throw IOException("HTTP ${it.code}")
            val body = it.body ?: throw IOException("Empty response")
            val total = body.contentLength()
            onStart(total)
            val progress = Ref.LongRef()
            withContext(Dispatchers.IO) {
                downloadDirectTrack(body, outputFile, progress, onProgress, total)
            }
            onProgress(progress.element, total, 0f)
        }
        return outputFile.length()
    }

    /**
     * Video track first (0 to 80 %), then the audio track (80 to 95 %), then the mux (95 to 99 %).
     */
    private suspend fun downloadSeparatedMp4(
        headers: Map<String, String>,
        videoUrl: String,
        audioUrl: String,
        path: String,
        fileName: String,
        onStart: suspend (Long) -> Unit,
        onProgress: suspend (Long, Long, Float) -> Unit
    ): Long = coroutineScope {
        val videoTrack = File(path, ".video_$fileName")
        val audioTrack = File(path, ".audio_$fileName")
        val finalFile = File(path, fileName)
        onStart(100L)
        try {
            downloadDirect(videoUrl, headers, videoTrack, {}) { done, total, speed ->
                reportVideoSizeProgress(done, total, speed, onProgress)
            }
            downloadDirect(audioUrl, headers, audioTrack, {}) { done, total, speed ->
                reportAudioSizeProgress(done, total, speed, onProgress)
            }
            val combined = videoTrack.length() + audioTrack.length()
            if (!muxSeparatedMp4Tracks(videoTrack, audioTrack, finalFile, combined, onProgress)) {
                throw IOException("Could not mux the video and audio tracks")
            }
            onProgress(100L, 100L, 0f)
            finalFile.length()
        } finally {
            videoTrack.delete()
            audioTrack.delete()
        }
    }

    /**
     * Downloads an HLS stream into path/fileName. A progress file next to it records the segments
     * written, so a stopped download continues where it left off.
     */
    suspend fun downloadHls(
        path: String,
        url: String,
        fileName: String,
        headers: Map<String, String>,
        referer: String,
        onStart: suspend (Long) -> Unit,
        onProgress: suspend (Long, Long, Float) -> Unit
    ): Long {
        val requestHeaders = withReferer(headers, referer)
        val file = File(path, fileName)
        val progFile = File(path, ".$fileName.progress")
        val playlist = withContext(Dispatchers.IO) { resolveMediaPlaylist(url, requestHeaders) }
        val segmentsDone = Ref.LongRef()
        val initWritten = Ref.BooleanRef()
        if (progFile.exists() && file.exists()) {
            runCatching { DownloadHlsReadProgress(progFile, segmentsDone, initWritten)() }
                .onFailure {
                    segmentsDone.element = 0L
                    initWritten.element = false
                    file.delete()
                }
        } else {
            file.delete()
        }
        onStart(0L)
        withContext(Dispatchers.IO) {
            DownloadHlsLambda(
                file, Ref.ObjectRef<String?>().apply { element = playlist.initUrl }, initWritten, this@DownloadManager,
                requestHeaders, progFile, segmentsDone, playlist.segments, playlist.segments.size, onProgress
            )(this)
        }
        progFile.delete()
        val length = file.length()
        onProgress(length, length, 0f)
        return length
    }

    /**
     * Downloads the video and the audio HLS streams into hidden track files, then muxes them into
     * path/fileName.
     */
    suspend fun downloadVimeoHls(
        headers: Map<String, String>,
        url: String,
        fileName: String,
        path: String,
        audioUrl: String,
        referer: String,
        onStart: suspend (Long) -> Unit,
        onProgress: suspend (Long, Long, Float) -> Unit
    ): Long = coroutineScope {
        val videoName = ".video_$fileName"
        val audioName = ".audio_$fileName"
        val finalFile = File(path, fileName)
        onStart(100L)
        downloadHls(path, url, videoName, headers, referer, {}) { done, total, speed ->
            reportVideoSizeProgress(done, total, speed, onProgress)
        }
        downloadHls(path, audioUrl, audioName, headers, referer, {}) { done, total, speed ->
            reportAudioSizeProgress(done, total, speed, onProgress)
        }
        val videoTrack = File(path, videoName)
        val audioTrack = File(path, audioName)
        try {
            val combined = videoTrack.length() + audioTrack.length()
            if (!muxVimeoHlsTracks(videoTrack, audioTrack, finalFile, combined, onProgress)) {
                throw IOException("Could not mux the video and audio tracks")
            }
            onProgress(100L, 100L, 0f)
            finalFile.length()
        } finally {
            videoTrack.delete()
            audioTrack.delete()
        }
    }

    /**
     * Appends one segment to fos and returns its size in bytes.
     */
    suspend fun downloadSegment(url: String, headers: Map<String, String>, fos: FileOutputStream): Long {
        val bytes = Ref.LongRef()
        GetUrlRequest(url, headers, this)().use { response ->
            if (!response.isSuccessful) throw IOException("HTTP ${response.code} for segment")
            DownloadSegmentBlock(response, fos, bytes)()
        }
        return bytes.element
    }

    /**
     * Writes the segment count, then the init flag, in the order DownloadHlsReadProgress reads
     * them.
     */
    fun saveProgress(progFile: File, segmentsDone: Long, initWritten: Boolean) {
        DataOutputStream(FileOutputStream(progFile, false)).use { out ->
            out.writeLong(segmentsDone)
            out.writeBoolean(initWritten)
        }
    }

    private fun withReferer(headers: Map<String, String>, referer: String): Map<String, String> =
        if (referer.isEmpty() || headers.keys.any { it.equals("Referer", ignoreCase = true) }) headers
        else LinkedHashMap(headers).apply { put("Referer", referer) }

    private class HlsPlaylist(val initUrl: String?, val segments: List<String>)

    /**
     * Follows a master playlist to its highest-bandwidth variant and lists that variant's init
     * segment and media segments as absolute URLs.
     */
    private suspend fun resolveMediaPlaylist(url: String, headers: Map<String, String>): HlsPlaylist {
        var current = url
        repeat(MAX_PLAYLIST_HOPS) {
            val text = GetUrlRequest(current, headers, this)().use { response ->
                if (response.code == 403 || response.code == 404 || response.code == 410) throw LinkNotFoundException()
                if (!response.isSuccessful) throw IOException("HTTP ${response.code} for playlist")
                response.body?.string() ?: throw IOException("Empty playlist")
            }
            val lines = text.lines().map { it.trim() }.filter { it.isNotEmpty() }
            if (lines.any { it.startsWith("#EXT-X-STREAM-INF") }) {
                var best: String? = null
                var bestBandwidth = -1L
                lines.forEachIndexed { index, line ->
                    if (line.startsWith("#EXT-X-STREAM-INF")) {
                        val uri = lines.getOrNull(index + 1)?.takeIf { !it.startsWith("#") } ?: return@forEachIndexed
                        val bandwidth = BANDWIDTH.find(line)?.groupValues?.get(1)?.toLongOrNull() ?: 0L
                        if (bandwidth > bestBandwidth) {
                            bestBandwidth = bandwidth
                            best = uri
                        }
                    }
                }
                current = resolveUrl(current, best ?: throw IOException("Empty master playlist"))
            } else {
                val initUrl = lines.firstOrNull { it.startsWith("#EXT-X-MAP") }
                    ?.let { MAP_URI.find(it)?.groupValues?.get(1) }
                    ?.let { resolveUrl(current, it) }
                val segments = lines.filter { !it.startsWith("#") }.map { resolveUrl(current, it) }
                if (segments.isEmpty()) throw IOException("Playlist has no segments")
                return HlsPlaylist(initUrl, segments)
            }
        }
        throw IOException("Too many nested playlists")
    }

    private fun resolveUrl(base: String, reference: String): String =
        base.toHttpUrlOrNull()?.resolve(reference)?.toString() ?: reference

    private fun notificationManager(): NotificationManager =
        getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

    private fun ensureChannel() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            notificationManager().createNotificationChannel(
                NotificationChannel(CHANNEL_ID, "Video downloads", NotificationManager.IMPORTANCE_LOW)
            )
        }
    }

    private fun notifyProgress(name: String, done: Long, total: Long) {
        val now = System.currentTimeMillis()
        if (done > 0L && now - lastNotifiedMs < NOTIFY_INTERVAL_MS) return
        lastNotifiedMs = now
        ensureChannel()
        val stopIntent = Intent(this, DownloadNotificationButtonReciever::class.java)
            .putExtra("notificationId", NOTIFICATION_ID)
        val stopPending = PendingIntent.getBroadcast(
            this, NOTIFICATION_ID, stopIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        val percent = if (total > 0L) ((done * 100) / total).toInt().coerceIn(0, 100) else 0
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification_small)
            .setContentTitle(name)
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .setProgress(100, percent, total <= 0L)
            .addAction(0, getString(android.R.string.cancel), stopPending)
            .build()
        notificationManager().notify(NOTIFICATION_ID, notification)
    }

    private fun notifyEnd(name: String, text: String) {
        ensureChannel()
        val notification = NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification_small)
            .setContentTitle(name)
            .setContentText(text)
            .setAutoCancel(true)
            .build()
        notificationManager().notify(NOTIFICATION_ID, notification)
    }

    private fun cancelNotification() {
        notificationManager().cancel(NOTIFICATION_ID)
    }

    private enum class Outcome { FINISHED, STOPPED, LINK_NOT_FOUND, FAILED }

    private class LinkNotFoundException : IOException("Link not found")

    interface OnDownloadFinishedListener {
        fun onDownloadFinished(downloadedFile: File?)
    }

    interface OnLinkNotFoundListener {
        fun onLinkNotFound()
    }

    @Suppress("ClassName")
    interface onDownloadFailExceptionListener {
        fun onDownloadFailException(message: String?)
    }

    interface OnDownloadStopListener {
        fun onStopDownloading()
    }

    companion object {
        private const val CHANNEL_ID = "video_downloads"
        private const val NOTIFICATION_ID = 7301
        private const val NOTIFY_INTERVAL_MS = 1000L
        private const val MAX_PLAYLIST_HOPS = 3
        private const val STATE_PREFS = "download_state"
        private const val PAUSED_KEY = "download_paused_by_user"
        private val BANDWIDTH = Regex("BANDWIDTH=(\\d+)")
        private val MAP_URI = Regex("URI=\"([^\"]+)\"")

        /**
         * Set to end the running download; the download loops check it between chunks.
         */
        @Volatile
        var stop = false

        @Volatile
        var prevDownloaded = 0L

        @Volatile
        var totalSize = 0L

        /**
         * Bytes per millisecond.
         */
        @Volatile
        var downloadSpeed = 0L

        @Volatile
        var downloadThread: Thread? = null

        var onDownloadFinishedListener: OnDownloadFinishedListener? = null
        var onLinkNotFoundListener: OnLinkNotFoundListener? = null
        var onDownloadFailExceptionListener: onDownloadFailExceptionListener? = null
        var onDownloadStopListener: OnDownloadStopListener? = null

        @Volatile
        private var isPrivateDownload = false

        @Volatile
        private var stoppedFromNotification = false

        private var failureMessage: String? = null

        fun stop() {
            stop = true
        }

        /**
         * The user stopped the download from its notification: it stays paused until resumed, and
         * the stop listener is told once the download has ended.
         */
        fun stopFromNotification() {
            setPausedByUser(true)
            stoppedFromNotification = true
            stop = true
        }

        fun pause() {
            setPausedByUser(true)
            stop = true
        }

        fun resume() {
            setPausedByUser(false)
        }

        suspend fun isDownloadPaused(context: Context): Boolean =
            com.velvatra.videodownloader.isDownloadPaused(context)

        fun setIsPrivateDownload(isPrivate: Boolean) {
            isPrivateDownload = isPrivate
        }

        /**
         * The vault's folder for private downloads, the public downloads folder otherwise.
         */
        fun getDownloadFolder(): File? =
            if (isPrivateDownload) StorageUtils.getPrivateAlbumStorageDir(AppContext.getContext())
            else StorageUtils.getPublicDownloadedVideoStorageDir()

        val downloadFolder: File?
            @JvmName("currentDownloadFolder") get() = getDownloadFolder()

        /**
         * Creates the download folder if needed and returns its path ending with a separator.
         */
        fun prepareTargetDirectory(): String {
            val folder = getDownloadFolder() ?: throw IOException("No download folder")
            if (!folder.exists()) folder.mkdirs()
            return folder.absolutePath + File.separator
        }

        private fun isPausedByUser(context: Context): Boolean =
            context.getSharedPreferences(STATE_PREFS, Context.MODE_PRIVATE).getBoolean(PAUSED_KEY, false)

        private fun setPausedByUser(paused: Boolean) {
            val context = AppContext.getContext() ?: return
            context.getSharedPreferences(STATE_PREFS, Context.MODE_PRIVATE).edit()
                .putBoolean(PAUSED_KEY, paused).apply()
        }
    }
}
