/*
 * Gathers a list of non-media files off the main thread and hands it to a listener. doInBackground
 * runs the MediaStore scan, which reads every external file row, drops hidden, empty, media,
 * document and archive rows, and wraps each remaining row as a prepared FileItem. onPostExecute
 * then passes that list to the listener on the UI thread. A separate path, fetchApk, walks
 * external storage recursively, collects paths ending in ".apk" into the fileDataClassList
 * property, and sorts them newest first.
 */
package com.simplemobiletools.filemanager.pro.helpers

import android.annotation.SuppressLint
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.AsyncTask
import android.os.Environment
import android.provider.MediaStore
import com.simplemobiletools.commons.FileItem
import extensions.CursorUtils
import java.io.File
import java.util.Collections
import java.util.Locale

/**
 * The task keeps a Context in a property for as long as it lives, and the lint check for that
 * pattern is suppressed here.
 */
@SuppressLint("StaticFieldLeak")
class AppsFetcher(var context: Context, var fetchAudioAsyncCompleteListener: FetchAppsAsyncCompleteListener) :
    AsyncTask<Void, Void, ArrayList<FileItem>>() {

    /**
     * Filled only by searchDir and returned by fetchApk; the cursor scan builds its own local
     * list. Repeated fetchApk calls append to this same list, so entries from earlier walks
     * remain.
     */
    var fileDataClassList = ArrayList<FileItem>()

    interface FetchAppsAsyncCompleteListener {
        fun fetchAppsCompleted(audiosList: ArrayList<FileItem>?)
    }

    /**
     * Runs on a background thread; the varargs are ignored and the cursor scan is the only work
     * done.
     */
    public override fun doInBackground(vararg p0: Void?): ArrayList<FileItem> {
        return fetchApkwithCursor()
    }

    public override fun onPostExecute(result: ArrayList<FileItem>?) {
        super.onPostExecute(result)
        // Runs on the UI thread after doInBackground finishes, so the listener can touch views
        // directly.
        fetchAudioAsyncCompleteListener.fetchAppsCompleted(result)
    }

    /**
     * Calls callback once per row, starting at the first. A null uri, a failed query, a null
     * cursor or an empty result produces no callbacks. An exception from callback or moveToNext
     * silently ends iteration, and the finally block closes the cursor in both cases.
     */
    private fun queryCursor(uri: Uri?, projection: Array<String>, callback: (Cursor) -> Unit) {
        var c: Cursor? = null
        try {
            if (uri != null) {
                c = context.contentResolver.query(uri, projection, null, null, null)
            }
        } catch (e: Exception) {
            return
        }

        try {
            if (c?.moveToFirst() == true) {
                do {
                    callback(c)
                } while (c.moveToNext())
            }
        } catch (e: Exception) {
        } finally {
            c?.close()
        }
    }

    fun fetchApkwithCursor(): ArrayList<FileItem> {
        val fileDataClassList = ArrayList<FileItem>()
        // Fixed at false, so names starting with "." are always skipped.
        val showHidden = false

        try {
            queryCursor(
                MediaStore.Files.getContentUri("external"),
                arrayOf(
                    MediaStore.Files.FileColumns.MIME_TYPE, MediaStore.Files.FileColumns.DATA,
                    MediaStore.Files.FileColumns.DISPLAY_NAME, MediaStore.Files.FileColumns.SIZE,
                    MediaStore.Files.FileColumns.DATE_MODIFIED
                )
            ) { cursor ->
                try {
                    // return@queryCursor leaves only the lambda for this row, so a row without a
                    // MIME type is skipped and the next row is still visited.
                    val mime = CursorUtils.getStringValue(cursor, MediaStore.Files.FileColumns.MIME_TYPE)
                        ?.lowercase(Locale.getDefault()) ?: return@queryCursor
                    val filename = CursorUtils.getStringValue(cursor, MediaStore.Files.FileColumns.DISPLAY_NAME)
                    if (!showHidden) {
                        // A null display name throws here; the inner catch swallows it and the row
                        // is skipped.
                        if (filename!!.startsWith(".")) return@queryCursor
                    }

                    val size = CursorUtils.getLongValue(cursor, MediaStore.Files.FileColumns.SIZE)
                    if (size == 0L) {
                        return@queryCursor
                    }

                    val path = CursorUtils.getStringValue(cursor, MediaStore.Files.FileColumns.DATA)
                    // DATE_MODIFIED is in seconds; multiplying by 1000 gives milliseconds, e.g.
                    // 1,700,000,000 becomes 1,700,000,000,000.
                    val lastModified = 1000 * CursorUtils.getLongValue(cursor, MediaStore.Files.FileColumns.DATE_MODIFIED)

                    // For "application/pdf" this gives "application", which passes the first four
                    // checks, but the exact-match list check then excludes it.
                    // "application/vnd.android.package-archive" matches no list and is kept.
                    val mimetype = mime.substringBefore("/")

                    // only files that are not media, documents or archives are listed
                    if (mimetype != "image" && mimetype != "video" && mimetype != "audio" && mimetype != "text" && !extraAudioMimeTypes.contains(
                            mime
                        ) && !extraDocumentMimeTypes.contains(mime) && !archiveMimeTypes.contains(mime)
                    ) {
                        // Only path, name, size and modified come from the row; the MIME fields
                        // are left empty.
                        val arrangeFileRv =
                            FileItem(
                                path = path!!,
                                name = filename!!,
                                isDirectory = false,
                                children = 0,
                                size = size,
                                modified = lastModified,
                                isHidden = false,
                                null,
                                fullMimeType = "",
                                mimeType = "",
                                contentUri = "",
                                false,
                                null,
                                null,
                                false
                            )

                        arrangeFileRv.prepare()
                        fileDataClassList.add(arrangeFileRv)
                    }
                } catch (_: Exception) {
                }
            }
        } catch (_: Exception) {
        }

        return fileDataClassList
    }

    /**
     * These lists are compared by exact equality against the full lowercased MIME string, so
     * adding an entry removes files of that type from the cursor results.
     */
    val extraAudioMimeTypes = arrayListOf(
        "application/ogg",
    )
    val extraDocumentMimeTypes = arrayListOf(
        "application/pdf",
        "application/msword",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "application/javascript",
    )

    /**
     * Because octet-stream and json are listed here, rows reported with those types are excluded
     * as well.
     */
    val archiveMimeTypes = arrayListOf(
        "application/zip",
        "application/octet-stream",
        "application/json",
        "application/x-tar",
        "application/x-rar-compressed",
        "application/x-zip-compressed",
        "application/x-7z-compressed",
        "application/x-compressed",
        "application/x-gzip",
        "application/java-archive",
        "multipart/x-zip",
    )

    fun fetchApk(): ArrayList<FileItem> {
        val folder = Environment.getExternalStorageDirectory()
        // When the folder does not exist, the walk is skipped, but the list is still sorted and
        // returned.
        if (folder?.exists()!!) {
            searchDir(folder)
        }

        // newest files first
        Collections.sort(fileDataClassList) { object1, object2 ->
            when {
                // object2 is compared against object1, so later timestamps sort first: files
                // modified at 2000 and 1000 come out in that order. Each comparison reads the
                // timestamps from disk again instead of using the stored modified field.
                File(object2.path).lastModified() > File(object1.path).lastModified() -> {
                    1
                }

                File(object2.path).lastModified() < File(object1.path).lastModified() -> {
                    -1
                }

                else -> {
                    0
                }
            }
        }
        return fileDataClassList
    }

    fun searchDir(dir: File) {
        // listFiles returns null for unreadable directories, and those are skipped. Recursion
        // depth follows the folder nesting.
        val fileList = dir.listFiles()
        if (fileList != null) {
            for (i in fileList.indices) {
                if (fileList[i].isDirectory) {
                    searchDir(fileList[i])
                } else {
                    val name: String = fileList[i].path
                    // The suffix check is case-sensitive and runs on the full path, so "App.APK"
                    // is not collected.
                    if (name.endsWith(".apk")) {
                        // Here modified comes straight from File.lastModified, which is already in
                        // milliseconds, so no scaling is needed.
                        val data = (
                                FileItem(
                                    path = fileList[i].path,
                                    name = fileList[i].name,
                                    isDirectory = false,
                                    children = 0,
                                    size = fileList[i].length(),
                                    modified = fileList[i].lastModified(),
                                    isHidden = false,
                                    null,
                                    fullMimeType = "",
                                    mimeType = "",
                                    contentUri = "",
                                    false,
                                    null,
                                    null,
                                    false
                                )
                                )
                        data.prepare()
                        fileDataClassList.add(data)
                    }
                }
            }
        }
    }
}
