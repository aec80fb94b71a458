/*
 * Queues one download whose details were not fetched, naming it from the user's input and typing
 * it from ext. The name comes from the bottom sheet text view, then fileName, then
 * userDefinedFileName. The queue is loaded, given a new top entry, counted for the progress text
 * and saved. The service is started only when it is not running and the queue holds fewer than two
 * items. All Android calls use the activity parameter rather than the receiver.
 */
package com.velvatra.videodownloader

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.velvatra.videodownloader.utils.DownloadQueuesNew
import com.velvatra.videodownloader.utils.LMvdApp
import com.velvatra.videodownloader.utils.Utils

suspend fun FragmentActivity.downloadUnfetchedVideo(
    userDefinedFileName: String,
    fileName: String?,
    ext: String,
    activity: FragmentActivity,
    videoData: String?,
    videoDetailsModel: VideoDetailsModel,
) {

    // Example: text view text "" with fileName "clip" gives "clip". Text "" with fileName null
    // keeps the empty text. A null text view keeps userDefinedFileName.
    var userDefinedName = userDefinedFileName
    if (BottomSheetUtility.fileNameTextView != null) {
        if (BottomSheetUtility.fileNameTextView!!.text != null) {
            userDefinedName = BottomSheetUtility.fileNameTextView!!.text.toString()
            // Fall back to the supplied file name when the field is empty
            if (TextUtils.isEmpty(userDefinedName)) {
                if (fileName != null) {
                    userDefinedName = fileName
                }
            }
        }
    }
    // Example: ext "mp3" gives "audio", while "mp4" or "" gives "video".
    val type: String?
    if (!TextUtils.isEmpty(ext) && ext!!.contains("mp3")) {
        type = "audio"
    } else {
        type = "video"
    }
    val dqn = DownloadQueuesNew.load(activity)
    if (videoData != null) {
        // ext is passed in the slot where the fetched path passes selectedUrl[1].
        dqn.insertToTop(
            (("" + videoDetailsModel.size)) as String?,
            ext,
            videoData,
            userDefinedName,
            videoData,
            false,
            "https://www.facebook.com",
            videoDetailsModel.bitmapPath, type, false
        )
    }
    // The progress count includes every queued item.
    if (dqn.list.size > 0) {
        BottomSheetUtility.setProgressTextView(
            activity,
            dqn.list.size
        )
    }
    // The queue is saved before the size check below, so the check sees the updated list.
    DownloadQueuesNew.save(activity, dqn)
    // Start the service only when no other item is waiting in the queue
    if (!Utils.isServiceRunning(
            DownloadManager::class.java,
            activity
        ) && dqn.list.size < 2
    ) {
        // An empty queue returns here without touching the manager or the service.
        val video = dqn.topVideo ?: return
        val app = LMvdApp.instance!!
        val intt = app.downloadService
        // The manager is stopped before the service is given the top item's extras.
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
