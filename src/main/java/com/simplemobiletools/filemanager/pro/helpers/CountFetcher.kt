/*
 * Totals the MediaStore files of one category chosen by type, giving their combined size and how
 * many were modified after a stored login time. execute launches the scan on the IO dispatcher: it
 * resets the shared count and category_size fields and loads lastLogInTime from shared
 * preferences. fetchDataWithCursor then walks every row through queryCursor, filters it and
 * matches it against type and the MIME lists. The totals go to the listener on the main thread,
 * and a call to execute while a run is still active is ignored.
 */
package com.simplemobiletools.filemanager.pro.helpers

import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Locale

/**
 * type selects the category: 1 image, 2 video, 3 audio, 98 PDF, 5 other, 6 zip, 7 text or
 * document. Any other value matches no row and leaves both totals at 0.
 */
class CountFetcher(var context: Context, var fetchDataAsyncCompleteListener: OnFetchDataAsyncCompleteListener, var type: Int) {

    private var fetchJob: Job? = null
    private val sharedPrefFile = "com.example.new_file_manager"

    /**
     * Compared with each row's DATE_MODIFIED. It is read in execute and defaults to the current
     * time when LAST_LOGIN is missing.
     */
    var lastLogInTime: Long? = 0
    /**
     * These are running totals for the current scan. category_size sums the sizes of every
     * matching row, while count includes only matching rows modified after lastLogInTime.
     */
    var category_size: Long? = 0
    var count: Int? = 0

    val extraAudioMimeTypes = arrayListOf("application/ogg")


    val extraPdfMimeTypes = arrayListOf("application/pdf")

    val extraDocumentMimeTypes = arrayListOf(
        "application/pdf",
        "application/msword",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "application/javascript"
    )

    /**
     * Read only by the other category (type 5), which uses it to exclude these types.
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
        "multipart/x-zip"
    )

    val zipTypes = arrayListOf(
        "application/zip"
    )

    /**
     * Calls callback once per row, starting from the first. A null uri, a null cursor or any query
     * exception ends silently with no callback, so the totals stay as they were.
     */
    private fun queryCursor(uri: Uri?, projection: Array<String>, callback: (Cursor) -> Unit) {
        var cursor: Cursor? = null
        try {
            cursor = context.contentResolver?.query(uri!!, projection, null, null, null)
            // use closes the cursor even when the callback throws.
            cursor?.use {
                if (it.moveToFirst()) {
                    do {
                        callback(it)
                    } while (it.moveToNext())
                }
            }
        } catch (e: Exception) {

        }
    }

    fun execute(viewModelScope: CoroutineScope) {
        if (fetchJob?.isActive == true) return // Check if job is running, return if so

        // The resets happen inside the coroutine, so a run that is skipped leaves the previous
        // totals untouched.
        fetchJob = viewModelScope.launch(Dispatchers.IO) {
            try {
                var count: Int? = null
                category_size = 0
                this@CountFetcher.count = 0
                val sharedPreferences: SharedPreferences? =
                    context.getSharedPreferences(sharedPrefFile, Context.MODE_PRIVATE)

                lastLogInTime = sharedPreferences?.getLong(
                    "LAST_LOGIN",
                    System.currentTimeMillis()
                )

                // This returns the count field, so the listener gets the same number in its first
                // and third arguments, unless setup throws and the first is null.
                count = fetchDataWithCursor()

                // If anything above throws, the listener is not called at all.
                withContext(Dispatchers.Main) {
                    fetchDataAsyncCompleteListener.onFetchCountCompleted(
                        count, type, this@CountFetcher.count, category_size
                    )
                }
            } catch (e: Throwable) {
                // Catch any error to avoid crashing
            }
        }
    }
    /**
     * Returns the accumulated field count (0 if it is null) or null if setup throws. Totals live
     * in fields that execute resets before each run; direct calls add onto earlier ones.
     */
    fun fetchDataWithCursor(): Int? {
        try {
            val uri = MediaStore.Files.getContentUri("external")
            val projection = arrayOf(
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.DATE_MODIFIED,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.SIZE
            )
            // Hidden files (names starting with a dot) are skipped
            val showHidden = false

            queryCursor(uri, projection) { cursor ->
                try {
                    // Rows with no MIME type are skipped. Lowercasing makes the list and prefix
                    // checks case-insensitive, so IMAGE/JPEG gives baseFormat image.
                    val type = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.MIME_TYPE))
                        ?.lowercase(Locale.getDefault())
                        ?: return@queryCursor

                    val displayName = cursor.getString(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DISPLAY_NAME))
                    // A null name throws here, and the inner catch drops just that row.
                    if (!showHidden && displayName!!.startsWith(".")) return@queryCursor

                    val size = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE))
                    // Rows with zero size or zero date are left out of both totals.
                    if (size == 0L) return@queryCursor

                    val date_modified = cursor.getLong(cursor.getColumnIndexOrThrow(MediaStore.Files.FileColumns.DATE_MODIFIED))
                    if (date_modified == 0L) return@queryCursor

                    // For example, application/pdf gives application, so PDFs can match only the
                    // list checks.
                    val baseFormat = type.substringBefore("/")

                    // this.type is the class field, because the local type here holds the row's
                    // MIME string.
                    when (this.type) {

                        1 -> if (baseFormat == "image") {
                            category_size = category_size?.plus(size)
                            // A row adds to category_size whatever its date, but adds to count
                            // only when it is newer than lastLogInTime.
                            if (lastLogInTime!! < date_modified) count = count?.plus(1)
                        }

                        2 -> if (baseFormat == "video") {
                            category_size = category_size?.plus(size)
                            if (lastLogInTime!! < date_modified) count = count?.plus(1)
                        }

                        3 -> if (baseFormat == "audio" || extraAudioMimeTypes.contains(type)) {
                            category_size = category_size?.plus(size)
                            if (lastLogInTime!! < date_modified) count = count?.plus(1)
                        }

                        98 -> if (extraPdfMimeTypes.contains(type)) {
                            category_size = category_size?.plus(size)
                            if (lastLogInTime!! < date_modified) count = count?.plus(1)
                        }

                        5 -> {
                            // Other means outside the four base types and every listed audio,
                            // document or archive type. For example,
                            // application/vnd.android.package-archive qualifies and
                            // application/zip does not.
                            val isOther = baseFormat !in listOf("image", "video", "audio", "text") &&
                                    type !in extraAudioMimeTypes &&
                                    type !in extraDocumentMimeTypes &&
                                    type !in archiveMimeTypes
                            if (isOther) {
                                category_size = category_size?.plus(size)
                                if (lastLogInTime!! < date_modified) count = count?.plus(1)
                            }
                        }

                        6 -> if (type in zipTypes) {
                            category_size = category_size?.plus(size)
                            if (lastLogInTime!! < date_modified) count = count?.plus(1)
                        }

                        7 -> if (baseFormat == "text" || type in extraDocumentMimeTypes) {
                            category_size = category_size?.plus(size)
                            if (lastLogInTime!! < date_modified) count = count?.plus(1)
                        }
                    }

                } catch (e: Exception) {

                }
            }

            // count is the class field here, since this method declares no local of that name.
            return count ?: 0

        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Receives fetchDataWithCursor's result first, then type, the count field and the summed sizes
     * of the matching rows.
     */
    interface OnFetchDataAsyncCompleteListener {
        fun onFetchCountCompleted(audiosList: Int?, type: Int, count: Int?, categorySize: Long?)
    }



}
