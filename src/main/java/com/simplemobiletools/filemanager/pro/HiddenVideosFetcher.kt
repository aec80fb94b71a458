/*
 * Recursively collects every non-empty file whose FileUtils mime type contains "video" under
 * internal storage on an AsyncTask background thread, and under the SD card path as well when
 * isSdCardSet allows. searchDir fills the shared list, doInBackground sorts it by sortKey, and
 * onPostExecute hands it to the listener on the main thread.
 */
package com.simplemobiletools.filemanager.pro

import android.content.Context
import android.os.AsyncTask
import app.util3.FileUtils
import utils.isSdCardSet
import com.simplemobiletools.commons.FileItem
import com.simplemobiletools.filemanager.pro.extensions.config
import helpers.AppContextHolder
import java.io.File

class HiddenVideosFetcher(var context: Context, var fetchAudioAsyncCompleteListener: HiddenVideosListener) :
    AsyncTask<Void, Void, ArrayList<FileItem>>() {
    /**
     * Incremented once per searchDir call, so it counts every directory visited, both roots
     * included.
     */
    var count = 0

    val songsDataClassList = ArrayList<FileItem>()

    override fun doInBackground(vararg params: Void?): ArrayList<FileItem> {
        val internalStoragePath = context?.config?.internalStoragePath
        val sdStoragePath = context?.config?.sdCardPath


        searchDir(File(internalStoragePath))

        if (isSdCardSet(context))
            searchDir(File(sdStoragePath))

        if (songsDataClassList.size > 1) {
            songsDataClassList.sortBy { it.sortKey() }
        }

        return songsDataClassList
    }

    override fun onPostExecute(result: ArrayList<FileItem>) {
        super.onPostExecute(result)
        fetchAudioAsyncCompleteListener.fetchHiddenVideosCompleted(result)
    }

    private fun searchDir(dir: File) {
        count++
        val files = dir.listFiles()

        // listFiles returns null for unreadable paths or non-directories, and the ?. operator
        // skips those silently.
        files?.forEach { file ->
            val mimeType = FileUtils.mimeType(file)
            if (file.isDirectory) {
                searchDir(file)
            } else if (mimeType.contains("video") && file.length() > 0) {
                AppContextHolder.track(file.length(), 2)
                songsDataClassList.add(FileItem(file.path,file.name,isDirectory = false, size = file.length(), modified = file.lastModified(), mimeType = "video/*").apply { prepare() })
            }
        }
    }

    interface HiddenVideosListener {
        fun fetchHiddenVideosCompleted(hiddenImages: ArrayList<FileItem>?)

    }
}
