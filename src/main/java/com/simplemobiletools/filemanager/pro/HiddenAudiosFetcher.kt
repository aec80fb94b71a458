package com.simplemobiletools.filemanager.pro

import android.content.Context
import android.os.AsyncTask
import com.simplemobiletools.commons.FileItem
import com.simplemobiletools.filemanager.pro.extensions.config
import helpers.AppContextHolder
import util.getMimeType
import util.isSdCardMounted
import java.io.File

class HiddenAudiosFetcher(var context: Context, var fetchAudioAsyncCompleteListener: HiddenAudiosListener) :
    AsyncTask<Void, Void, ArrayList<FileItem>>() {

    val songsDataClassList = ArrayList<FileItem>()


    override fun doInBackground(vararg p0: Void?): ArrayList<FileItem> {

        val internalPath = context.config?.internalStoragePath
        val extSdCard = context.config?.sdCardPath
        // The SD card is searched after internal storage, so its files are appended to the same
        // list before the single sort.
        searchDir(File(internalPath))
        if (context.isSdCardMounted()) {
            searchDir(File(extSdCard))
        }
        if (songsDataClassList.size > 1) {
            songsDataClassList.sortBy { it.name }
        }
        return songsDataClassList
    }

    override fun onPostExecute(result: ArrayList<FileItem>) {
        super.onPostExecute(result)

        fetchAudioAsyncCompleteListener.fetchHiddenAudiosCompleted(result)
    }


    private fun searchDir(file: File) {
        // listFiles returns null for unreadable paths and for non-directories, which quietly ends
        // that branch. The recursion has no depth limit.
        val files = file.listFiles()
        if (files != null) {
            for (file1 in files) {
                // This runs for every entry, directories included, because it comes before the
                // directory check.
                val mimeType = file1.getMimeType()
                if (file1.isDirectory) {
                    searchDir(file1)
                } else {
                    // This is a prefix test on the type string: "audio/mpeg" passes and
                    // "video/mp4" does not.
                    if (mimeType.startsWith("audio")) {
                        // Zero-length files are left out of the results.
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
                                    "audio/*"
                                )
                            songData.loadDetails()
                            songsDataClassList.add(songData)
                        }
                    }

                }
            }
        }
    }

    interface HiddenAudiosListener {
        fun fetchHiddenAudiosCompleted(hiddenImages: ArrayList<FileItem>)
    }

}
