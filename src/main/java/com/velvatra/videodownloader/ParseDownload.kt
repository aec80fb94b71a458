/*
 * Queues a parsed video for download under the name currently shown in BottomSheetUtility's
 * filename view. It then updates the bottom sheet's progress count, saves the queue and starts the
 * download service if it is not already running. The entry is marked as a non-private download
 * before it is inserted.
 */
package com.velvatra.videodownloader

import android.text.TextUtils

import androidx.fragment.app.FragmentActivity

import com.velvatra.videodownloader.utils.DownloadQueuesNew
import com.velvatra.videodownloader.utils.LMvdApp
import com.velvatra.videodownloader.utils.Utils

suspend fun startParseDownload(
    activity: FragmentActivity,
    videoDetailsModel: VideoDetailsModel,
    ext: String?,
    videoData: String?
) {
    val downloadQueues = DownloadQueuesNew.load(activity)
    var defaultfName = ""
    val fileNameTextView = BottomSheetUtility.fileNameTextView
    // This falls back to the empty default when the view is missing or holds null text. For
    // example, a view showing clip.mp4 yields exactly that string.
    defaultfName = if (fileNameTextView != null) {
        if (fileNameTextView.text != null) {
            fileNameTextView.text.toString()
        } else {
            defaultfName
        }
    } else {
        defaultfName
    }
    if (TextUtils.isEmpty(defaultfName)) {
    }
    DownloadManager.setIsPrivateDownload(false)
    // ext is passed through as the second argument, and videoData fills both the third and fifth.
    downloadQueues.insertToTop(
        videoDetailsModel.size.toString() + "",
        ext,
        videoData,
        defaultfName,
        videoData,
        false,
        "https://www.facebook.com",
        videoDetailsModel.bitmapPath,
        "video",
        false
    )
    // The progress text is given the size of the whole queue, not just the new entry.
    if (downloadQueues.list.size > 0) {
        BottomSheetUtility.setProgressTextView(activity, downloadQueues.list.size)
    }
    DownloadQueuesNew.save(activity, downloadQueues)
    if (!Utils.isServiceRunning(DownloadManager::class.java, activity)) {
        val video = downloadQueues.topVideo
        val aebApp: LMvdApp? = LMvdApp.instance
        if (aebApp != null) {
            // The service intent and the top video must be non-null here. Each !! throws
            // otherwise, after the queue is already saved.
            val downloadService = aebApp.downloadService
            DownloadManager.stop()
            downloadService!!.putExtra("link", video!!.link)
            downloadService.putExtra("name", video.name)
            downloadService.putExtra("type", video.type)
            downloadService.putExtra("size", video.size)
            downloadService.putExtra("page", video.page)
            downloadService.putExtra("chunked", video.chunked)
            downloadService.putExtra("website", video.website)
            aebApp.startService(downloadService)
        }
    }
}
