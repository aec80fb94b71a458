/*
 * Receives the outcome of a video-details fetch and, only on success, queues and starts the
 * download. onFetched first returns if the activity is no longer alive, then logs an analytics
 * event. Next it launches a coroutine in the activity's lifecycleScope, which is cancelled when
 * the activity is destroyed. That coroutine loads the queue, inserts an entry using selectedUrl[0]
 * as link and page, saves it, and starts the service when it is not already running. onPreFetch
 * and onUnFetched do nothing.
 */
package com.velvatra.videodownloader

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.core.AnalyticsLogger
import com.example.resources.ThemeUtils
import com.velvatra.videodownloader.utils.DownloadQueuesNew
import com.velvatra.videodownloader.utils.DownloaderFirebaseEventName
import com.velvatra.videodownloader.utils.LMvdApp
import com.velvatra.videodownloader.utils.Utils
import kotlinx.coroutines.launch

/**
 * selectedUrl is read at indices 0 and 1, so it needs at least two elements.
 */
class FetchedVideoListener(
    private val activity: FragmentActivity,
    private val selectedUrl: Array<String?>,
    private val ext: String
) : VideoDetailsFetcher.FetchDetailsListenerWithModel {
    override fun onPreFetch() {

    }

    override fun onFetched(videoDetailsModelnew: VideoDetailsModel?) {
        // A dead activity skips analytics, queuing and service start alike.
        if (!ThemeUtils.isActivityAlive(activity)) return
        AnalyticsLogger.logEvent(
            activity,
            DownloaderFirebaseEventName.FB_DOWNLOADER + DownloaderFirebaseEventName.EVENT_DOWNLOAD,
            DownloaderFirebaseEventName.FB_DOWNLOADER
        )

        activity.lifecycleScope.launch {
            val dqn: DownloadQueuesNew = DownloadQueuesNew.load(activity)
            var videoType: String? = "video"
            // Example: selectedUrl[1] = "mp3" gives "audio", while null or empty gives "video".
            if (!TextUtils.isEmpty(selectedUrl[1]) && selectedUrl[1]!!.contains("mp3")) videoType =
                "audio"
            var fileName = ""
            if (BottomSheetUtility.fileNameTextView != null) {
                if (BottomSheetUtility.fileNameTextView!!.text != null) {
                    fileName = BottomSheetUtility.fileNameTextView!!.text.toString()
                    if (!TextUtils.isEmpty(fileName)) {
                    }
                }
            }
            DownloadManager.setIsPrivateDownload(false)

            // Unlike the top-level helpers, this inserts unconditionally. With a null model the
            // size string becomes "null" and the bitmap path is "".
            dqn.insertToTop(
                (("" + videoDetailsModelnew?.size)) as String?,
                ext,
                selectedUrl[0],
                fileName,
                selectedUrl[0],
                false,
                "https://www.facebook.com",
                videoDetailsModelnew?.bitmapPath ?: "",
                videoType,
                false
            )

            DownloadQueuesNew.save(activity, dqn)

            // Here the service start does not depend on the queue size.
            if (!Utils.isServiceRunning(
                    DownloadManager::class.java,
                    activity
                )
            ) {
                // The top item is read after the save, from the same in-memory queue.
                val video = dqn.topVideo
                val app = LMvdApp.instance!!
                val intt = app.downloadService
                DownloadManager.stop()
                intt!!.putExtra("link", video!!.link)
                intt.putExtra("name", video.name)
                intt.putExtra("type", video.type)
                intt.putExtra("size", video.size)
                intt.putExtra("page", video.page)
                intt.putExtra("chunked", video.chunked)
                intt.putExtra("website", video.website)
                LMvdApp.instance!!.startService(intt)
            }
        }

    }

    /**
     * A failed fetch adds nothing to the queue.
     */
    override fun onUnFetched(message: String?, videoDetailsModel: VideoDetailsModel?) {

    }

}
