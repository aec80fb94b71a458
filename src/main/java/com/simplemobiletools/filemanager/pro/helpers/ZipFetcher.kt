/*
 * Searches the whole external storage tree in the background for visible, non-empty .zip files and
 * returns them as FileItem records, newest first. doInBackground calls fetchApk, which runs the
 * recursive searchDir to fill the shared fileDataClassList field, then sorts that field in place.
 * onPostExecute passes the same list to the listener.
 */
package com.simplemobiletools.filemanager.pro.helpers

import android.content.Context
import android.os.AsyncTask
import android.os.Environment
import com.simplemobiletools.commons.FileItem
import java.io.File
import java.util.Collections

class ZipFetcher(var context: Context, var fetchAudioAsyncCompleteListener: FetchZipAsyncCompleteListener) :

    AsyncTask<Void, Void,ArrayList<FileItem>>() {
    /**
     * Shared accumulator. searchDir appends to it at every recursion level, and fetchApk sorts and
     * returns this same object.
     */
    var fileDataClassList: ArrayList<FileItem> =ArrayList()

    override fun doInBackground(vararg p0: Void): ArrayList<FileItem> {
        return fetchApk()
    }

    override fun onPostExecute(result: ArrayList<FileItem>) {
        super.onPostExecute(result)
        // AsyncTask runs onPostExecute on the main thread, so the listener can touch UI directly.
        fetchAudioAsyncCompleteListener.fetchZipCompleted(result)
    }

    interface FetchZipAsyncCompleteListener {
        fun fetchZipCompleted(documentsList: ArrayList<FileItem>)
    }


    fun fetchApk(): ArrayList<FileItem> {

        var dir: File=Environment.getExternalStorageDirectory()

        // If the storage root does not exist, nothing is scanned and the list is sorted and
        // returned as it is. In the sort below, a newer rhs yields 1, which places it before lhs.
        if (dir.exists()){
            searchDir(dir)
        }

        // Newest files first
        Collections.sort(fileDataClassList, Comparator { lhs, rhs ->
            if (File(rhs.path).lastModified() > File(lhs.path).lastModified()) 1
            else if (File(rhs.path).lastModified() < File(lhs.path).lastModified()) -1
            else 0
        })

        return fileDataClassList
    }


    fun searchDir(dir: File) {
        // listFiles gives null for unreadable directories, and ?.let skips those without error.
        dir.listFiles()?.let { files ->
            for (i in files.indices) {
                // Every subdirectory is entered, including dot-prefixed ones. The hidden-name
                // check below applies only to files.
                if (files[i].isDirectory) {
                    searchDir(files[i])
                }

                else if(files[i].path.endsWith(".zip")) {
                    // The suffix test is case-sensitive, so "A.ZIP" never reaches here. Hidden
                    // names and zero-byte files are dropped.
                    if(!files[i].name.startsWith(".") && files[i].length()>0) {
                        val fileItem = FileItem(
                            files[i].path,
                            files[i].name,
                            false, 0,
                            files[i].length(),
                            files[i].lastModified(),
                            false, null, "", "", null,
                            false, null, null, false
                        )
                        fileItem.prepare()
                        fileDataClassList.add(
                            fileItem
                        )
                    }
                }


            }
        }
    }

}
