/*
 * Lists non-empty, non-hidden PDF files from MediaStore's external files collection as DocModel
 * entries, newest added first. execute runs the query on the IO dispatcher and then hands the list
 * to the listener on the main dispatcher. queryFiles supplies a row handler to iterateCursor,
 * which owns the cursor and walks it. Errors in the query, on a single row, or while iterating are
 * caught, so the listener receives whatever rows were collected.
 */
package com.torvefen.docskanner

import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import android.text.format.Formatter
import app.core.readLong
import app.core.readString
import com.torvefen.docskanner.ui.views.docs.DocModel
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import logging.AppLogger
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.coroutines.CoroutineContext

class ScanDocPdfFetcher(
    private var context: Context,
    private var fetchDataAsyncCompleteListener: FetchDataAsyncCompleteListener
) : CoroutineScope {

    private val scope: CoroutineScope = MainScope()

    private val mimeTypes = arrayListOf("application/pdf")
    private val dateFormatPattern = "dd.MM.yyyy hh:mm a"
    private val dateFormat: SimpleDateFormat =
        SimpleDateFormat(dateFormatPattern, Locale.getDefault())
    private var results = arrayListOf<DocModel>()

    override val coroutineContext: CoroutineContext
        get() = scope.coroutineContext

    fun execute() {
        // The list is assigned on the IO coroutine before the main-thread launch starts, so the
        // listener receives the finished list.
        var results: ArrayList<DocModel>? = null
        CoroutineScope(Dispatchers.IO).launch {
            results = queryDocs()
            CoroutineScope(Dispatchers.Main).launch {
                fetchDataAsyncCompleteListener.onFetchDataComplete(results)
            }
        }
    }

    private fun queryDocs(): ArrayList<DocModel> {
        try {
            // The projection lists the columns each row later reads by name through readString and
            // readLong.
            val uri: Uri? = MediaStore.Files.getContentUri("external")
            val projection: Array<String> = arrayOf(
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_MODIFIED,
                MediaStore.Files.FileColumns._ID
            )
            val list = queryFiles(uri, projection)

            return list

        } catch (e: Exception) {
        } catch (e: OutOfMemoryError) {
            AppLogger.getInstance().log(e.toString())
        }
        // Reached only after a caught error. It returns this field, which nothing in the class
        // fills, so the caller gets an empty list.
        return results
    }


    private fun iterateCursor(
        uri: Uri?,
        projection: Array<String>,
        iterator: (Cursor) -> Unit
    ) {
        // A failed query returns without rows. A null cursor or null uri skips use, so the
        // iterator is never called.
        try {
            uri?.let {
                context
                    .contentResolver
                    .query(it, projection, null, null, "${MediaStore.MediaColumns.DATE_ADDED} DESC")
            }
        } catch (e: Exception) {
            return
        }?.use { cursor ->
            try {
                // An empty cursor returns at once. Otherwise the iterator is called once per row,
                // and an exception ends the walk early.
                if (!cursor.moveToFirst()) return
                do {
                    iterator(cursor)
                } while (cursor.moveToNext())
            } catch (e: Exception) {
            }
        }
    }

    private fun queryFiles(
        uri: Uri?,
        projection: Array<String>
    ): ArrayList<DocModel> {
        val results: ArrayList<DocModel> = arrayListOf()
        // Each return@iterateCursor skips only the current row. A missing MIME type skips the row
        // this way.
        iterateCursor(uri, projection) { cursor ->
            try {
                val mimeType = cursor.readString(MediaStore.Files.FileColumns.MIME_TYPE)
                    ?.lowercase(Locale.getDefault()) ?: return@iterateCursor

                // A null path throws here, and the catch below skips that row.
                val path = cursor.readString(MediaStore.Files.FileColumns.DATA)!!
                var file = File(path)
                val name = file.name
                // Skip hidden files
                if (name != null) {
                    if (name.startsWith(".")) {
                        return@iterateCursor
                    }
                }
                val size = cursor.readLong(MediaStore.Files.FileColumns.SIZE)
                // Zero-byte files are left out of the list.
                if (size == 0L) {
                    return@iterateCursor
                }

                val dateModifiedMs =
                    cursor.readLong(MediaStore.Files.FileColumns.DATE_MODIFIED)
                // MediaStore stores DATE_MODIFIED in seconds, so it is scaled to milliseconds
                // before formatting. For example, 1000 seconds becomes 1000000 ms.
                val modifiedDate = dateFormat.format(Date(dateModifiedMs * 1000))
                val fileSize = Formatter.formatFileSize(context, size)
                // The formatted size is split at the space into number and unit. For example "1.2
                // MB" becomes "1.2" and "MB", and those two parts fill the DocModel size fields.
                val fileSizeValue = fileSize.split(" ")

                // Only rows whose lowercased MIME type is in mimeTypes are added, so only
                // "application/pdf" qualifies.
                if (mimeType in mimeTypes) {
                    results += DocModel(
                        path,
                        name ?: "",
                        modifiedDate,
                        fileSizeValue[0],
                        fileSizeValue[1],
                        false
                    )
                }
            } catch (e: Exception) {
            }
        }
        return  results
    }

    interface FetchDataAsyncCompleteListener {
        fun onFetchDataComplete(data: ArrayList<DocModel>?)
    }


}
