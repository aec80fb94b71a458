/*
 * Adds a video picked from a parsed page to the persisted download queue, using the selected
 * extension and link. The file name comes from the bottom sheet's shared file-name view. It
 * refreshes the sheet's progress count, saves the queue, and, when the download service is not
 * running, starts it with the queue's top entry. Unlike the reel path, it clears the
 * private-download flag first and asserts that the service intent and the top entry exist.
 */
package com.velvatra.videodownloader

import android.content.Intent
import androidx.fragment.app.FragmentActivity
import android.text.TextUtils
import com.velvatra.videodownloader.BottomSheetUtility.Companion.fileNameTextView
import com.velvatra.videodownloader.utils.DownloadProgressVideo
import com.velvatra.videodownloader.utils.DownloadQueuesNew
import com.velvatra.videodownloader.utils.LMvdApp
import com.velvatra.videodownloader.utils.Utils

internal suspend fun downloadParsedVideo(
    activity: FragmentActivity,
    videoDetailsModel: VideoDetailsModel,
    selectedExt: String,
    selectedLink: String,
) {

    // Save the download item, in the downloads queue.
    val downloadItems = DownloadQueuesNew.load(activity)
    // Falls back to an empty name when the shared view or its text is null, so the queue never
    // receives a null file name.
    var filename: String = if (fileNameTextView != null && fileNameTextView!!.text != null) {
        fileNameTextView!!.text.toString()
    } else {
        ""
    }
    if (TextUtils.isEmpty(filename)) {
    }
    // Runs before insertToTop, so the flag is already false when this item is queued.
    DownloadManager.setIsPrivateDownload(false)
    downloadItems.insertToTop(
        "" + videoDetailsModel.size,
        selectedExt,
        selectedLink,
        filename,
        selectedLink,
        false,
        "https://www.facebook.com",
        videoDetailsModel.bitmapPath,
        "video",
        false
    )
    // Shows the current queue length; for example, with two downloads already waiting, the sheet
    // shows 3.
    if (downloadItems.list.size > 0) {
        BottomSheetUtility.setProgressTextView(activity, downloadItems.list.size)
    }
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
            // Here the intent and the top entry are asserted with `!!`, so a null intent or an
            // empty queue throws instead of starting the service with null extras.
            val downloadService: Intent? = LMvdApp.instance!!.downloadService
            DownloadManager.stop()
            downloadService!!.putExtra("link", video!!.link)
            downloadService.putExtra("name", video.name)
            downloadService.putExtra("type", video.type)
            downloadService.putExtra("size", video.size)
            downloadService.putExtra("page", video.page)
            downloadService.putExtra("chunked", video.chunked)
            downloadService.putExtra("website", video.website)
            LMvdApp.instance!!.startService(downloadService)
        }
    }
}
