/*
 * Recursively gathers every non-empty file whose name ends in ".zip" under internal storage on an
 * AsyncTask background thread, and under the SD card path as well when isSdCardSet allows.
 * searchDir appends to the shared list, doInBackground sorts it by sortKey, and onPostExecute
 * passes the result to the listener on the main thread.
 */
package com.simplemobiletools.filemanager.pro

import android.content.Context
import android.os.AsyncTask
import utils.isSdCardSet
import com.simplemobiletools.commons.FileItem
import com.simplemobiletools.filemanager.pro.extensions.config
import helpers.AppContextHolder
import java.io.File

class HiddenZipFilesFetcher  (var context: Context, var fetchAudioAsyncCompleteListener: HiddenZipListener) : AsyncTask<Void, Void, ArrayList<FileItem>>() {


    val songsDataClassList = ArrayList<FileItem>()

    override fun doInBackground(vararg params: Void?): ArrayList<FileItem> {
        val internalStoragePath = context?.config?.internalStoragePath
        val sdStoragePath = context?.config?.sdCardPath


        searchDir(File(internalStoragePath))

        if (isSdCardSet(context))
            searchDir(File(sdStoragePath))

        // Lists of zero or one item skip sorting; larger ones are ordered by each FileItem's
        // sortKey.
        if (songsDataClassList.size > 1) {
            songsDataClassList.sortBy { it.sortKey() }
        }

        return songsDataClassList
    }

    override fun onPostExecute(result: ArrayList<FileItem>) {
        super.onPostExecute(result)
        fetchAudioAsyncCompleteListener.fetchHiddenZipCompleted(result)
    }

    private fun searchDir(dir: File) {

        val files = dir.listFiles()

        files?.forEach { file ->

            if (file.isDirectory)
                searchDir(file)
            else {
                // Case-sensitive suffix test: "a.zip" matches but "a.ZIP" does not; empty files
                // are skipped.
                if (file.name.endsWith(".zip") && file.length() > 0) {
                    AppContextHolder.track(file.length(), 2)
                    songsDataClassList.add(FileItem(file.path,file.name,isDirectory = false, size = file.length(), modified = file.lastModified() , mimeType = "").apply { prepare() })
                }
            }
        }
    }

    interface HiddenZipListener {
        fun fetchHiddenZipCompleted(hiddenImages: ArrayList<FileItem>?)
    }
}
