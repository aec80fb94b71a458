/*
 * Scans the external MediaStore files table on a background thread and reports APK files to a
 * listener. doInBackground runs queryApkFiles, which walks every cursor row through forEachRow.
 * For each row, addApkFromCursor builds an ApkItem only when the lowercased MIME type is in
 * mimeTypes and the size is nonzero. onPostExecute then hands the list to ApkScanListener on the
 * main thread. Query, cursor and row errors are all swallowed, so a failure yields a shorter or
 * empty list rather than an exception.
 */
package app.alterel

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.os.AsyncTask
import android.provider.MediaStore
import android.text.format.Formatter
import java.io.File
import java.util.Locale

class ApkScanTask(
    private val context: Context,
    private val listener: ApkScanListener
) : AsyncTask<Void, Void, ArrayList<ApkItem>>() {
    private var apks = ArrayList<ApkItem>()
    /**
     * Each row's lowercased MIME type is checked against these entries, and a row that matches
     * none of them is dropped.
     */
    private val mimeTypes = arrayListOf("application/vnd.android.package-archive")

    /**
     * The caller implements this to receive the list, and onScanComplete is invoked from
     * onPostExecute.
     */
    interface ApkScanListener {
        fun onScanComplete(result: ArrayList<ApkItem>?)
    }

    // Query and cursor failures are swallowed; rows read so far are kept
    private fun forEachRow(uri: Uri?, projection: Array<String>, function: (Cursor) -> Unit) {
        // A null uri leaves cursor null and nothing is read, while a query that throws ends the
        // scan with an empty list.
        val cursor = try {
            uri?.let { context.contentResolver.query(uri, projection, null, null, null) }
        } catch (_: Exception) {
            return
        }
        try {
            // use closes the cursor even when function throws, and moveToFirst returns false on an
            // empty result, so function never runs.
            cursor?.use {
                if (it.moveToFirst()) {
                    do {
                        function(it)
                    } while (it.moveToNext())
                }
            }
        } catch (_: Exception) {
        }
    }

    override fun doInBackground(vararg params: Void?): ArrayList<ApkItem>? {
        return queryApkFiles()
    }

    private fun queryApkFiles(): ArrayList<ApkItem> {
        try {
            val uri = MediaStore.Files.getContentUri("external")
            val projection = arrayOf(
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_MODIFIED,
                MediaStore.Files.FileColumns._ID
            )
            val apkFiles = ArrayList<ApkItem>()
            // addApkFromCursor lives in the companion, so the task instance is passed in for its
            // context and mimeTypes.
            forEachRow(uri, projection) {
                addApkFromCursor(this@ApkScanTask, apkFiles, it)
            }
            return apkFiles
        } catch (_: Exception) {
            return apks
        }
    }

    override fun onPostExecute(result: ArrayList<ApkItem>?) {
        super.onPostExecute(result)
        listener.onScanComplete(result)
    }

    companion object {
        private fun addApkFromCursor(
            scanTask: ApkScanTask,
            appList: ArrayList<ApkItem>,
            cursor: Cursor
        ) {
            try {
                val mimeType =
                    cursor.getStringColumn(MediaStore.Files.FileColumns.MIME_TYPE) ?: return
                val lowerCaseMimeType = mimeType.lowercase(Locale.getDefault()) ?: return
                val size = cursor.getLongColumn(MediaStore.Files.FileColumns.SIZE)
                if (size == 0L) return
                val dataPath = cursor.getStringColumn(MediaStore.Files.FileColumns.DATA)
                // A null DATA path throws here, and the catch at the end then drops just this row.
                val fileName = File(dataPath!!).name ?: ""
                val dateModified = cursor.getLongColumn(MediaStore.Files.FileColumns.DATE_MODIFIED)
                // Falls back to "0 B" if formatting throws or returns null.
                val sizeInFormat =
                    try {
                        Formatter.formatFileSize(scanTask.context, size)
                    } catch (_: Throwable) {
                        null
                    } ?: "0 B"

                // MIME filtering happens last, so every row with a nonzero size is read and
                // formatted before a non-APK row is rejected.
                if (scanTask.mimeTypes.contains(lowerCaseMimeType)) {
                    ApkItem(
                        path = dataPath,
                        name = fileName,
                        size = size,
                        mModified = dateModified,
                        sizeInFormat = sizeInFormat
                    ).also { appList.add(it) }
                }
            } catch (_: Exception) {
            }
        }
    }
}
