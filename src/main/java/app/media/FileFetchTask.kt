/*
 * Queries the external MediaStore files table on a background thread, keeps the rows whose MIME
 * type fits the requested category, sorts them by on-disk modification time (newest first) and
 * hands the list to a listener on the main thread. forEachRow walks the cursor and calls
 * processCursor for each row. processCursor filters rows and appends them to the result list that
 * query passes in. query sorts that list, and onPostExecute delivers it. A failure inside one row
 * drops only that file, while an exception caught in query returns the empty files list instead.
 */
package app.media

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.AsyncTask
import android.provider.MediaStore
import app.model2.FileData
import java.io.File
import java.util.Collections
import java.util.Locale

/**
 * categoryId selects the filter in processCursor; any value other than the two handled ones leaves
 * the result empty.
 */
class FileFetchTask(private val context: Context, private val fileFetchListener: FetchListener, private val categoryId: Int) : AsyncTask<Void, Void, ArrayList<FileData>>() {
    /**
     * Returned by query in place of the partly built result when query catches an exception;
     * nothing in this class adds to it.
     */
    private var files: ArrayList<FileData> = ArrayList()
    private val audioFileTypes: ArrayList<String> = arrayListOf("application/ogg")
    private val pdfTypes: ArrayList<String> = arrayListOf("application/pdf")
    private val docTypes: ArrayList<String?> = arrayListOf(
        "application/msword",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "application/javascript"
    )
    private val zipTypes: ArrayList<String?> = arrayListOf(
        "application/zip", "application/octet-stream", "application/json", "application/x-tar",
        "application/x-rar-compressed", "application/x-zip-compressed", "application/x-7z-compressed",
        "application/x-compressed", "application/x-gzip", "application/java-archive", "multipart/x-zip"
    )

    override fun doInBackground(vararg voids: Void): ArrayList<FileData> {
        return query()
    }

    /**
     * Reads the row at the cursor's current position and appends a FileData when it passes the
     * category filter. Rows with a null MIME type or a size of zero are skipped, and any exception
     * drops just this row.
     */
    private fun processCursor(result: ArrayList<FileData>, cursor: Cursor) {
        try {
            val mimeType = cursor.getString(MediaStore.Files.FileColumns.MIME_TYPE) ?: return
            // Lowercased so that comparisons with the lowercase lists match, e.g.
            // "Application/PDF" becomes "application/pdf".
            val mimeType2 = mimeType.lowercase(Locale.getDefault()) ?: return
            val path = cursor.getString(MediaStore.Files.FileColumns.DATA)
            // Takes the last path segment, e.g. "/sdcard/Download/a.pdf" gives "a.pdf". A null
            // path makes File throw, and the catch below then skips the row.
            val fileName = File(path).name
            val fileSize = cursor.getLong(MediaStore.Files.FileColumns.SIZE)
            if (fileSize == 0.toLong()) {
                return
            }
            // The byte count is passed as a Double with 2 as the second argument, and the returned
            // string is what FileData stores as the size.
            val trimmedFileSize = NativeAdHelper.formatFileSize(fileSize.toDouble(), 2)
            // Major type only, e.g. "text/plain" gives "text"; a value with no slash comes back
            // whole.
            val mainMimeTypes = mimeType2.substringBefore("/")
            when (categoryId) {
                // PDF category
                2415 -> if (pdfTypes.contains(mimeType2)) {
                    result.add(FileData(fileName ?: "", path, null, false, trimmedFileSize))
                }
                // Document category: text files and office documents
                1524 -> {
                    if (mainMimeTypes == "text" || docTypes.contains(mimeType2)) {
                        result.add(FileData(fileName ?: "", path, null, false, trimmedFileSize))
                    }
                }
                else -> {}
            }
        } catch (ignored: Exception) {
        }
    }

    /**
     * Collects the matching rows, then reorders them by the files' last-modified time on disk,
     * newest first.
     */
    private fun query(): ArrayList<FileData> {
        var result = ArrayList<FileData>()
        try {
            val table = MediaStore.Files.getContentUri("external")
            val projection = arrayOf(
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_MODIFIED,
                MediaStore.Files.FileColumns._ID
            )
            // forEachRow catches its own exceptions, so a failed query leaves result holding
            // whatever rows were already added.
            forEachRow(table, projection) { processCursor(result, it) }
            // Returns 1 when rhs is newer, so newer files come first. lastModified is 0 for
            // missing files, so those go last, and the sort is stable, so ties keep the cursor's
            // date-added order.
            Collections.sort(result) { lhs, rhs ->
                when {
                    File(rhs.path).lastModified() > File(lhs.path).lastModified() -> 1
                    File(rhs.path).lastModified() < File(lhs.path).lastModified() -> -1
                    else -> 0
                }
            }
        } catch (e: Exception) {
            result = files
        }
        return result
    }

    /**
     * Runs on the main thread; categoryId is passed back so one listener can tell apart results
     * from several tasks.
     */
    override fun onPostExecute(result: ArrayList<FileData>?) {
        super.onPostExecute(result)
        fileFetchListener.onFilesFetched(result, categoryId)
    }

    interface FetchListener {
        fun onFilesFetched(files: ArrayList<FileData>?, category: Int)
    }

    /**
     * A null uri does nothing. The cursor is closed by use, and an empty cursor fails moveToFirst,
     * so callback never runs.
     */
    private fun forEachRow(uri: Uri?, projection: Array<String>, callback: (Cursor) -> Unit) {
        try {
            // Newest-added rows come first; this order only survives among files that query's sort
            // treats as ties.
            val sortOrder = "${MediaStore.Images.Media.DATE_ADDED} DESC"
            uri?.let {
                context.contentResolver.query(uri, projection, null, null, sortOrder)?.use {
                    if (it.moveToFirst()) {
                        do {
                            callback(it)
                        } while (it.moveToNext())
                    }
                }
            }
        } catch (ignored: Exception) {
        }
    }
}
