/*
 * Records the reel URL at the top of the saved link history, logs a download analytics event, and
 * adds the video to the persisted download queue. If the download service is not already running,
 * it then starts that service with the queue's top entry. The queue is saved before the service
 * check, so the new item is already stored when the service is launched.
 */
package com.velvatra.videodownloader

import app.core.AnalyticsLogger
import android.content.Intent
import androidx.fragment.app.FragmentActivity
import com.velvatra.videodownloader.utils.DownloadProgressVideo
import com.velvatra.videodownloader.utils.DownloadQueuesNew
import com.velvatra.videodownloader.utils.DownloaderFirebaseEventName
import com.velvatra.videodownloader.utils.LMvdApp
import com.velvatra.videodownloader.utils.Utils

internal suspend fun downloadInstaReel(
    activity: FragmentActivity,
    instaUrl: String?,
    videoDetailsModel: VideoDetailsModel,
    videoData: String,
    filename: String?,
) {
    // The `!!` assertions make a null link history or a null instaUrl throw here, before anything
    // is logged or queued.
    val downloadLinks = DownloadLinks.load(activity)!!
    downloadLinks.insertToTop(instaUrl!!)
    downloadLinks.save(activity)
    AnalyticsLogger.logEvent(
        activity, DownloaderFirebaseEventName.FB_DOWNLOADER +
                DownloaderFirebaseEventName.EVENT_DOWNLOAD,
        DownloaderFirebaseEventName.FB_DOWNLOADER
    )

    // Save the download item, in the downloads queue.
    val downloadItems = DownloadQueuesNew.load(activity)
    // Arguments are positional for insertToTop; videoData fills two of the slots, and the size is
    // turned into text by concatenating it with a string.
    downloadItems.insertToTop(
        "" + videoDetailsModel.size,
        "mp4",
        videoData,
        filename ?: "",
        videoData,
        false,
        "https://www.facebook.com",
        videoDetailsModel.bitmapPath,
        "video",
        false
    )
    DownloadQueuesNew.save(activity, downloadItems)

    // Start the download service, if it's not already running.
    if (!Utils.isServiceRunning(
            DownloadManager::class.java,
            activity
        )
    ) {
        // Retrieve the top video, from the videos list.
        val video: DownloadProgressVideo? = downloadItems.topVideo

        // Initialize the `DownloadManager` service, and pass it the relevant information. Then start the service.
        if (LMvdApp.instance != null) {
            // Each extra is read from the queue's top entry through `?.`, so a missing intent or
            // entry leaves that step or value null instead of throwing.
            val downloadService: Intent? = LMvdApp.instance?.downloadService
            DownloadManager.stop()
            downloadService?.putExtra("link", video?.link)
            downloadService?.putExtra("name", video?.name)
            downloadService?.putExtra("type", video?.type)
            downloadService?.putExtra("size", video?.size)
            downloadService?.putExtra("page", video?.page)
            // `== true` turns a null or false chunked flag into false, so this extra is always a
            // Boolean.
            downloadService?.putExtra("chunked", video?.chunked == true)
            downloadService?.putExtra("website", video?.website)
            LMvdApp.instance?.startService(downloadService)
        }
    }
}
