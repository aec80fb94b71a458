/*
 * Queues an image download in the same way as the download button in ImageParserCallback, taking
 * the size and cached bitmap path from that callback's fields. It loads the persisted queue, puts
 * the new entry on top, saves it, and starts the download service with the top entry when
 * DownloadManager is not running.
 */
package com.velvatra.videodownloader

import android.text.TextUtils
import android.widget.EditText
import android.widget.Toast

import androidx.activity.ComponentActivity

import com.velvatra.videodownloader.utils.DownloadQueuesNew
import com.velvatra.videodownloader.utils.LMvdApp
import com.velvatra.videodownloader.utils.Utils

// Suspendable function
suspend fun saveImageFromCallback(
    activity: ComponentActivity,
    fileNameTextView: EditText?,
    callback: ImageParserCallback,
    imageSrc: String?,
    website: String?
) {
    try {
        val dqn_im = DownloadQueuesNew.load(activity)
        var name = ""
        // The name stays empty when there is no EditText or no text.
        if (fileNameTextView != null && fileNameTextView.getText() != null) {
            name = fileNameTextView.getText().toString()
            if (TextUtils.isEmpty(name)) {
            }
        }
        // Throws if imageSrc, website or callback.bitmapPath is null, for example when the image
        // fetch failed; the catch turns this into a toast.
        dqn_im.insertToTop(
            "" + callback.size,
            "jpg",
            imageSrc!!,
            name,
            imageSrc,
            false,
            website!!,
            callback.bitmapPath!!,
            "image",
            false
        )
        DownloadQueuesNew.save(activity, dqn_im)
        // When the service is already running, the entry is only saved in the queue.
        if (!Utils.isServiceRunning(DownloadManager::class.java, activity)) {
            val video_im = dqn_im.topVideo
            val download = LMvdApp.instance!!.downloadService
            DownloadManager.stop()
            download!!.putExtra("link", video_im!!.link)
            download.putExtra("name", video_im.name)
            download.putExtra("type", video_im.type)
            download.putExtra("size", video_im.size)
            download.putExtra("page", video_im.page)
            download.putExtra("chunked", video_im.chunked)
            download.putExtra("website", video_im.website)
            LMvdApp.instance!!.startService(download)
        }
    } catch (e: Exception) {
        Toast.makeText(activity, "Download Failed: " + e, Toast.LENGTH_LONG).show()
    }
}
