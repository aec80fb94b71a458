/*
 * Queues one download for an already fetched video and starts the download service if it is not
 * running. The persisted queue is loaded, the media type is taken from selectedUrl[1], the file
 * name is read from the bottom sheet's text view, and the entry is inserted at the top with
 * videoData as both link and page. The queue is saved before the service check, and then the
 * service is started with extras copied from the queue's top item.
 */
package com.velvatra.videodownloader

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.velvatra.videodownloader.utils.DownloadQueuesNew
import com.velvatra.videodownloader.utils.LMvdApp
import com.velvatra.videodownloader.utils.Utils

suspend fun FragmentActivity.downloadFetchedVideo(
    selectedUrl: Array<String?>,
    videoData: String?,
    videoDetailsModel: VideoDetailsModel,
) {
    val dqn: DownloadQueuesNew = DownloadQueuesNew.load(this)
    var videoType: String? = "video"
    // Example: selectedUrl[1] = "mp3" gives "audio", while "mp4", an empty string or null leaves
    // "video".
    if (!TextUtils.isEmpty(selectedUrl[1]) && selectedUrl[1]!!.contains("mp3")) videoType = "audio"
    var fileName = ""
    if (BottomSheetUtility.fileNameTextView != null) {
        if (BottomSheetUtility.fileNameTextView!!.text != null) {
            // fileName stays empty when the text view or its text is null.
            fileName = BottomSheetUtility.fileNameTextView!!.text.toString()
            if (!TextUtils.isEmpty(fileName)) {
            }
        }
    }
    // The private-download flag is cleared before the item is queued.
    DownloadManager.setIsPrivateDownload(false)
    // With a null videoData nothing is inserted, but the queue is still saved and the service may
    // still start with an older top item.
    if (videoData != null) {
        dqn.insertToTop(
            (("" + videoDetailsModel.size)) as String?,
            selectedUrl[1],
            videoData,
            fileName,
            videoData,
            false,
            "https://www.facebook.com",
            videoDetailsModel.bitmapPath,
            videoType,
            false
        )
    }
    // The progress text shows the total queue size, not just this item.
    if (dqn.list.size > 0) {
        BottomSheetUtility.setProgressTextView(
            this,
            dqn.list.size
        )
    }
    DownloadQueuesNew.save(this, dqn)
    if (!Utils.isServiceRunning(
            DownloadManager::class.java,
            this
        )
    ) {
        // The service starts only when the queue holds a top item.
        val video = dqn.topVideo
        if (video != null && LMvdApp.instance != null) {
            val app = LMvdApp.instance!!
            val intt = app.downloadService
            // The manager is stopped before the service intent gets the new extras.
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
