/*
 * Queues a download whose details were not fetched, choosing the file name and media type from the
 * caller's input. It then starts the download service for the queue's top entry. The chosen name
 * is written back through a Ref, so the caller sees it after return. The service starts only when
 * it is not running and the saved queue holds fewer than two entries.
 */
package com.velvatra.videodownloader

import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import com.velvatra.videodownloader.utils.DownloadQueuesNew
import com.velvatra.videodownloader.utils.LMvdApp
import com.velvatra.videodownloader.utils.Utils
import kotlin.jvm.internal.Ref

suspend fun saveUnfetchedInstVideo(
    userdefinedfileName: Ref.ObjectRef<String>,
    fileName: String?,
    ext: String,
    activity: FragmentActivity,
    videoData: String?,
    videoDetailsModel: VideoDetailsModel
) {
    // A non-empty bottom-sheet text takes priority, otherwise fileName is used if it is not null.
    // When the text view or its text is null, the element keeps the caller's value.
    if (BottomSheetUtility.fileNameTextView != null && BottomSheetUtility.fileNameTextView!!.text != null) {
        userdefinedfileName.element = BottomSheetUtility.fileNameTextView!!.text.toString()
        if (!TextUtils.isEmpty(userdefinedfileName.element)) {

        } else if (fileName != null) {
            userdefinedfileName.element = fileName
        }
    }
    var mediatype = "video"
    // Here the media type comes from ext itself, so "mp3" gives "audio" and "mp4" gives "video".
    if (!TextUtils.isEmpty(ext) && ext.contains("mp3")) {
        mediatype = "audio"
    }
    val dqn = DownloadQueuesNew.load(activity)
    videoData?.let {
        dqn.insertToTop(
            "" + videoDetailsModel.size,
            ext, videoData, userdefinedfileName.element,videoData,false, "https://www.facebook.com",
            videoDetailsModel.bitmapPath,mediatype,false)
    }
    if (dqn.list.size > 0) {
        BottomSheetUtility.setProgressTextView(activity, dqn.list.size)
    }
    DownloadQueuesNew.save(activity, dqn)
    // For example, if the saved list holds one entry the service is started, but with two or more
    // entries it is not started here.
    if (!Utils.isServiceRunning(
            DownloadManager::class.java,
            activity
        ) && dqn.list.size < 2
    ) {
        val topVideo = dqn.topVideo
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
