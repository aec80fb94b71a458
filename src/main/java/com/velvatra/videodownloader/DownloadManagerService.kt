/*
 * Runs one queued download at a time on the IntentService worker, reading the link, name, type and
 * header values from the intent extras. A link whose path ends in .m3u8 goes to HandleIntentTask;
 * a separate audio url means the video and audio are fetched to hidden files and muxed; anything
 * else is a single GET that continues a partial file with Range. Pause, resume and cancel arrive
 * as actions in onStartCommand and act through the companion's volatile stop flag and a paused
 * flag in shared preferences. On success the matching item leaves the persisted queue and is
 * recorded as completed, a broadcast goes out, and the next item starts unless a finish listener
 * is set.
 */
package com.velvatra.videodownloader

import android.content.Context
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import kotlin.jvm.internal.Ref

/**
 * As an IntentService, it feeds intents to onHandleIntent one after another on a single worker
 * thread, while onStartCommand runs on the main thread as each intent arrives.
 */
class DownloadManager : android.app.IntentService("DownloadManager") {

    /**
     * Built on first use and then reused for this service instance.
     */
    val okHttpClient: okhttp3.OkHttpClient by lazy {
        okhttp3.OkHttpClient.Builder()
            .followRedirects(true)
            .followSslRedirects(true)
            .connectTimeout(30, java.util.concurrent.TimeUnit.SECONDS)
            .readTimeout(60, java.util.concurrent.TimeUnit.SECONDS)
            .build()
    }

    /**
     * Non-null only while a progress notification is live. Clearing it at end, pause or cancel
     * makes later progress calls do nothing, so a closed notification does not reappear.
     */
    private var notificationBuilder: androidx.core.app.NotificationCompat.Builder? = null
    private var currentName: String? = null

    override fun onCreate() {
        super.onCreate()
        // Kept in the companion so the static pause and resume helpers can reach preferences and
        // notifications.
        appContext = applicationContext
        isRunning = true
    }

    /**
     * Control actions act at once on the main thread, even while a download is running. super
     * still queues the intent, but onHandleIntent returns early for it because it has no link
     * extra.
     */
    override fun onStartCommand(intent: android.content.Intent?, flags: Int, startId: Int): Int {
        when (intent?.action) {
            ACTION_PAUSE -> {
                pause()
                return super.onStartCommand(intent, flags, startId)
            }
            ACTION_RESUME -> {
                resume()
                // Clears the paused flag, then sends a new start intent for the queue's top item.
                kotlinx.coroutines.runBlocking { startTopOfQueue(applicationContext) }
                return super.onStartCommand(intent, flags, startId)
            }
            ACTION_CANCEL -> {
                stopFromNotification()
                return super.onStartCommand(intent, flags, startId)
            }
        }
        return super.onStartCommand(intent, flags, startId)
    }

    override fun onHandleIntent(intent: android.content.Intent?) {
        if (intent == null) return
        val link = intent.getStringExtra("link") ?: return
        // stop must be cleared here because the previous pause or cancel left it set.
        stop = false
        // Kept so that stopFromNotification can interrupt a blocking read on this thread.
        downloadThread = Thread.currentThread()
        prevDownloaded = 0
        totalSize = 0
        downloadSpeed = 0
        try {
            kotlinx.coroutines.runBlocking { handleDownload(intent, link) }
        } finally {
            // Cleared on every exit, so a later cancel does not interrupt an idle worker.
            downloadThread = null
        }
    }

    private suspend fun handleDownload(intent: android.content.Intent, link: String) {
        val name = intent.getStringExtra("name") ?: "video"
        val type = intent.getStringExtra("type") ?: "mp4"
        // Empty extras count as absent; startTopOfQueue sends "" when it has no value.
        val audioUrl = intent.getStringExtra("audioUrl")?.takeIf { it.isNotEmpty() }
        // The referer falls back to the page url, then to ""; it is sent as a header only when it
        // starts with http.
        val referer = intent.getStringExtra("referer")?.takeIf { it.isNotEmpty() }
            ?: intent.getStringExtra("page") ?: ""
        val ua = intent.getStringExtra("ua")?.takeIf { it.isNotEmpty() }
        val folder = if (isPrivateDownload) StorageUtils.getPrivateAlbumStorageDir(this) else getDownloadFolder()
        if (folder == null) {
            onDownloadFailExceptionListener?.onDownloadFailException(getString(R.string.downloads_folder_unavailable))
            return
        }
        folder.mkdirs()
        // Name "clip" and type "mp4" give clip.mp4; onFinished matches the queue's top item by
        // this same form.
        val fileName = "$name.$type"
        val target = File(folder, fileName)
        currentName = fileName
        val headers = mutableMapOf<String, String>()
        if (referer.startsWith("http")) headers["Referer"] = referer
        if (ua != null) headers["User-Agent"] = ua
        // Starts indeterminate; updates switch to a percentage once a total is known.
        showProgressNotification(fileName, 0, 0, true)
        val onStart: suspend (Long) -> Unit = { size -> totalSize = size }
        // Mirrors progress into the companion's volatile fields so it can be read from other
        // threads.
        val onProgress: suspend (Long, Long, Float) -> Unit = { done, total, speed ->
            prevDownloaded = done
            totalSize = total
            downloadSpeed = speed.toLong()
            updateProgressNotification(done, total)
        }
        try {
            // The query string is dropped before the test, so index.m3u8?token=x counts as HLS;
            // case is ignored.
            val isHls = link.substringBefore('?').endsWith(".m3u8", true)
            when {
                isHls -> HandleIntentTask(audioUrl, this, headers, link, fileName, folder.absolutePath, referer, onStart, onProgress)()
                audioUrl != null -> downloadSeparated(headers, link, audioUrl, target, onStart, onProgress)
                else -> downloadDirect(link, headers, target, onStart, onProgress)
            }
            // A stop that ended a copy quietly is routed to the stop branch below instead of being
            // reported as finished.
            if (stop) throw IOException("Stopped")
            onFinished(target)
        } catch (e: Throwable) {
            // Once stop is set, any exception counts as a pause or a cancel, because an interrupt
            // can surface as some other IOException.
            if (stop) {
                // A pause keeps its notification with Resume; a stop or cancel removes it.
                if (!stoppedByUser && getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_PAUSED, false)) {
                    showPausedNotification(fileName)
                } else cancelNotification()
                // Only pauses reach the stop listener. The flag is reset for the next download.
                if (!stoppedByUser) onDownloadStopListener?.onStopDownloading()
                stoppedByUser = false
            } else if (e is LinkNotFoundException) {
                cancelNotification()
                dropTopOfQueue()
                onLinkNotFoundListener?.onLinkNotFound()
            } else {
                showEndNotification(fileName, false)
                onDownloadFailExceptionListener?.onDownloadFailException(e.message)
            }
        }
    }

    /**
     * Continues a partial file with a Range header. A 206 reply appends from the existing length,
     * any other success rewrites the file from byte 0, and a 416 with a partial file is taken as
     * complete. Example: 3,000 bytes on disk and a 206 with a 7,000-byte body give a total of
     * 10,000, with progress starting at 3,000.
     */
    private suspend fun downloadDirect(
        url: String,
        headers: Map<String, String>,
        target: File,
        onStart: suspend (Long) -> Unit,
        onProgress: suspend (Long, Long, Float) -> Unit
    ) {
        val existing = if (target.exists()) target.length() else 0L
        val requestHeaders = headers.toMutableMap()
        if (existing > 0) requestHeaders["Range"] = "bytes=$existing-"
        GetUrlRequest(url, requestHeaders, this)().use { response ->
            if (response.code == 416 && existing > 0) {
                onStart(existing)
                onProgress(existing, existing, 0f)
                return
            }
            if (!response.isSuccessful) {
                if (response.code == 404 || response.code == 410) throw LinkNotFoundException(url)
                throw IOException("HTTP " + response.code)
            }
            val body = response.body ?: throw IOException("Empty body")
            // A server that ignores Range answers 200 with the whole file, so the file is
            // truncated and written again.
            val append = response.code == 206 && existing > 0
            val start = if (append) existing else 0L
            val length = body.contentLength()
            // An unknown length keeps the total at -1, which the notification shows as a byte
            // count without a percentage.
            val total = if (length > 0) start + length else -1L
            onStart(total)
            body.byteStream().use { input ->
                FileOutputStream(target, append).use { fos ->
                    val buf = ByteArray(8192)
                    var done = start
                    var lastMs = System.currentTimeMillis()
                    var lastBytes = 0L
                    while (true) {
                        // Checked before each read, so a pause takes effect within one buffer; the
                        // exception lands in handleDownload's stop branch.
                        if (stop) throw IOException("Stopped")
                        val n = input.read(buf)
                        if (n < 0) break
                        fos.write(buf, 0, n)
                        done += n
                        lastBytes += n
                        val dt = System.currentTimeMillis() - lastMs
                        // Speed is bytes per millisecond over each window of at least 500 ms;
                        // 250,000 bytes in 500 ms reports 500.
                        if (dt >= TIME_TO_TRIGGER_PROGRESS_MS) {
                            onProgress(done, total, lastBytes.toFloat() / dt)
                            lastMs = System.currentTimeMillis()
                            lastBytes = 0L
                        }
                    }
                    fos.flush()
                    // With an unknown length, total is set to done so the last report reads as
                    // 100%.
                    onProgress(done, if (total > 0) total else done, 0f)
                }
            }
        }
    }

    /**
     * Fetches the video track and then the audio track to hidden files next to the target, muxes
     * them into the target, and deletes both once muxing returns. onStart(100) and the closing
     * onProgress(100, 100) report on a 0–100 scale.
     */
    private suspend fun downloadSeparated(
        headers: Map<String, String>,
        videoUrl: String,
        audioUrl: String,
        target: File,
        onStart: suspend (Long) -> Unit,
        onProgress: suspend (Long, Long, Float) -> Unit
    ) {
        // Target clip.mp4 gives .clip.mp4.video and .clip.mp4.audio in the same folder.
        val videoTrack = File(target.parentFile, "." + target.name + ".video")
        val audioTrack = File(target.parentFile, "." + target.name + ".audio")
        onStart(100)
        val videoBytes = Ref.LongRef()
        val videoTotal = fetchTrack(videoUrl, headers, videoTrack, videoBytes) { done, total, speed ->
            reportVideoSizeProgress(done, total, speed, onProgress)
        }
        val audioBytes = Ref.LongRef()
        val audioTotal = fetchTrack(audioUrl, headers, audioTrack, audioBytes) { done, total, speed ->
            reportAudioSizeProgress(done, total, speed, onProgress)
        }
        // coroutineScope waits for anything the muxer launches before the temporary files are
        // deleted.
        val muxed = kotlinx.coroutines.coroutineScope {
            muxSeparatedMp4Tracks(videoTrack, audioTrack, target, videoTotal + audioTotal, onProgress)
        }
        videoTrack.delete()
        audioTrack.delete()
        if (!muxed) throw IOException(getString(R.string.download_output_failed))
        onProgress(100, 100, 0f)
    }

    /**
     * Unlike downloadDirect, it sends no Range header. It returns the written file's length, and
     * downloadSeparated passes the sum of both lengths to the muxer.
     */
    private suspend fun fetchTrack(
        url: String,
        headers: Map<String, String>,
        out: File,
        progressBytes: Ref.LongRef,
        onProgress: suspend (Long, Long, Float) -> Unit
    ): Long {
        GetUrlRequest(url, headers, this)().use { response ->
            if (!response.isSuccessful) {
                if (response.code == 404 || response.code == 410) throw LinkNotFoundException(url)
                throw IOException("HTTP " + response.code)
            }
            val body = response.body ?: throw IOException("Empty body")
            val total = body.contentLength()
            downloadDirectTrack(body, out, progressBytes, onProgress, total)
            return out.length()
        }
    }

    /**
     * Resolves the playlist to a media playlist, then hands the segment list and the resume state
     * to DownloadHlsLambda. A hidden .fileName.progress file holds the count of finished segments
     * and whether the init segment was written. It is read only when both it and the output exist,
     * and an unreadable one resets to a fresh start. After the loop the progress file is removed,
     * and the output length is reported as complete and returned.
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
        val playlist = resolveMediaPlaylist(url, headers)
        val file = File(path, fileName)
        val progFile = File(path, ".$fileName.progress")
        val segmentsDone = Ref.LongRef()
        val initWritten = Ref.BooleanRef()
        if (progFile.exists() && file.exists()) {
            try {
                DownloadHlsReadProgress(progFile, segmentsDone, initWritten)()
            } catch (e: IOException) {
                segmentsDone.element = 0
                initWritten.element = false
            }
        }
        // With nothing recorded as done, an existing output is deleted so a fresh run does not
        // start on stale bytes.
        if (segmentsDone.element == 0L && !initWritten.element && file.exists()) file.delete()
        val initUrl = Ref.ObjectRef<String?>()
        initUrl.element = playlist.initUrl
        onStart(0)
        kotlinx.coroutines.coroutineScope {
            DownloadHlsLambda(
                file, initUrl, initWritten, this@DownloadManager, headers, progFile,
                segmentsDone, playlist.segments, playlist.segments.size, onProgress
            )(this)
        }
        progFile.delete()
        val length = file.length()
        onProgress(length, length, 0f)
        return length
    }

    /**
     * Runs downloadHls for the video and then the audio into hidden .name.video and .name.audio
     * files, ignoring their onStart and wrapping their progress. It then muxes both into fileName,
     * deletes the temporary files, and throws if muxing failed.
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
    ): Long {
        val videoName = ".$fileName.video"
        val audioName = ".$fileName.audio"
        onStart(100)
        downloadHls(path, url, videoName, headers, referer, {}, VideoSizeProgress(onProgress)::invoke)
        downloadHls(path, audioUrl, audioName, headers, referer, {}, AudioSizeLambda(onProgress)::invoke)
        val videoTrack = File(path, videoName)
        val audioTrack = File(path, audioName)
        val finalFile = File(path, fileName)
        val muxed = kotlinx.coroutines.coroutineScope {
            muxVimeoHlsTracks(videoTrack, audioTrack, finalFile, videoTrack.length() + audioTrack.length(), onProgress)
        }
        videoTrack.delete()
        audioTrack.delete()
        if (!muxed) throw IOException(getString(R.string.download_output_failed))
        onProgress(100, 100, 0f)
        return finalFile.length()
    }

    /**
     * Blocks the calling thread for one segment and copies it into the open stream; it returns the
     * count left in the Ref passed to DownloadSegmentCopy.
     */
    fun downloadSegment(url: String, headers: Map<String, String>, fos: FileOutputStream): Long {
        val bytesRead = Ref.LongRef()
        val response = kotlinx.coroutines.runBlocking { GetUrlRequest(url, headers, this@DownloadManager)() }
        response.use {
            if (!it.isSuccessful) {
                if (it.code == 404 || it.code == 410) throw LinkNotFoundException(url)
                throw IOException("HTTP " + it.code + " for segment")
            }
            DownloadSegmentCopy(it, fos, bytesRead)()
        }
        return bytesRead.element
    }

    /**
     * Truncates and rewrites the file as an 8-byte segment count followed by one boolean byte.
     */
    fun saveProgress(progFile: File, segmentsDone: Long, initWritten: Boolean) {
        java.io.DataOutputStream(FileOutputStream(progFile, false)).use {
            it.writeLong(segmentsDone)
            it.writeBoolean(initWritten)
        }
    }

    /**
     * Absolute segment urls in playlist order, and the EXT-X-MAP init url or null.
     */
    internal class HlsPlaylist(val segments: List<String>, val initUrl: String?)

    private suspend fun fetchText(url: String, headers: Map<String, String>): String =
        GetUrlRequest(url, headers, this)().use { response ->
            if (!response.isSuccessful) {
                if (response.code == 404 || response.code == 410) throw LinkNotFoundException(url)
                throw IOException("HTTP " + response.code)
            }
            /**
             * A missing body becomes an empty text, which parses to no variants and no segments.
             */
            response.body?.string() ?: ""
        }

    /**
     * Goes one level deep: when the first playlist lists variants, the highest-bandwidth one is
     * fetched and parsed as the media playlist; otherwise the first text is parsed directly.
     */
    private suspend fun resolveMediaPlaylist(url: String, headers: Map<String, String>): HlsPlaylist {
        var playlistUrl = url
        var text = fetchText(playlistUrl, headers)
        val variant = parseBestVariant(playlistUrl, text)
        if (variant != null) {
            playlistUrl = variant
            text = fetchText(playlistUrl, headers)
        }
        return parseMediaPlaylist(playlistUrl, text)
    }

    override fun onDestroy() {
        isRunning = false
        kotlinx.coroutines.runBlocking { DestroyInterrupt()(this) }
        super.onDestroy()
    }

    /**
     * The queue's top item is removed only when its name.type equals the finished file's name; its
     * link, page and referer then go into the completed record.
     */
    private suspend fun onFinished(target: File) {
        val context = applicationContext
        val queues = com.velvatra.videodownloader.utils.DownloadQueuesNew.load(context)
        val top = queues.topVideo
        val finished = top?.takeIf { it.name + "." + it.type == target.name }
        if (finished != null) {
            queues.deleteTopVideo(context)
            com.velvatra.videodownloader.utils.DownloadQueuesNew.save(context, queues)
        }
        val completed = com.velvatra.videodownloader.datamodel.CompletedVideos.load(context)
        completed.addVideo(com.velvatra.videodownloader.datamodel.DownloadVideo().apply {
            name = target.name
            storagefilename = target.name
            storagePath = target.absolutePath
            type = target.extension
            fileType = finished?.fileType?.takeIf { it.isNotEmpty() } ?: "video"
            size = target.length().toString()
            link = finished?.link
            page = finished?.page
            website = finished?.website
            referer = finished?.referer
            updateTime = System.currentTimeMillis()
        })
        com.velvatra.videodownloader.datamodel.CompletedVideos.save(context, completed)
        showEndNotification(target.name, true)
        // Counted after any removal, so a top item that did not match is still included.
        val remaining = queues.list.size
        sendBroadcast(
            android.content.Intent(DOWNLOAD_FINISH_ACTION)
                .setPackage(packageName)
                .putExtra(REMAINING_TASK_EXTRA, remaining)
                .putExtra("path", target.absolutePath)
        )
        // When a finish listener is set, it decides what runs next; otherwise the next queued item
        // starts here.
        val listener = onDownloadFinishedListener
        if (listener != null) {
            listener.onDownloadFinished(target)
        } else if (remaining > 0) {
            startTopOfQueue(context)
        }
    }

    private suspend fun dropTopOfQueue() {
        val context = applicationContext
        val queues = com.velvatra.videodownloader.utils.DownloadQueuesNew.load(context)
        queues.deleteTopVideo(context)
        com.velvatra.videodownloader.utils.DownloadQueuesNew.save(context, queues)
    }

    /**
     * Channels exist only from API 26 on; the channel is created once, when the lookup finds none.
     */
    private fun ensureChannel() {
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
            val nm = getSystemService(NOTIFICATION_SERVICE) as android.app.NotificationManager
            if (nm.getNotificationChannel(CHANNEL_ID) == null) {
                nm.createNotificationChannel(
                    android.app.NotificationChannel(
                        CHANNEL_ID, getString(R.string.video_download), android.app.NotificationManager.IMPORTANCE_LOW
                    )
                )
            }
        }
    }

    private fun contentIntent(): android.app.PendingIntent {
        val open = android.content.Intent()
            .setClassName(this, "com.velvatra.videodownloader.DownloaderNotificationBridgeActivity")
            .putExtra("TAB", "downloads")
            .addFlags(android.content.Intent.FLAG_ACTIVITY_NEW_TASK)
        // Request code 0 with FLAG_UPDATE_CURRENT, so each call replaces the extras of the
        // previous PendingIntent.
        return android.app.PendingIntent.getActivity(this, 0, open, PENDING_FLAGS)
    }

    /**
     * Pause uses request code 1 and resume 2, and the cancel broadcast uses 3.
     */
    private fun actionIntent(action: String, requestCode: Int): android.app.PendingIntent =
        android.app.PendingIntent.getService(
            this, requestCode, android.content.Intent(this, DownloadManager::class.java).setAction(action), PENDING_FLAGS
        )

    private fun showProgressNotification(title: String, done: Long, total: Long, indeterminate: Boolean) {
        ensureChannel()
        // Cancel goes to a broadcast receiver with the notification id, not to ACTION_CANCEL on
        // this service.
        val cancel = android.app.PendingIntent.getBroadcast(
            this, 3,
            android.content.Intent(this, DownloadNotificationButtonReciever::class.java)
                .putExtra("notificationId", NOTIFICATION_ID),
            PENDING_FLAGS
        )
        val builder = androidx.core.app.NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification_small)
            .setContentTitle(title)
            .setContentIntent(contentIntent())
            .setOnlyAlertOnce(true)
            .setOngoing(true)
            .addAction(R.drawable.ic_video_pause, "Pause", actionIntent(ACTION_PAUSE, 1))
            .addAction(R.drawable.ic_cancel, getString(R.string.cancel), cancel)
        notificationBuilder = builder
        // The bar always uses a 0–100 scale filled from percent.
        builder.setProgress(100, percent(done, total), indeterminate)
        notify(builder.build())
    }

    private var lastNotificationMs = 0L

    private fun updateProgressNotification(done: Long, total: Long) {
        val builder = notificationBuilder ?: return
        val now = System.currentTimeMillis()
        // Posts at most once per 500 ms and drops faster calls, even a last one that lands inside
        // the window.
        if (now - lastNotificationMs < TIME_TO_TRIGGER_PROGRESS_MS) return
        lastNotificationMs = now
        builder.setProgress(100, percent(done, total), total <= 0)
        // A known total shows a percentage; otherwise it shows the bytes so far as a short size.
        builder.setContentText(if (total > 0) "${percent(done, total)}%" else android.text.format.Formatter.formatShortFileSize(this, done))
        notify(builder.build())
    }

    private fun showEndNotification(title: String, success: Boolean) {
        ensureChannel()
        notificationBuilder = null
        val builder = androidx.core.app.NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification_small)
            .setContentTitle(title)
            .setContentText(getString(if (success) R.string.download_completed else R.string.download_failed))
            .setContentIntent(contentIntent())
            .setAutoCancel(true)
        notify(builder.build())
    }

    private fun showPausedNotification(title: String) {
        ensureChannel()
        notificationBuilder = null
        val builder = androidx.core.app.NotificationCompat.Builder(this, CHANNEL_ID)
            .setSmallIcon(R.drawable.ic_notification_small)
            .setContentTitle(title)
            .setContentIntent(contentIntent())
            .addAction(R.drawable.ic_video_play, "Resume", actionIntent(ACTION_RESUME, 2))
            .setAutoCancel(true)
        notify(builder.build())
    }

    /**
     * A SecurityException from posting is ignored, so the download keeps running without a
     * notification.
     */
    private fun notify(notification: android.app.Notification) {
        try {
            androidx.core.app.NotificationManagerCompat.from(this).notify(NOTIFICATION_ID, notification)
        } catch (e: SecurityException) {
        }
    }

    private fun cancelNotification() {
        notificationBuilder = null
        androidx.core.app.NotificationManagerCompat.from(this).cancel(NOTIFICATION_ID)
    }

    /**
     * Raised on 404 or 410; handleDownload drops the item from the queue for it.
     */
    class LinkNotFoundException(url: String) : IOException("Not found: $url")

    interface OnDownloadFinishedListener {
        fun onDownloadFinished(downLoadedFile: File?)
    }

    interface OnLinkNotFoundListener {
        fun onLinkNotFound()
    }

    interface onDownloadFailExceptionListener {
        fun onDownloadFailException(message: String?)
    }

    interface OnDownloadStopListener {
        fun onStopDownloading()
    }

    companion object {
        const val ACTION_PAUSE = "com.velvatra.videodownloader.action.PAUSE_DOWNLOAD"
        const val ACTION_RESUME = "com.velvatra.videodownloader.action.RESUME_DOWNLOAD"
        const val ACTION_CANCEL = "com.velvatra.videodownloader.action.CANCEL_DOWNLOAD"
        const val NOTIFICATION_ID = 7401
        private const val CHANNEL_ID = "video_downloader_channel"
        private const val TIME_TO_TRIGGER_PROGRESS_MS = 500L
        private val PENDING_FLAGS =
            android.app.PendingIntent.FLAG_UPDATE_CURRENT or android.app.PendingIntent.FLAG_IMMUTABLE
        private const val PREFS = "download_state"
        private const val KEY_PAUSED = "download_paused_by_user"

        /**
         * Polled by the copy loop. stop, pause and stopFromNotification set it, and each
         * onHandleIntent clears it.
         */
        @Volatile
        @JvmStatic
        var stop: Boolean = false

        /**
         * Tells a user cancel apart from a pause when the worker handles the stop.
         */
        @Volatile
        private var stoppedByUser = false

        @Volatile
        var prevDownloaded: Long = 0

        @Volatile
        var totalSize: Long = 0

        @Volatile
        var downloadSpeed: Long = 0

        @Volatile
        var downloadThread: Thread? = null

        /**
         * True from onCreate to onDestroy; startIfIdle reads it.
         */
        @Volatile
        var isRunning: Boolean = false
            private set

        var isPrivateDownload: Boolean = false
            private set

        var onDownloadFinishedListener: OnDownloadFinishedListener? = null
        var onLinkNotFoundListener: OnLinkNotFoundListener? = null
        var onDownloadFailExceptionListener: onDownloadFailExceptionListener? = null
        var onDownloadStopListener: OnDownloadStopListener? = null

        @Volatile
        private var appContext: Context? = null

        fun setIsPrivateDownload(isPrivate: Boolean) {
            isPrivateDownload = isPrivate
        }

        fun stop() {
            stop = true
        }

        /**
         * The paused flag is written before stop is raised, so the worker's catch sees it and
         * keeps a notification with Resume.
         */
        fun pause() {
            setPaused(true)
            stoppedByUser = false
            stop = true
            appContext?.let { context ->
                val queuesName = currentTopName(context)
                if (queuesName != null) {
                    (context as? DownloadManager)?.showPausedNotification(queuesName)
                        ?: NotificationHelper.showPaused(context, queuesName)
                }
            }
        }

        fun resume() {
            setPaused(false)
        }

        /**
         * The user flag is set before stop so the worker removes the notification instead of
         * showing Resume; the interrupt frees a thread blocked in a read.
         */
        fun stopFromNotification() {
            stoppedByUser = true
            stop = true
            setPaused(true)
            downloadThread?.interrupt()
        }

        /**
         * Also records the application context so later pause and resume calls can reach
         * preferences.
         */
        suspend fun isDownloadPaused(context: Context): Boolean {
            appContext = context.applicationContext
            return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_PAUSED, false)
        }

        /**
         * Does nothing until onCreate, isDownloadPaused or startTopOfQueue has set appContext.
         */
        private fun setPaused(paused: Boolean) {
            appContext?.getSharedPreferences(PREFS, Context.MODE_PRIVATE)?.edit()?.putBoolean(KEY_PAUSED, paused)?.apply()
        }

        private fun currentTopName(context: Context): String? = kotlinx.coroutines.runBlocking {
            com.velvatra.videodownloader.utils.DownloadQueuesNew.load(context).topVideo?.let { it.name + "." + it.type }
        }

        /**
         * The getter gets a different JVM name because its default name would clash with
         * getDownloadFolder below.
         */
        @get:JvmName("downloadFolderOrNull")
        val downloadFolder: File?
            get() = getDownloadFolder()

        fun getDownloadFolder(): File? = StorageUtils.getPublicDownloadedVideoStorageDir()

        /**
         * Creates the folder when needed and returns its path ending in the separator, ready for a
         * file name; throws when there is no folder.
         */
        fun prepareTargetDirectory(): String {
            val folder = getDownloadFolder() ?: throw IOException("No download folder")
            if (!folder.exists()) folder.mkdirs()
            return folder.absolutePath + File.separator
        }

        /**
         * Sends a start intent only when no service instance is alive.
         */
        suspend fun startIfIdle(context: Context) {
            if (!isRunning) {
                stop()
                startTopOfQueue(context)
            }
        }

        /**
         * Sends the persisted queue's top item as extras, with per-link extra info overriding the
         * item's audio url, referer and user agent. Missing values go as "", which handleDownload
         * treats as absent. An empty queue sends nothing.
         */
        suspend fun startTopOfQueue(context: Context) {
            appContext = context.applicationContext
            val top = com.velvatra.videodownloader.utils.DownloadQueuesNew.load(context).topVideo ?: return
            val info = top.link?.let { com.velvatra.videodownloader.utils.ExtraDownloadInfo.getInfo(context, it) }
            val service = android.content.Intent(context, DownloadManager::class.java)
                .putExtra("link", top.link)
                .putExtra("name", top.name)
                .putExtra("type", top.type)
                .putExtra("size", top.size)
                .putExtra("page", top.page)
                .putExtra("chunked", top.chunked)
                .putExtra("website", top.website)
                .putExtra("audioUrl", info?.audioUrl ?: top.audioUrl ?: "")
                .putExtra("referer", info?.referer ?: top.referer ?: "")
                .putExtra("ua", info?.ua ?: top.userAgent ?: "")
            context.startService(service)
        }

        /**
         * Clamped to 0–100 and 0 when the total is unknown; 250 of 1000 gives 25.
         */
        internal fun percent(done: Long, total: Long): Int =
            if (total > 0) ((done * 100) / total).coerceIn(0, 100).toInt() else 0

        /**
         * Picks the #EXT-X-STREAM-INF entry with the highest BANDWIDTH; its uri is the next
         * non-empty, non-comment line. A missing bandwidth counts as 0, which still beats the
         * starting -1, and ties keep the first entry. For example, 800000 and 2500000 pick the
         * second. A media playlist yields null.
         */
        internal fun parseBestVariant(baseUrl: String, text: String): String? {
            val lines = text.lines().map { it.trim() }
            var best: String? = null
            var bestBandwidth = -1L
            for (i in lines.indices) {
                val line = lines[i]
                if (!line.startsWith("#EXT-X-STREAM-INF")) continue
                val bandwidth = Regex("BANDWIDTH=(\\d+)").find(line)?.groupValues?.get(1)?.toLongOrNull() ?: 0L
                val uri = lines.drop(i + 1).firstOrNull { it.isNotEmpty() && !it.startsWith("#") } ?: continue
                if (bandwidth > bestBandwidth) {
                    bestBandwidth = bandwidth
                    best = resolveUrl(baseUrl, uri)
                }
            }
            return best
        }

        /**
         * Every non-comment line is a segment in order. The last EXT-X-MAP URI becomes the init
         * url, and other tags such as #EXTINF are skipped.
         */
        internal fun parseMediaPlaylist(baseUrl: String, text: String): HlsPlaylist {
            val segments = ArrayList<String>()
            var initUrl: String? = null
            for (raw in text.lines()) {
                val line = raw.trim()
                if (line.isEmpty()) continue
                if (line.startsWith("#EXT-X-MAP")) {
                    val uri = Regex("URI=\"([^\"]+)\"").find(line)?.groupValues?.get(1)
                    if (uri != null) initUrl = resolveUrl(baseUrl, uri)
                } else if (!line.startsWith("#")) {
                    segments.add(resolveUrl(baseUrl, line))
                }
            }
            return HlsPlaylist(segments, initUrl)
        }

        /**
         * Relative uris resolve against the playlist url, so seg1.ts under .../video/index.m3u8
         * becomes .../video/seg1.ts; a base that fails to parse returns the uri unchanged.
         */
        internal fun resolveUrl(baseUrl: String, uri: String): String =
            try {
                java.net.URI(baseUrl).resolve(uri).toString()
            } catch (e: Exception) {
                uri
            }
    }

    /**
     * Posts the paused notification from a plain Context, with the same channel, id and Resume
     * action as showPausedNotification but no content intent.
     */
    private object NotificationHelper {
        fun showPaused(context: Context, title: String) {
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O) {
                val nm = context.getSystemService(NOTIFICATION_SERVICE) as android.app.NotificationManager
                if (nm.getNotificationChannel(CHANNEL_ID) == null) {
                    nm.createNotificationChannel(
                        android.app.NotificationChannel(
                            CHANNEL_ID, context.getString(R.string.video_download), android.app.NotificationManager.IMPORTANCE_LOW
                        )
                    )
                }
            }
            val resume = android.app.PendingIntent.getService(
                context, 2, android.content.Intent(context, DownloadManager::class.java).setAction(ACTION_RESUME), PENDING_FLAGS
            )
            val notification = androidx.core.app.NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_notification_small)
                .setContentTitle(title)
                .addAction(R.drawable.ic_video_play, "Resume", resume)
                .setAutoCancel(true)
                .build()
            try {
                androidx.core.app.NotificationManagerCompat.from(context).notify(NOTIFICATION_ID, notification)
            } catch (e: SecurityException) {
            }
        }
    }
}
