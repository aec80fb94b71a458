/*
 * Walks internal storage, and the SD card when one is mounted, in a background AsyncTask,
 * collecting every non-empty file whose name ends in ".apk" as a FileItem. searchDir recurses
 * depth-first and appends to songsDataClassList, which doInBackground sorts and returns.
 * onPostExecute then hands that same list to the HiddenApkListener on the main thread.
 */
package com.simplemobiletools.filemanager.pro

import android.content.Context
import android.os.AsyncTask
import com.simplemobiletools.commons.FileItem
import com.simplemobiletools.filemanager.pro.extensions.config
import helpers.AppContextHolder
import util.isSdCardMounted
import java.io.File

class HiddenApkFilesFetcher(var context: Context, var fetchAudioAsyncCompleteListener: HiddenApkListener) :
    AsyncTask<Void, Void, ArrayList<FileItem>>() {

    /**
     * Gathers results from both storage roots and is never cleared, which works because an
     * AsyncTask instance can be executed only once.
     */
    val songsDataClassList = ArrayList<FileItem>()


    override fun doInBackground(vararg p0: Void?): ArrayList<FileItem> {

        val internalPath = context.config?.internalStoragePath
        val extSdCard = context.config?.sdCardPath
        searchDir(File(internalPath))
        if (context.isSdCardMounted()) {
            searchDir(File(extSdCard))
        }
        if (songsDataClassList.size > 1) {
            // Names are compared as raw Strings, so uppercase comes first: "Zed.apk" sorts before
            // "app.apk".
            songsDataClassList.sortBy { it.name }
        }
        return songsDataClassList
    }

    override fun onPostExecute(result: ArrayList<FileItem>) {
        super.onPostExecute(result)

        fetchAudioAsyncCompleteListener.fetchHiddenApkCompleted(result)
    }


    private fun searchDir(file: File) {
        val files = file.listFiles()
        if (files != null) {
            for (file1 in files) {
                if (file1.isDirectory) {
                    searchDir(file1)
                } else {
                    val fileDirItem = file1

                    // The suffix match is case-sensitive, so "Game.APK" is skipped.
                    if (fileDirItem.name.endsWith(".apk")) {
                        if (file1.length() > 0) {
                            AppContextHolder.reportSize(file1.length(), 2)

                            val songData =
                                FileItem(file1.path, file1.name, false, 0, file1.length(), file1.lastModified(), false, null, "", "")
                            songData.loadDetails()
                            songsDataClassList.add(songData)

                        }
                    }
                }
            }
        }
    }

    interface HiddenApkListener {
        fun fetchHiddenApkCompleted(hiddenImages: ArrayList<FileItem>)
    }

}
