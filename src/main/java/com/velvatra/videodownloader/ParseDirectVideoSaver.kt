/*
 * Queues a parsed direct video and starts downloading, following the same path as
 * saveFetchedDirectVideo. Here the link and thumbnail arrive as separate arguments and the size
 * comes from selectedUrl[2]. Nothing is inserted when videoData is null. After the insert, the
 * bottom sheet progress shows the queue length. The service is started only when it is not running
 * and both the app instance and a top entry exist.
 */
package com.velvatra.videodownloader

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.velvatra.videodownloader.utils.DownloadQueuesNew
import com.velvatra.videodownloader.utils.LMvdApp
import com.velvatra.videodownloader.utils.Utils

/**
 * Puts the parsed direct video at the top of the download queue, saves the queue
 * and starts the download service when it is not already running.
 */
internal suspend fun saveParsedDirectVideo(
    activity: FragmentActivity,
    selectedUrl: Array<String>,
    videoData: String?,
    thumNail: String?
) {
    val dq1 = DownloadQueuesNew.load(activity)
    val type = if (!TextUtils.isEmpty(selectedUrl[1]) && selectedUrl[1].contains("mp3")) {
        "audio"
    } else {
        "video"
    }
    var customName = ""
    if (BottomSheetUtility.fileNameTextView != null && BottomSheetUtility.fileNameTextView!!.text != null) {
        customName = BottomSheetUtility.fileNameTextView!!.text.toString()
        if (TextUtils.isEmpty(customName)) {
            customName = ""
        }
    }

    DownloadManager.setIsPrivateDownload(false)
    // With a null videoData the queue is still saved, and the service can still be started on
    // whatever entry is already at the top.
    if (videoData != null) {
        dq1.insertToTop(
            "" + selectedUrl[2],
            selectedUrl[1],
            videoData,
            customName,
            videoData,
            false,
            "https://www.facebook.com",
            thumNail ?: "",
            type,
            false
        )

    }

    // The progress view receives the queue length. For example, inserting into a queue of 2 shows
    // 3.
    if (dq1.list.isNotEmpty()) {
        BottomSheetUtility.setProgressTextView(activity, dq1.list.size)
    }

    DownloadQueuesNew.save(activity, dq1)
    if (!Utils.isServiceRunning(DownloadManager::class.java, activity)) {
        val nextVideo = dq1.topVideo
        // A missing app instance or an empty queue skips starting the service instead of failing
        // on the !! dereferences below.
        if (LMvdApp.instance != null && nextVideo != null) {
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
}
