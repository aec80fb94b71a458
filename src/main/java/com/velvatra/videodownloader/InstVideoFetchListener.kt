/*
 * Logs an analytics event once video details are fetched, then queues the download inside the
 * activity's lifecycle coroutine scope. That coroutine loads the stored queue, chooses "audio" or
 * "video", reads an optional file name from the bottom sheet and inserts the entry. It then saves
 * the queue and, if the download service is not already running, starts it with the top entry's
 * fields. Only the fetched callback does any work, because the other two callbacks are empty.
 */
package com.velvatra.videodownloader

import android.content.Intent
import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.core.AnalyticsLogger
import com.example.resources.ThemeUtils
import com.velvatra.videodownloader.utils.DownloaderFirebaseEventName
import com.velvatra.videodownloader.utils.DownloadQueuesNew
import com.velvatra.videodownloader.utils.LMvdApp
import com.velvatra.videodownloader.utils.Utils
import kotlinx.coroutines.launch

/**
 * The constructor's ext goes to the queue as the second argument and is separate from the media
 * type computed inside onFetched.
 */
class InstVideoFetchListener (val activity: FragmentActivity,val selectedUrl:Array<String>,val ext: String) :
    VideoDetailsFetcher.FetchDetailsListenerWithModel {

    override fun onPreFetch() {}

    override fun onFetched(videoDetailsModelnew: VideoDetailsModel?) {
        // Nothing is logged or queued once the activity is no longer alive. The launched work is
        // tied to lifecycleScope, so destroying the activity cancels it.
        if (ThemeUtils.isActivityAlive(activity)) {
            AnalyticsLogger.logEvent(activity, DownloaderFirebaseEventName.FB_DOWNLOADER + DownloaderFirebaseEventName.EVENT_DOWNLOAD, DownloaderFirebaseEventName.FB_DOWNLOADER)
            activity.lifecycleScope.launch {
                val dqn = DownloadQueuesNew.load(activity)

                // This local shadows the ext property, so the code below reaches the property
                // through this@InstVideoFetchListener.
                var ext = "video"
                if (!TextUtils.isEmpty(selectedUrl[1]) && selectedUrl[1].contains("mp3")) {
                    ext = "audio"
                }
                var userdefinedfileName = ""
                if (BottomSheetUtility.fileNameTextView != null && BottomSheetUtility.fileNameTextView!!.text != null) {
                    userdefinedfileName = BottomSheetUtility.fileNameTextView!!.text.toString()
                    if (!TextUtils.isEmpty(userdefinedfileName)) {

                    }
                }
                DownloadManager.setIsPrivateDownload(false)

                // The entry is queued even when no details were fetched
                dqn.insertToTop(
                    "" + videoDetailsModelnew?.size,
                    this@InstVideoFetchListener.ext, selectedUrl[0], userdefinedfileName, selectedUrl[0], false,
                    "https://www.facebook.com",
                    videoDetailsModelnew?.bitmapPath?:"", ext,false
                )
                DownloadQueuesNew.save(activity, dqn)
                // Here the top entry and the app instance are used with !!, so both must be
                // present once the queue has been saved.
                if (!Utils.isServiceRunning(DownloadManager::class.java, activity)) {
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
   }

    }

    override fun onUnFetched(message: String?, videoDetailsModel: VideoDetailsModel?) {
    }



}
