/*
 * Records a finished download as a completed video. It loads the stored CompletedVideos list,
 * appends a DownloadVideo filled from the fragment's temporary path and name fields, and saves the
 * list back through the fragment's context.
 */
package com.velvatra.videodownloader.fragments

import com.velvatra.videodownloader.datamodel.CompletedVideos
import com.velvatra.videodownloader.datamodel.DownloadVideo
import java.io.File

class BrowserFragmentDownloadCompleteReceive(private val fragment: BrowserFragment) {
    suspend fun invoke() {
        fragment.activity ?: return
        val activity = fragment.activity!!
        val completedVideos = CompletedVideos.load(activity.applicationContext)
        val downloadVideo = DownloadVideo().apply {
            link = fragment.tempVideoServerPath
            page = fragment.tempVideoServerPath
            website = "https://m.facebook.com"
            storagePath = fragment.tempPathOfFbFile
            storagefilename = fragment.tempFileNameFbVideo
            // The size is File.length as text, so a file that does not exist is recorded as "0".
            size = File(fragment.tempPathOfFbFile).length().toString()
        }
        completedVideos.addVideo(downloadVideo)
        fragment.context?.let { CompletedVideos.save(it, completedVideos) }
    }

}
