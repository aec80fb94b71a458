/*
 * Queues a download for an already known video URL and thumbnail, following the same load, insert,
 * save and start sequence as the fetch listener. The function suspends, and it prepends an entry
 * only when videoData is non-null. It also updates the bottom sheet's progress count before
 * saving, then starts the download service from the top entry when none is running.
 */
package com.velvatra.videodownloader

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.velvatra.videodownloader.utils.DownloadQueuesNew
import com.velvatra.videodownloader.utils.LMvdApp
import com.velvatra.videodownloader.utils.Utils

suspend fun saveDownloadedVideo(
        activity: FragmentActivity,
        selectedUrl: Array<String>,
        videoData: String?,
        thumNail: String?
) {
    val frLst =
        DownloadQueuesNew.load(activity)

    var type = "video"
    // Only a second entry ending in "mp3" gives type "audio". Index 2 is read as the size below,
    // so selectedUrl needs at least three entries.
    if (!TextUtils.isEmpty(selectedUrl[1])) {
        if (selectedUrl[1].endsWith("mp3")) {
            type = "audio"
        }
    }


    var fileName = ""
    if (BottomSheetUtility.fileNameTextView != null && BottomSheetUtility.fileNameTextView!!.text != null) {
        fileName = BottomSheetUtility.fileNameTextView!!.text.toString()
        if (TextUtils.isEmpty(fileName)) {

        }
    }


    DownloadManager.setIsPrivateDownload(false)
    // With null videoData nothing is inserted, yet the queue is still saved and the service may
    // start for an entry already on top.
    if (null != videoData) {
        frLst.insertToTop(
            "" + selectedUrl[2],
            selectedUrl[1],
            videoData,
            fileName,
            videoData,
            false,
            "https://www.facebook.com",
            thumNail ?: "",
            type,
            false
        )
    }
    // The progress text shows the queue length, e.g. 3 after inserting into a queue of 2. An empty
    // list leaves it untouched, and a null list throws.
    if (frLst.list!!.size > 0) {
        BottomSheetUtility.setProgressTextView(activity, frLst.list!!.size)
    }
    DownloadQueuesNew.save(activity, frLst)
    if (!Utils.isServiceRunning(
            DownloadManager::class.java,
            activity
        )
    ) {
        val topVideo = frLst.topVideo
        // When the queue is empty or the app instance is missing, the service start is skipped and
        // nothing throws.
        if (topVideo != null && LMvdApp.instance != null) {
            val app = LMvdApp.instance!!
            val service = app.downloadService
            DownloadManager.stop()
            service!!.putExtra("link", topVideo!!.link)
            service.putExtra("name", topVideo.name)
            service.putExtra("type", topVideo.type)
            service.putExtra("size", topVideo.size)
            service.putExtra("page", topVideo.page)
            service.putExtra("chunked", topVideo.chunked)
            service.putExtra("website", topVideo.website)
            app.startService(service)
        }
    }

}
