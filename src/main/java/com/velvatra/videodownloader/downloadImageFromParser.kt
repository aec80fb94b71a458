package com.velvatra.videodownloader

import android.widget.EditText
import android.widget.Toast
import androidx.activity.ComponentActivity
import com.velvatra.videodownloader.utils.DownloadQueuesNew
import com.velvatra.videodownloader.utils.LMvdApp
import com.velvatra.videodownloader.utils.Utils

suspend fun downloadImageFromParser(
    activity: ComponentActivity,
    fileName: EditText?,
    parser: ImageParserPresenter,
    imageSrc: String,
    website: String
) {
    try {
        val queues = DownloadQueuesNew.load(activity)
        val title = fileName?.text?.toString().orEmpty()
        queues.insertToTop(
            "" + parser.size,
            "jpg",
            imageSrc,
            title,
            imageSrc,
            false,
            website,
            parser.bitmapPath!!,
            "image",
            false
        )
        DownloadQueuesNew.save(activity, queues)
        if (!Utils.isServiceRunning(DownloadManager::class.java, activity)) {
            val video = queues.topVideo
            val videoService = LMvdApp.instance!!.downloadService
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
        Toast.makeText(activity, "Download Failed: $e", Toast.LENGTH_LONG).show()
    }
}
