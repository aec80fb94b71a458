/*
 * Queues an image download using the size and cached bitmap path held by an ImageParserTask,
 * following the same steps as that task's download button. It loads the queue, inserts the entry
 * at the top and saves it. If DownloadManager is not running, it starts the download service for
 * the top entry, and any exception is shown as a toast.
 */
package com.velvatra.videodownloader

import android.text.TextUtils
import android.widget.EditText
import android.widget.Toast
import androidx.activity.ComponentActivity
import com.velvatra.videodownloader.utils.DownloadQueuesNew
import com.velvatra.videodownloader.utils.LMvdApp
import com.velvatra.videodownloader.utils.Utils

/**
 * second must have finished doInBackground first, because its size and bitmapPath fields are read
 * here.
 */
suspend fun saveImageDownload(
    activity: ComponentActivity,
    fileName: EditText?,
    second: ImageParserTask,
    imageSrc: String,
    website: String
) {
    try {
        val queues = DownloadQueuesNew.load(activity)
        var title = ""
        if (fileName != null && fileName.text != null) {
            title = fileName.text.toString()
            if (TextUtils.isEmpty(title)) {
                title = ""
            }
        }

        queues.insertToTop(
            "" + second.size,
            "jpg",
            imageSrc,
            title,
            imageSrc,
            false,
            website,
            second.bitmapPath!!,
            "image",
            false
        )
        DownloadQueuesNew.save(
            activity,
            queues
        )
        // An already running service gets no new start; the entry stays in the saved queue.
        if (!Utils.isServiceRunning(DownloadManager::class.java, activity)) {
            val video = queues.topVideo
            val videoService =
                LMvdApp.instance!!.downloadService
            DownloadManager.stop()
            videoService!!.putExtra("link", video!!.link)
            videoService.putExtra("name", video.name)
            videoService.putExtra("type", video.type)
            videoService.putExtra("size", video.size)
            videoService.putExtra("page", video.page)
            videoService.putExtra("chunked", video.chunked)
            videoService.putExtra("website", video.website)
            LMvdApp.instance!!.startService(videoService)
        }
    } catch (e: Exception) {

        // The toast shows the exception's text.
        Toast.makeText(
            activity,
            "Download Failed: $e",
            Toast.LENGTH_LONG
        ).show()
    }
}
