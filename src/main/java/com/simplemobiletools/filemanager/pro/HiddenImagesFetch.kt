package com.simplemobiletools.filemanager.pro

import android.content.Context
import android.os.AsyncTask
import com.simplemobiletools.commons.FileItem
import com.simplemobiletools.filemanager.pro.extensions.config
import helpers.AppContextHolder
import util.getMimeType
import util.isSdCardMounted
import java.io.File

class HiddenImagesFetch(var context: Context, var fetchAudioAsyncCompleteListener: HiddenImagesListener) :
    AsyncTask<Void, Void, ArrayList<FileItem>>() {

    /**
     * The list is filled only from the background thread, and onPostExecute receives this same
     * instance as the value doInBackground returns.
     */
    val songsDataClassList = ArrayList<FileItem>()


    override fun doInBackground(vararg p0: Void?): ArrayList<FileItem> {

        val internalPath = context.config?.internalStoragePath
        val extSdCard = context.config?.sdCardPath
        searchDir(File(internalPath))
        if (context.isSdCardMounted()) {
            searchDir(File(extSdCard))
        }
        // Lists of zero or one item skip sorting. Otherwise names are compared case-sensitively.
        if (songsDataClassList.size > 1) {
            songsDataClassList.sortBy { it.name }
        }
        return songsDataClassList
    }

    override fun onPostExecute(result: ArrayList<FileItem>) {
        super.onPostExecute(result)

        fetchAudioAsyncCompleteListener.fetchHiddenImagesCompleted(result)
    }


    private fun searchDir(file: File) {
        val files = file.listFiles()
        if (files != null) {
            for (file1 in files) {
                val mimeType = file1.getMimeType()
                if (file1.isDirectory) {
                    searchDir(file1)
                } else {
                    // The match depends on getMimeType's result: "image/png" qualifies and
                    // "application/pdf" does not.
                    if (mimeType.startsWith("image")) {
                        if (file1.length() > 0) {
                            AppContextHolder.reportSize(file1.length(), 2)

                            val songData =
                                FileItem(
                                    file1.path,
                                    file1.name,
                                    false,
                                    0,
                                    file1.length(),
                                    file1.lastModified(),
                                    false,
                                    null,
                                    "",
                                    "image/*"
                                )
                            // Details are loaded once for each matched file during the scan, still
                            // on the worker thread.
                            songData.loadDetails()
                            songsDataClassList.add(songData)

                        }
                    }
                }
            }
        }
    }

    interface HiddenImagesListener {
        fun fetchHiddenImagesCompleted(hiddenImages: ArrayList<FileItem>)
    }

}
