/*
 * Queues a reel download from instaUrl. It first records the URL in the saved link history and
 * logs an analytics event. It then pushes the video onto the persisted download queue and, if the
 * download service is idle, starts that service with the queue's top entry. Each store is loaded,
 * changed and saved back in that order.
 */
package com.velvatra.videodownloader

import app.core.AnalyticsLogger

import android.content.Intent

import androidx.fragment.app.FragmentActivity

import com.velvatra.videodownloader.utils.DownloadQueuesNew
import com.velvatra.videodownloader.utils.DownloaderFirebaseEventName
import com.velvatra.videodownloader.utils.LMvdApp
import com.velvatra.videodownloader.utils.Utils

suspend fun startInstaReelsDownload(activity: FragmentActivity, instaUrl: String?, videoDetailsModel: VideoDetailsModel, videoData: String?, fileName: String?) {
    val downloadLinks = DownloadLinks.load(activity)!!
    // instaUrl must be non-null. The !! throws otherwise, before anything is saved.
    downloadLinks.insertToTop(instaUrl!!)
    downloadLinks.save(activity)
    AnalyticsLogger.logEvent(
        activity,
        DownloaderFirebaseEventName.FB_DOWNLOADER + DownloaderFirebaseEventName.EVENT_DOWNLOAD,
        DownloaderFirebaseEventName.FB_DOWNLOADER
    )
    val downloadQueues = DownloadQueuesNew.load(activity)
    // A null fileName becomes an empty name. videoData fills both the third and fifth arguments.
    downloadQueues.insertToTop(
        videoDetailsModel.size.toString() + "",
        "mp4",
        videoData,
        fileName ?: "",
        videoData,
        false,
        "https://www.facebook.com",
        videoDetailsModel.bitmapPath,
        "video",
        false
    )
    DownloadQueuesNew.save(activity, downloadQueues)
    // A service is started only when no DownloadManager service is running. Otherwise the new
    // entry is only saved in the queue.
    val isServiceRunning = Utils.isServiceRunning(DownloadManager::class.java, activity)
    if (!isServiceRunning) {
        val video = downloadQueues.topVideo
        val aebApp: LMvdApp? = LMvdApp.instance
        if (aebApp != null) {
            // Every call on the intent and on the video is null-safe, so a missing intent or top
            // video adds no extras rather than throwing.
            var downloadService: Intent? = aebApp.downloadService
            DownloadManager.stop()
            downloadService?.putExtra("link", video?.link)
            downloadService?.putExtra("name", video?.name)
            downloadService?.putExtra("type", video?.type)
            downloadService?.putExtra("size", video?.size)
            downloadService?.putExtra("page", video?.page)
            // chunked is passed as false when video is null or its flag is not true.
            downloadService?.putExtra("chunked", video?.chunked == true)
            downloadService?.putExtra("website", video?.website)
            aebApp.startService(downloadService)
        }
    }
}
