/*
 * Scans the device's MediaStore files table, newest first, and builds a list of FileItem objects
 * for one category chosen by an integer type code. execute runs fetchDataWithCursor on the IO
 * dispatcher and hands the result to the listener on the main thread. fetchDataWithCursor first
 * loads a stored last-login time, which is later used to flag items as new. queryCursor then feeds
 * each row to a callback that drops hidden and zero-size files and keeps the row only when its
 * MIME type, MIME prefix or path matches the requested type. getAudioInfo and getVideoInfo
 * separately read duration, bitrate and size straight from a file, falling back to size-only info.
 */
package com.simplemobiletools.filemanager.pro.helpers

import android.content.Context
import android.database.Cursor
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.MediaStore
import android.os.Build
import com.example.resources.getSupportedDocumentMimeTypes
import com.simplemobiletools.commons.FileItem
import com.simplemobiletools.commons.MediaInfo
import extensions.getLongValue
import extensions.getStringValue
import extensions.isAudioFile
import extensions.isImageFile
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.AppLogger

/**
 * True on API 30 (R) and above; the projection and the BITRATE and DURATION reads all check this,
 * so the columns requested and the columns read stay in step.
 */
private fun getAndroid11OrLater() = Build.VERSION.SDK_INT >= Build.VERSION_CODES.R

class DataFetcher(
    var context: Context,
    var fetchDataAsyncCompleteListener: OnFetchDataAsyncCompleteListener,
    var type: Int,
    var showHidden: Boolean,
    var filterDuplicate: Boolean = false,
    var docFilterType: String? = null   // non-null when fetching a specific document type
) {
    /**
     * Name of the private SharedPreferences file whose "LAST_LOGIN" entry sets lastLogInTime.
     */
    private val sharedPrefFile = "com.example.new_file_manager"
    /**
     * Overwritten at the start of every fetchDataWithCursor call. When it is null, the new-item
     * check compares against the current time instead.
     */
    private var lastLogInTime: Long? = 0L

    /**
     * Lets the audio branch accept these MIME types even though their prefix is not "audio".
     */
    val extraAudioMimeTypes = arrayListOf("application/ogg")
    /**
     * Used by the document branch only when docFilterType is null.
     */
    val extraDocumentMimeTypes = getSupportedDocumentMimeTypes()
    /**
     * Checked only by type 22, together with the video and audio prefixes and the audio-path test.
     */
    val allfileTypes = arrayListOf(
        "application/ogg",
        "image/jpg",
        "image/jpeg",
        "image/png",
        "application/pdf",
        "application/msword",
        "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
        "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
        "application/javascript",
        "application/zip",
        "application/vnd.android.package-archive"
    )
    /**
     * The archive branch needs an exact match against the lowercased MIME type, so every entry
     * must be lowercase. Because "application/octet-stream" and "application/json" are included,
     * any row labelled with either is listed as an archive.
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
    /**
     * Exact-match list for types 98 and 107.
     */
    val extraPdfMimeTypes = arrayListOf("application/pdf")
    /**
     * Exact-match list for types 6 and 105.
     */
    val zipTypes = arrayListOf("application/zip")
    /**
     * Exact-match list for types 5 and 104.
     */
    val appTypes = arrayListOf("application/vnd.android.package-archive")

    /**
     * Queries every row of the given URI with no selection, sorted by DATE_ADDED descending, and
     * calls callback once per row. A null URI, an empty cursor or any exception all result in zero
     * callbacks rather than an error. The cursor is closed by use.
     */
    private fun queryCursor(uri: Uri?, projection: Array<String>, callback: (Cursor) -> Unit) {
        var cursor: Cursor? = null
        try {
            // The elvis return leaves the method before any query when the URI is null.
            cursor = context.contentResolver.query(uri ?: return, projection, null, null, "${MediaStore.Files.FileColumns.DATE_ADDED} DESC")
            cursor?.use {
                // moveToFirst returns false on an empty cursor, so the do/while loop never runs on
                // zero rows.
                if (it.moveToFirst()) {
                    do {
                        callback(it)
                    } while (it.moveToNext())
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Fire-and-forget: nothing is returned, and the result reaches the listener only if
     * viewModelScope is still active when both the IO work and the switch to Main finish.
     */
    fun execute(viewModelScope: CoroutineScope) {
        viewModelScope.launch(Dispatchers.IO) {
            val listAudios = fetchDataWithCursor()
            withContext(Dispatchers.Main) {
                // Passes back type and showHidden as given, so the receiver can tell which request
                // this list answers.
                fetchDataAsyncCompleteListener.onFetchAppsCompleted(listAudios, type, showHidden)
            }
        }
    }

    /**
     * Queries MediaStore files and keeps those matching [type].
     */
    fun fetchDataWithCursor(): ArrayList<FileItem> {
        // Any Exception outside the per-row handling ends silently with an empty list. An
        // OutOfMemoryError is logged first and then also ends with an empty list.
        try {
            val sharedPreferences = context.getSharedPreferences(sharedPrefFile, Context.MODE_PRIVATE)
            // If no LAST_LOGIN is stored, the default is the current time.
            lastLogInTime = sharedPreferences?.getLong("LAST_LOGIN", System.currentTimeMillis())

            // Reads the files table of the "external" volume, which holds files of every media
            // type, not just one media collection.
            val externalUri = MediaStore.Files.getContentUri("external")

            // On older releases DURATION and BITRATE are left out of the projection, and the
            // matching reads below return 0 instead.
            val projection = if (getAndroid11OrLater()) {
                arrayOf(MediaStore.Files.FileColumns.MIME_TYPE, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.Files.FileColumns._ID, MediaStore.Video.Media.DURATION, MediaStore.Files.FileColumns.BITRATE, MediaStore.Images.ImageColumns.HEIGHT, MediaStore.Images.ImageColumns.WIDTH)
            } else {
                arrayOf(MediaStore.Files.FileColumns.MIME_TYPE, MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.DISPLAY_NAME, MediaStore.MediaColumns.SIZE, MediaStore.MediaColumns.DATE_MODIFIED, MediaStore.Files.FileColumns._ID, MediaStore.Images.ImageColumns.HEIGHT, MediaStore.Images.ImageColumns.WIDTH)
            }

            // Holds whichever category type selects, not only audio.
            val listAudios = arrayListOf<FileItem>()

            // return@queryCursor skips only the current row. Any exception inside a row is caught
            // by the inner try and drops that row alone.
            queryCursor(externalUri, projection) { cursor ->
                try {
                    // Rows without a file path are skipped before any type matching.
                    val path = cursor.getStringValue(MediaStore.Files.FileColumns.DATA) ?: return@queryCursor
                    // A missing MIME type becomes "", which matches none of the exact-match lists.
                    // Such rows can still be accepted by the image, audio or type-22 path checks.
                    val mimeType = cursor.getStringValue(MediaStore.Files.FileColumns.MIME_TYPE)?.lowercase(Locale.getDefault()) ?: ""
                    // For example, "/storage/emulated/0/DCIM/a.jpg" becomes "a.jpg".
                    val fileName = path.substringAfterLast('/')

                    // Skip hidden files if needed
                    if (!showHidden && (fileName.startsWith(".") || path.contains("/."))) return@queryCursor

                    val size = cursor.getLongValue(MediaStore.MediaColumns.SIZE)
                    // Zero-byte rows are excluded for every type code.
                    if (size == 0L) return@queryCursor

                    val modified = cursor.getLongValue(MediaStore.MediaColumns.DATE_MODIFIED)
                    // "image/png" gives "image". A MIME type with no slash gives the whole string,
                    // and "" gives "".
                    val title = mimeType.substringBefore("/")

                    // Each category has two codes, for example 1 and 102. A code not listed here,
                    // such as 4, matches nothing and yields an empty list.
                    when (type) {
                        0 -> // Archives
                            if (archiveMimeTypes.contains(mimeType)) {
                                // DATE_MODIFIED is in seconds, so multiplying by 1000 gives
                                // milliseconds: 1700000000 becomes 1700000000000.
                                val date = modified * 1000
                                // Archives are never marked new and carry no MediaInfo.
                                val file = FileItem(path, fileName, false, 0, size, date, false, null, "", "", null, false, null, null, false)
                                file.loadDetails()
                                listAudios.add(file)
                            }

                        1, 102 -> // Images
                            if (title == "image" || mimeType.startsWith("image") || path.isImageFile()) {
                                // The _ID column has the same name in every MediaStore table, so
                                // this reads the row's id.
                                val id = cursor.getLongValue(MediaStore.Video.Media._ID)
                                // Builds the image content URI from the row id; id 42 gives the
                                // Images EXTERNAL_CONTENT_URI followed by "/42".
                                val contentUri: Uri = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "$id")
                                val width = cursor.getLongValue(MediaStore.Images.ImageColumns.WIDTH)
                                val height = cursor.getLongValue(MediaStore.Images.ImageColumns.HEIGHT)
                                val date = modified * 1000
                                val media = title.ifBlank { "image/*" }
                                val videoUriClass = contentUri.toString()
                                // The row counts as new when the stored login value is smaller
                                // than the row's raw DATE_MODIFIED value.
                                val isNew = if (lastLogInTime != null) lastLogInTime!! < modified else System.currentTimeMillis() < modified
                                // Images use the four-argument MediaInfo with kind 1 and no
                                // duration or bitrate. Video and audio use kind 2.
                                val mediaInfo = MediaInfo(width.toInt(), height.toInt(), size, 1)
                                val file = FileItem(path, fileName, false, 0, size, date, false, null, "", media, videoUriClass, isNew, null, mediaInfo, false)
                                file.loadDetails()
                                listAudios.add(file)
                            }

                        2, 101 -> // Videos
                            if (title == "video") {
                                val id = cursor.getLongValue(MediaStore.Video.Media._ID)
                                // Built under the Video collection so the stored URI string points
                                // at the video item.
                                val contentUri: Uri? = Uri.withAppendedPath(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, "$id")
                                val width = cursor.getLongValue(MediaStore.Images.ImageColumns.WIDTH)
                                val height = cursor.getLongValue(MediaStore.Images.ImageColumns.HEIGHT)
                                // On releases before R both bitrate and duration stay 0, because
                                // those columns were not queried.
                                val bitrate = if (getAndroid11OrLater()) cursor.getLongValue(MediaStore.MediaColumns.BITRATE) else 0L
                                val duration = if (getAndroid11OrLater()) cursor.getLongValue(MediaStore.Video.Media.DURATION) else 0L
                                val date = modified * 1000
                                val media = title
                                val videoUriClass = contentUri.toString()
                                val isNew = if (lastLogInTime != null) lastLogInTime!! < modified else System.currentTimeMillis() < modified
                                val mediaInfo = MediaInfo(width.toInt(), height.toInt(), size, duration, bitrate, 2)
                                val file = FileItem(path, fileName, false, 0, size, date, false, null, "", media, videoUriClass, isNew, null, mediaInfo, false)
                                file.loadDetails()
                                listAudios.add(file)
                            }

                        3, 103 -> // Audio
                            if (title == "audio" || extraAudioMimeTypes.contains(mimeType) || path.isAudioFile()) {
                                // Width and height are read for audio rows too and passed to
                                // MediaInfo as they come back.
                                val width = cursor.getLongValue(MediaStore.Images.ImageColumns.WIDTH)
                                val height = cursor.getLongValue(MediaStore.Images.ImageColumns.HEIGHT)
                                val bitrate = if (getAndroid11OrLater()) cursor.getLongValue(MediaStore.Files.FileColumns.BITRATE) else 0L
                                val duration = if (getAndroid11OrLater()) cursor.getLongValue(MediaStore.Video.Media.DURATION) else 0L
                                val date = modified * 1000
                                val media = mimeType.ifBlank { "audio/*" }
                                val isNew = if (lastLogInTime != null) lastLogInTime!! < modified else System.currentTimeMillis() < modified
                                val mediaInfo = MediaInfo(width.toInt(), height.toInt(), size, duration, bitrate, 2)
                                val file = FileItem(path, fileName, false, 0, size, date, false, null, media, "", null, isNew, null, mediaInfo, false)
                                file.loadDetails()
                                listAudios.add(file)
                            }

                        // APK rows are matched by exact MIME type and get an empty media type and
                        // no MediaInfo.
                        5, 104 -> // Apps
                            if (appTypes.contains(mimeType)) {
                                val date = modified * 1000
                                val mediaType = ""
                                val isNew = if (lastLogInTime != null) {
                                    lastLogInTime!! < modified
                                } else {
                                    System.currentTimeMillis() < modified
                                }
                                val file = FileItem(path, fileName, false, 0, size, date, false, null, "", mediaType, null, isNew, null, null, false)
                                file.loadDetails()
                                listAudios.add(file)
                            }

                        6, 105 -> // Zip files
                            if (zipTypes.contains(mimeType)) {
                                val date = modified * 1000
                                val mediaType = ""
                                // Same new-item rule as the other branches, written with let and
                                // elvis.
                                val isNew = lastLogInTime?.let { it < modified } ?: (System.currentTimeMillis() < modified)
                                val file = FileItem(path, fileName, false, 0, size, date, false, null, "", mediaType, null, isNew, null, null, false)
                                file.loadDetails()
                                listAudios.add(file)
                            }

                        // With docFilterType set, only an exact match against the lowercased MIME
                        // type is kept. A filter string with uppercase letters therefore matches
                        // nothing.
                        7, 106 -> // Documents
                            if (docFilterType != null) {
                                // Specific document type — match exact MIME
                                if (docFilterType == mimeType) {
                                    val date = modified * 1000
                                    val isNew = lastLogInTime?.let { it < modified } ?: (System.currentTimeMillis() < modified)
                                    val file = FileItem(path, fileName, false, 0, size, date, false, null, "", mimeType, null, isNew, null, null, false)
                                    file.loadDetails(); listAudios.add(file)
                                }
                            } else if (title == "text" || extraDocumentMimeTypes.contains(mimeType)) {
                                val date = modified * 1000
                                val media = mimeType
                                val isNew = lastLogInTime?.let { it < modified } ?: (System.currentTimeMillis() < modified)
                                val file = FileItem(path, fileName, false, 0, size, date, false, null, "", media, null, isNew, null, null, false)
                                file.loadDetails()
                                listAudios.add(file)
                            }

                        // Mixed listing. The stored media value is the prefix only, for example
                        // "application" for a PDF.
                        22 -> // Video, audio and the common file types
                            if (title == "video" || title == "audio" || path.isAudioFile() || allfileTypes.contains(mimeType)) {
                                val date = modified * 1000
                                val isNew = lastLogInTime?.let { it < modified } ?: (System.currentTimeMillis() < modified)
                                val file = FileItem(path, fileName, false, 0, size, date, false, null, "", title, null, isNew, null, null, false)
                                file.loadDetails()
                                listAudios.add(file)
                            }

                        // Only exact "application/pdf" rows; the full MIME type is stored as the
                        // media type.
                        98, 107 -> // PDF files
                            if (extraPdfMimeTypes.contains(mimeType)) {
                                val date = modified * 1000
                                val mediaType = mimeType
                                val isNew = lastLogInTime?.let { it < modified } ?: (System.currentTimeMillis() < modified)
                                val file = FileItem(path, fileName, false, 0, size, date, false, null, "", mediaType, null, isNew, null, null, false)
                                file.loadDetails()
                                listAudios.add(file)
                            }
                    }
                } catch (e: Exception) {
                }
            }

            // Rows come back in the cursor's DATE_ADDED-descending order with no later sorting.
            return listAudios
        } catch (e: java.lang.Exception) {
        } catch (e: java.lang.OutOfMemoryError) {
            AppLogger.instance().error(e.toString())
        }
        // Reached only after one of the catches above.
        return arrayListOf()
    }

    /**
     * Single callback that execute calls on the main thread once per fetch.
     */
    interface OnFetchDataAsyncCompleteListener {
        fun onFetchAppsCompleted(audiosList: ArrayList<FileItem>, type: Int, showHidden: Boolean)
    }

    /**
     * Reads duration and bitrate with MediaMetadataRetriever, passing the file path as a string.
     * If either key is missing, the !! throws. That exception, like any failure in setDataSource
     * or toLong, is caught and replaced by a MediaInfo carrying only the size. Width and height
     * are always 0.
     */
    fun getAudioInfo(file: File, fileType: Int): MediaInfo {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        return try {
            val uri = Uri.parse(file.path)
            mediaMetadataRetriever.setDataSource(uri.toString())
            val metadataKeyDuration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            val metadataKeyBitRate = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)
            // File.length returns 0 for a file that does not exist.
            val size = file.length()
            val duration = metadataKeyDuration!!.toLong()
            val bitrate = metadataKeyBitRate!!.toLong()
            val mediaInfo = MediaInfo(0, 0, size, duration, bitrate, fileType)
            mediaInfo
        } catch (e: Exception) {
            val size = file.length()
            MediaInfo(0, 0, size, 0, 0, fileType)
        } finally {
            // Runs on both the success and the fallback path, so the retriever is freed every
            // time.
            mediaMetadataRetriever.release()
        }
    }

    /**
     * Like getAudioInfo, but it also reads the video height and width. If any one of the four keys
     * is missing or non-numeric, the whole result falls back to size-only info with zero
     * dimensions.
     */
    fun getVideoInfo(file: File, fileType: Int): MediaInfo {
        val mediaMetadataRetriever = MediaMetadataRetriever()
        return try {
            val uri = Uri.parse(file.path)
            mediaMetadataRetriever.setDataSource(uri.toString())
            val metadataKeyDuration = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            val metadataKeyBitRate = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE)
            val metadataKeyHeight = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
            val metadataKeyWidth = mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
            val height = metadataKeyHeight!!.toInt()
            val width = metadataKeyWidth!!.toInt()
            val size = file.length()
            val duration = metadataKeyDuration!!.toLong()
            val bitrate = metadataKeyBitRate!!.toLong()
            // Argument order is width, height, size, duration, bitrate, kind, the same order the
            // cursor branches use.
            val mediaInfo = MediaInfo(width, height, size, duration, bitrate, fileType)
            mediaInfo
        } catch (e: Exception) {
            val size = file.length()
            MediaInfo(0, 0, size, 0, 0, fileType)
        } finally {
            // Freed on every path, including after the fallback.
            mediaMetadataRetriever.release()
        }
    }

}
