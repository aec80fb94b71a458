/*
 * Scans internal storage and, if mounted, the SD card in the background for non-empty PDF and DOCX
 * files, gathering each one as a FileItem. searchDir descends recursively and appends to
 * songsDataClassList. doInBackground sorts the collected list by name and returns it, and
 * onPostExecute delivers it to the HiddenDocumentsListener on the main thread.
 */
package com.simplemobiletools.filemanager.pro

import android.content.Context
import android.os.AsyncTask
import com.simplemobiletools.commons.FileItem
import com.simplemobiletools.filemanager.pro.extensions.config
import helpers.AppContextHolder
import util.getMimeType
import util.isSdCardMounted
import java.io.File

class HiddenDocumentsFetcher(var context: Context, var fetchAudioAsyncCompleteListener: HiddenDocumentsListener) :
    AsyncTask<Void, Void, ArrayList<FileItem>>() {

    val songsDataClassList = ArrayList<FileItem>()


    override fun doInBackground(vararg p0: Void?): ArrayList<FileItem> {

        val internalPath = context.config?.internalStoragePath
        val extSdCard = context.config?.sdCardPath
        searchDir(File(internalPath))
        if (context.isSdCardMounted()) {
            searchDir(File(extSdCard))
        }
        // Ordering uses plain, case-sensitive String comparison, so "Z.pdf" comes before "a.pdf".
        if (songsDataClassList.size > 1) {
            songsDataClassList.sortBy { it.name }
        }
        return songsDataClassList
    }

    override fun onPostExecute(result: ArrayList<FileItem>) {
        super.onPostExecute(result)

        fetchAudioAsyncCompleteListener.fetchHiddenDocumentsCompleted(result)
    }


    /**
     * The walk is depth-first: a subdirectory's matches are appended before the remaining entries
     * of its parent.
     */
    private fun searchDir(file: File) {
        val files = file.listFiles()
        if (files != null) {
            for (file1 in files) {
                val mimeType = file1.getMimeType()
                if (file1.isDirectory) {
                    searchDir(file1)
                } else {
                    // Files are chosen by extension alone, case-sensitively: "notes.docx" is kept,
                    // while "NOTES.PDF" and "old.doc" are not.
                    if (file1.name.endsWith(".pdf") || file1.name.endsWith(".docx")) {
                        // Empty files are dropped before any FileItem is built.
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

    interface HiddenDocumentsListener {
        fun fetchHiddenDocumentsCompleted(hiddenImages: ArrayList<FileItem>)
    }

}
