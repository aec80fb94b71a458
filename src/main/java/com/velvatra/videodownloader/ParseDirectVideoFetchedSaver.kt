/*
 * Queues a video whose details were already fetched and then starts downloading. The saved queue
 * is loaded, an audio or video type and an optional custom name from the bottom sheet's text view
 * are worked out, and the entry is inserted at the top and saved. Only when the DownloadManager
 * service is not running are the top entry's fields copied into the app's download service intent,
 * and that service is started.
 */
package com.velvatra.videodownloader

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.velvatra.videodownloader.utils.DownloadQueuesNew
import com.velvatra.videodownloader.utils.LMvdApp
import com.velvatra.videodownloader.utils.Utils

/**
 * Puts the video described by the fetched details at the top of the download queue,
 * saves the queue and starts the download service when it is not already running.
 */
internal suspend fun saveFetchedDirectVideo(
    activity: FragmentActivity,
    selectedUrl: Array<String>,
    model: VideoDetailsModel?
) {
    val dq1 = DownloadQueuesNew.load(activity)

    // The type is "audio" whenever selectedUrl[1] contains "mp3" anywhere, for example
    // "clip.mp3?x=1". An empty value gives "video".
    val type = if (!TextUtils.isEmpty(selectedUrl[1]) && selectedUrl[1].contains("mp3")) {
        "audio"
    } else {
        "video"
    }
    // The name stays "" when the bottom sheet has no text view.
    var customName = ""
    if (BottomSheetUtility.fileNameTextView != null && BottomSheetUtility.fileNameTextView!!.text != null) {
        customName = BottomSheetUtility.fileNameTextView!!.text.toString()
        if (TextUtils.isEmpty(customName)) {
            customName = ""
        }
    }

    DownloadManager.setIsPrivateDownload(false)
    // A null model makes the size argument the string "null". selectedUrl[0] fills two argument
    // positions.
    dq1.insertToTop(
        "" + model?.size,
        selectedUrl[1],
        selectedUrl[0],
        customName,
        selectedUrl[0],
        false,
        "https://www.facebook.com",
        model?.bitmapPath ?: "",
        type,
        false
    )

    DownloadQueuesNew.save(activity, dq1)
    if (!Utils.isServiceRunning(DownloadManager::class.java, activity)) {
        // Each field of the queue's top entry is copied into the intent extras before
        // startService.
        val nextVideo = dq1.topVideo
        val intent1 = LMvdApp.instance!!.downloadService
        DownloadManager.stop()
        intent1!!.putExtra("link", nextVideo!!.link)
        intent1.putExtra("name", nextVideo.name)
        intent1.putExtra("type", nextVideo.type)
        intent1.putExtra("size", nextVideo.size)
        intent1.putExtra("page", nextVideo.page)
        intent1.putExtra("chunked", nextVideo.chunked)
        intent1.putExtra("website", nextVideo.website)
        LMvdApp.instance!!.startService(intent1)
    }
}
