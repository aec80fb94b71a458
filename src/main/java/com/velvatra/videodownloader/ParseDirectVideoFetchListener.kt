/*
 * When video details arrive, queues a download built from the selected URL pair and the fetched
 * model, then starts the download service if it is not running. After an aliveness check and an
 * analytics event, the work runs in the activity's lifecycleScope. There it loads the stored
 * queue, prepends the new entry, saves the queue and only then starts the service, seeded from the
 * queue's top entry.
 */
package com.velvatra.videodownloader

import android.text.TextUtils
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.lifecycleScope
import app.core.AnalyticsLogger
import com.example.resources.ThemeUtils
import com.velvatra.videodownloader.utils.DownloadQueuesNew
import com.velvatra.videodownloader.utils.DownloaderFirebaseEventName
import com.velvatra.videodownloader.utils.LMvdApp
import com.velvatra.videodownloader.utils.Utils
import kotlinx.coroutines.launch

class ParseDirectVideoFetchListener(
    private val activity: FragmentActivity, private val selectedUrl: Array<String>?
) : VideoDetailsFetcher.FetchDetailsListenerWithModel {
    override fun onFetched(videoDetailsModelnew: VideoDetailsModel?) {
        // Skips all work once the activity is no longer alive, so nothing is logged or queued for
        // a closed screen.
        if (!ThemeUtils.isActivityAlive(activity)) {
            return
        }
        AnalyticsLogger.logEvent(
            activity,
            DownloaderFirebaseEventName.FB_DOWNLOADER + DownloaderFirebaseEventName.EVENT_DOWNLOAD,
            DownloaderFirebaseEventName.FB_DOWNLOADER
        )
        // The coroutine is tied to the activity's lifecycle, so it is cancelled if the activity is
        // destroyed before it finishes.
        activity.lifecycleScope.launch {
            val frLst =
                DownloadQueuesNew.load(activity)
            var type = "video"
            // selectedUrl must be non-null with at least two entries, or the !! and indexing
            // throw. Type becomes "audio" only when the second entry ends with "mp3", e.g.
            // "clip.mp3"; anything else, empty included, stays "video".
            if (!TextUtils.isEmpty(selectedUrl!![1])) {
                if (selectedUrl[1].endsWith("mp3")) {
                    type = "audio"
                }
            }
            var fileName = ""
            val fileNameTextView = BottomSheetUtility.fileNameTextView
            // The name is read from the shared bottom sheet text view; without one the entry is
            // queued with an empty name.
            if (fileNameTextView != null && fileNameTextView.text != null) {
                fileName = fileNameTextView.text.toString()
                if (TextUtils.isEmpty(fileName)) {
                }
            }

            DownloadManager.setIsPrivateDownload(false)
            // String concatenation turns a null model's size into the text "null", and a missing
            // thumbnail path becomes empty.
            frLst.insertToTop(
                "" + videoDetailsModelnew?.size,
                selectedUrl[1],
                selectedUrl[0],
                fileName,
                selectedUrl[0],
                false,
                "https://www.facebook.com",
                videoDetailsModelnew?.bitmapPath ?: "",
                type,
                false
            )
            // The queue is saved before the service check, so the stored copy already holds the
            // new entry.
            DownloadQueuesNew.save(activity, frLst)
            // A new service is started only when no DownloadManager service is running; otherwise
            // the entry just stays in the saved queue.
            if (!Utils.isServiceRunning(
                    DownloadManager::class.java,
                    activity
                )
            ) {
                val topVideo = frLst.topVideo
                val app =
                    LMvdApp.instance!!
                val service = app.downloadService
                DownloadManager.stop()
                // Each field of the queue's top entry is copied into the app's service intent as a
                // named extra before the service is started.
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

    override fun onPreFetch() {}
    override fun onUnFetched(message: String?, videoDetailsModel: VideoDetailsModel?) {
    }
}
