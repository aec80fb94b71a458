/*
 * Queues a media entry built from fetched details and starts the download service when that
 * service is not already running. It loads the stored queue, picks "audio" or "video" from the
 * second URL element, reads an optional file name from the bottom sheet, inserts the entry,
 * refreshes the progress label and saves the queue. The service intent is then filled from the
 * queue's top entry.
 */
package com.velvatra.videodownloader

import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.velvatra.videodownloader.utils.DownloadQueuesNew
import com.velvatra.videodownloader.utils.LMvdApp
import com.velvatra.videodownloader.utils.Utils

/**
 * selectedUrl must hold at least two elements, since index 1 is read without a bounds check.
 */
suspend fun insertFetchedInstVideo(
    activity: FragmentActivity,
    selectedUrl: Array<String>,
    videoData: String?,
    videoDetailsModel: VideoDetailsModel
) {
    val dqn = DownloadQueuesNew.load(activity)
    var ext = "video"
    // For example, a second element ending in ".mp3" gives "audio", while an empty one or one
    // ending in ".mp4" keeps "video".
    if (!TextUtils.isEmpty(selectedUrl[1]) && selectedUrl[1].contains("mp3")) {
        ext = "audio"
    }
    var userdefinedfileName = ""
    if (BottomSheetUtility.fileNameTextView != null && BottomSheetUtility.fileNameTextView!!.getText() != null) {
        userdefinedfileName = BottomSheetUtility.fileNameTextView!!.getText().toString()
        if (!TextUtils.isEmpty(userdefinedfileName)) {
        }
    }
    DownloadManager.setIsPrivateDownload(false)
    // With null videoData nothing is inserted, but the queue is still saved and the service may
    // still start for an entry already at the top.
    videoData?.let {
        dqn.insertToTop(
            "" + videoDetailsModel.size,
            selectedUrl[1], videoData, userdefinedfileName, videoData, false,
            "https://www.facebook.com",
            videoDetailsModel.bitmapPath, ext,false
        )
    }
    if (dqn.list.size > 0) {
        BottomSheetUtility.setProgressTextView(activity, dqn.list.size)
    }
    DownloadQueuesNew.save(activity, dqn)
    // The service starts only when both the top entry and the app instance exist, and its extras
    // are copied field by field from that entry.
    if (!Utils.isServiceRunning(DownloadManager::class.java, (activity))) {
        val topVideo = dqn.topVideo
        if (topVideo != null && LMvdApp.instance != null) {
            val downloadService: Intent? =
                LMvdApp.instance!!.downloadService
            DownloadManager.stop()
            downloadService!!.putExtra("link", topVideo!!.link)
            downloadService.putExtra("name", topVideo.name)
            downloadService.putExtra("type", topVideo.type)
            downloadService.putExtra("size", topVideo.size)
            downloadService.putExtra("page", topVideo.page)
            downloadService.putExtra("chunked", topVideo.chunked)
            downloadService.putExtra("website", topVideo.website)
            LMvdApp.instance!!.startService(downloadService)
        }
    }
}
