/*
 * Collects recently modified images and videos from the media store and from a few fixed folders
 * on external storage, then hands the merged list to a listener on the main thread. execute() is
 * the entry point: on an IO dispatcher it loads the stored last-login time into lastLogInTime,
 * checks storage access, joins getImages() with the video rows of fetchDataWithCursor(2), passes
 * them to NotificationRecentData, sorts them newest-first with DateComparator and delivers them
 * through OnRecentDataFetched. lastLogInTime is shared state that sets each FileItem's isNew flag,
 * so it must be loaded before either query helper runs. getRecentAddedVideoData and
 * getRecentAddedPhotoData build WidgetInfo lists from the newest media-store rows plus folder
 * scans.
 */
package com.simplemobiletools.filemanager.pro.notification

import android.Manifest
import android.content.Context
import android.content.SharedPreferences
import android.database.Cursor
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore

import androidx.core.content.ContextCompat

import extensions.getLongValue
import extensions.getStringValue

import com.simplemobiletools.commons.ExceptionLogger
import com.simplemobiletools.commons.FileItem
import com.simplemobiletools.filemanager.pro.NotificationRecentData
import com.simplemobiletools.filemanager.pro.WidgetImageFileFilter
import com.simplemobiletools.filemanager.pro.WidgetVideoFileFilter

import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Both constructor values are nullable; with no context every content query yields nothing, and
 * before Android 11 the permission check fails, so the listener receives null.
 */
class FetchRecentVideoOrPhoto(
    var mContext: Context?,
    var listner: OnRecentDataFetched?
) :
    CoroutineScope by MainScope() {

    /**
     * Fallback result of fetchDataWithCursor when its outer try fails; this class never adds to
     * it, so unless it is replaced from outside it is an empty list.
     */
    var fileDataClassListe = arrayListOf<FileItem>()

    /**
     * Absolute folder paths, built once at construction from the external storage root and read
     * only by the folder scans in the two WidgetInfo builders.
     */
    val STATUS_PATH =
        Environment.getExternalStorageDirectory().absolutePath + "/WhatsApp/Media/.Statuses"

    /**
     * Scanned only when STATUS_PATH produced no matching files, and here zero-length files are
     * also skipped.
     */
    val NEW_STATUS_PATH =Environment.getExternalStorageDirectory().absolutePath + "/Android/media/com.whatsapp/WhatsApp/Media/.Statuses"

    val TELEGRAM_VIDEO_PATH =
        Environment.getExternalStorageDirectory().absolutePath + "/Telegram/Telegram Video"
    val TELEGRAM_IMAGE_PATH =
        Environment.getExternalStorageDirectory().absolutePath + "/Telegram/Telegram Images"
    /**
     * Row cap for the media-store part of the WidgetInfo lists: if a cursor has more rows than
     * this, the video builder takes NUMBER_OFFSET + 1 rows (6 with the default 5), otherwise it
     * takes every row.
     */
    var NUMBER_OFFSET = 5

    /**
     * DATA holds the absolute file path and DATE_MODIFIED is in seconds since the epoch, the same
     * unit the folder scans convert to.
     */
    val VIDEO_RECENT =
        arrayOf(MediaStore.Video.VideoColumns.DATA, MediaStore.Video.VideoColumns.DATE_MODIFIED)
    val PHOTO_RECENT =
        arrayOf(MediaStore.Images.ImageColumns.DATA, MediaStore.Images.ImageColumns.DATE_MODIFIED)

    private val sharedPrefFile = "com.example.new_file_manager"
    /**
     * Opened in private mode; stays null when no context was supplied.
     */
    val sharedPreferences: SharedPreferences? =
        mContext?.getSharedPreferences(sharedPrefFile, Context.MODE_PRIVATE)
    /**
     * Treated as seconds: fetchDataWithCursor compares it directly with DATE_MODIFIED seconds,
     * getImages multiplies it by 1000 first. A value of 0 (no stored login) makes every isNew
     * false because both range checks start at 1.
     */
    var lastLogInTime: Long? = 0

    /**
     * On Android 11 and later only all-files access counts; on older versions the
     * WRITE_EXTERNAL_STORAGE grant is checked instead.
     */
    private fun checkPermission(permId: Int): Boolean {

        return when {
            Build.VERSION.SDK_INT >= Build.VERSION_CODES.R -> {
                Environment.isExternalStorageManager()
            }
            else -> {
                hasPermissionWidget(permId)
            }
        }
    }

    /**
     * Scans the whole external Files collection, newest added first, and builds FileItems only
     * when fileType is 2 and the row's MIME type is a video; any other fileType returns an empty
     * list. An exception or OutOfMemoryError outside the per-row handler returns
     * fileDataClassListe instead.
     */
    fun fetchDataWithCursor(fileType: Int?): ArrayList<FileItem> {
        var type: Int? = fileType
        try {
            // hidden files (names starting with ".") are skipped
            val showHidden = false

            val uri = MediaStore.Files.getContentUri("external")

            val projection = arrayOf(
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_MODIFIED
            )
            val list = ArrayList<FileItem>()
            // queryCursor calls this block once per row, so each return@queryCursor skips the
            // current row, like continue in a loop.
            queryCursor(uri, projection) {

                try {
                    // Rows with no MIME type are dropped; lowercasing lets a value such as
                    // "Video/MP4" still match "video" below.
                    val mimeType = it.getStringValue(MediaStore.Files.FileColumns.MIME_TYPE)?.lowercase(Locale.getDefault()) ?: return@queryCursor
                    val fileName = it.getStringValue(MediaStore.Files.FileColumns.DISPLAY_NAME)
                    // A null display name throws at the non-null assertion, and the inner catch
                    // then drops just that row.
                    if (!showHidden && fileName!!.startsWith(".")) {
                        return@queryCursor
                    }
                    val fileSize = it.getLongValue(MediaStore.Files.FileColumns.SIZE)
                    // Zero-byte entries are skipped.
                    if (fileSize == 0L) {
                        return@queryCursor
                    }
                    val fileModified = it.getLongValue(MediaStore.Files.FileColumns.DATE_MODIFIED)

                    // True only when a login time is stored and is strictly earlier than the
                    // file's modification time, both in seconds: lastLogInTime 1000 and
                    // fileModified 1500 give true, fileModified 1000 gives false.
                    val containsical = lastLogInTime!! in 1 until fileModified

                    val path = it.getStringValue(MediaStore.Files.FileColumns.DATA)
                    val modifiedDate = it.getLongValue(MediaStore.Files.FileColumns.DATE_MODIFIED) * 1000
                    // Keeps the top-level MIME type, so "video/mp4" becomes "video".
                    val fileType = mimeType.substringBefore("/")
                    // The pattern formats in the device's default time zone, giving strings such
                    // as "2000-01-31".
                    val dateAddeed = SimpleDateFormat("yyyy-MM-dd").format(modifiedDate)
                    if (type == 2) {

                        if (fileType == "video") {
                            val fileItem = FileItem(
                                path = path!!,
                                name = fileName!!,
                                size = fileSize,
                                modified = modifiedDate,
                                mimeType = fileType,
                                isNew = containsical,
                                formattedDate = dateAddeed!!
                            )
                            fileItem.initialize()
                            list.add(fileItem)
                        }
                    }


                } catch (e: Exception) {
                }
            }
            return list
        } catch (e: Exception) {
            // Any failure here discards rows already collected and returns the shared fallback
            // list.
            return fileDataClassListe
        } catch (e: OutOfMemoryError) {
            return fileDataClassListe
        }
    }

    /**
     * Runs the query sorted by DATE_ADDED descending and feeds each row to callback. A null uri,
     * missing context or null cursor returns without any callback, and exceptions are swallowed,
     * so the caller keeps whatever rows were handled before the failure.
     */
    private fun queryCursor(
        uri: Uri?,
        projection: Array<String>,
        callback: (cursor: Cursor) -> Unit
    ) {
        try {
            // The trailing elvis applies to the whole if-expression, so both the null uri and a
            // null query result end the method.
            val cursor = if (uri == null) {
                null
            } else {
                mContext?.contentResolver?.query(
                    uri, projection,
                    null, null, "${MediaStore.Files.FileColumns.DATE_ADDED} DESC"
                )
            } ?: return
            // use closes the cursor even when the callback throws.
            cursor.use {
                // An empty cursor fails moveToFirst, so the callback never runs.
                if (cursor.moveToFirst()) {
                    do {
                        callback.invoke(cursor)
                    } while (cursor.moveToNext())
                }
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Column set queried by getImages; DATA, DISPLAY_NAME, DATE_TAKEN, DATE_MODIFIED and SIZE are
     * read per row.
     */
    private val IMAGE_PROJECTION = arrayOf(
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.DISPLAY_NAME,
        MediaStore.Images.Media.DATE_TAKEN,
        MediaStore.Images.Media.DATE_MODIFIED,
        MediaStore.Images.Media.DATE_ADDED,
        MediaStore.Images.ImageColumns.DATA,
        MediaStore.Files.FileColumns.SIZE
        )

    /**
     * Returns every indexed image, newest added first, as FileItems with mimeType "image". Returns
     * null when the context or query is missing or on any exception or OutOfMemoryError, which
     * makes execute report null.
     */
    private fun getImages(): ArrayList<FileItem>? {

        try {
            val images = ArrayList<FileItem>()
            val cursor =
                mContext?.contentResolver?.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                    IMAGE_PROJECTION,
                    null,
                    null,
                    MediaStore.Images.Media.DATE_ADDED + " DESC"
                ) ?: return null
            cursor.use {
                // getColumnIndexOrThrow throws if a column is absent; the outer catch turns that
                // into a null result.
                val pathIndex = it.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA)
                val nameIndex = it.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
                val dateTakenIndex = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN)
                val dateIdIndex = it.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED)

                val dateDataSize = it.getColumnIndexOrThrow(MediaStore.Files.FileColumns.SIZE)
                // A fresh cursor sits before the first row, so moveToNext also visits row one; an
                // empty cursor yields an empty list.
                while (it.moveToNext()) {
                    // This local shadows the column index and holds the DATE_TAKEN value, in
                    // milliseconds.
                    val dateTakenIndex = it.getLong(dateTakenIndex)
                    val imageName = it.getString(nameIndex)
                    val imagePath = it.getString(pathIndex)
                    val dateSize = it.getLong(dateDataSize)

                  // A new formatter is created per row, so nothing is shared between rows.
                  val date=  SimpleDateFormat("yyyy-MM-dd")

                    val modifiedDate = date.format(it.getLong(dateIdIndex) * 1000)
                    it.getLongValue(MediaStore.Images.Media.DATE_MODIFIED)

                    val fileType = "image"

                    // Seconds are scaled to milliseconds to match DATE_TAKEN: lastLogInTime 1000
                    // gives 1000000, so DATE_TAKEN 1200000 is new; an image with DATE_TAKEN 0 is
                    // never new.
                    val containsical: Boolean =
                        lastLogInTime!! * 1000 in 1 until dateTakenIndex

                    // Rows without a file path are not added.
                    if (imagePath != null) {
                        val fileItem = FileItem(
                            path = imagePath,
                            name = imageName,
                            size = dateSize,
                            modified = it.getLong(dateIdIndex) * 1000,
                            mimeType = fileType,
                            isNew = containsical,
                            formattedDate = modifiedDate!!
                        )
                        fileItem.initialize()
                        images.add(fileItem)
                    }
                }
                return images
            }
        } catch (e: OutOfMemoryError) {
            return null
        } catch (e: Exception) {
            return null
        }
    }

    /**
     * Builds WidgetInfo entries in this order: up to NUMBER_OFFSET + 1 newest media-store videos,
     * then status-folder videos, then videos from TELEGRAM_VIDEO_PATH. All timestamps are in
     * seconds. A failure in one part leaves the entries from the other parts in place.
     */
    private fun getRecentAddedVideoData(
    ): ArrayList<WidgetInfo> {
        val list = ArrayList<WidgetInfo>()
        try {
            val cursor = mContext?.applicationContext?.contentResolver?.query(
                MediaStore.Video.Media.EXTERNAL_CONTENT_URI, VIDEO_RECENT,
                null, null,
                MediaStore.Video.VideoColumns.DATE_MODIFIED + " DESC"
            )

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    val pathColumn =
                        cursor!!.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATA)
                    val dateColumn =
                        cursor!!.getColumnIndexOrThrow(MediaStore.Video.VideoColumns.DATE_MODIFIED)

                    // The capped loop never reads past the end, since count > NUMBER_OFFSET means
                    // at least NUMBER_OFFSET + 1 rows: 6 rows read 6, while 5 rows take the
                    // do-while branch and read all 5.
                    if (cursor!!.count > NUMBER_OFFSET) {
                        for (i in 0 until NUMBER_OFFSET + 1) {
                            val nameNdLoc = cursor!!.getString(pathColumn)
                            val widgetInfo = cursor!!.getLong(dateColumn)
                            list.add(
                                WidgetInfo(
                                    filePath = nameNdLoc,
                                    timeStamp = widgetInfo,
                                    isVideo = true
                                )
                            )
                            // Advancing after the read is what makes the first pass use the row
                            // selected by moveToFirst.
                            cursor!!.moveToNext()
                        }
                    } else {
                        do {
                            val nameNdLoc = cursor!!.getString(pathColumn)
                            val widgetInfo = cursor!!.getLong(dateColumn)
                            list.add(
                                WidgetInfo(
                                    filePath = nameNdLoc,
                                    timeStamp = widgetInfo,
                                    isVideo = true
                                )
                            )
                        } while (cursor!!.moveToNext())
                    }
                }

                if (!cursor!!.isClosed) {
                    cursor!!.close()
                }
            }
        } catch (e: Exception) {
        }

        var file = File(STATUS_PATH)
        var videoFiles: ArrayList<WidgetInfo> = ArrayList<WidgetInfo>()
        try {
            if (file.exists()) {
                // Only files accepted by WidgetVideoFileFilter are listed; listFiles returns null
                // if the folder cannot be read, which is skipped.
                val files = file.listFiles(WidgetVideoFileFilter())
                if (files != null) {
                    for (thumbFile in files) {
                        if (thumbFile != null && thumbFile.exists()) {
                            videoFiles.add(
                                WidgetInfo(
                                    filePath = thumbFile.path,
                                    timeStamp = thumbFile.lastModified() / 1000L,
                                    isVideo = true
                                )
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ExceptionLogger.logException(e)
        }

        if (videoFiles.size == 0) {
            file = File(NEW_STATUS_PATH)
            try {
                if (file.exists()) {
                    val files = file.listFiles(WidgetVideoFileFilter())
                    if (files != null) {
                        for (thumbFile in files) {
                            if (thumbFile != null && thumbFile.exists() && thumbFile.length() > 0) {
                                videoFiles.add(
                                    WidgetInfo(
                                        filePath = thumbFile.path,
                                        timeStamp = thumbFile.lastModified() / 1000L,
                                        isVideo = true
                                    )
                                )
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ExceptionLogger.logException(e)
            }
        }

        // Status entries follow the media-store rows in the result.
        list.addAll(videoFiles)

        file = File(TELEGRAM_VIDEO_PATH)
        // A fresh list keeps the status entries from being added a second time with the next
        // batch.
        videoFiles = ArrayList<WidgetInfo>()
        try {
            if (file.exists()) {
                val files = file.listFiles(WidgetVideoFileFilter())
                if (files != null) {
                    for (thumbFile in files) {
                        if (thumbFile != null && thumbFile.exists()) {
                            videoFiles.add(
                                WidgetInfo(
                                    filePath = thumbFile.path,
                                    timeStamp = thumbFile.lastModified() / 1000L,
                                    isVideo = true
                                )
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ExceptionLogger.logException(e)
        }

        list.addAll(videoFiles)
        return list
    }

    /**
     * Mirrors getRecentAddedVideoData for images, with isVideo false: newest media-store photos,
     * then status-folder images, then TELEGRAM_IMAGE_PATH images.
     */
    private fun getRecentAddedPhotoData(): ArrayList<WidgetInfo> {
        val list = ArrayList<WidgetInfo>()
        try {
            val cursor = mContext?.applicationContext
                ?.contentResolver
                ?.query(
                    MediaStore.Images.Media.EXTERNAL_CONTENT_URI, PHOTO_RECENT,
                    null, null,
                    MediaStore.Images.ImageColumns.DATE_MODIFIED + " DESC"
                )

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    val pathColumn =
                        cursor!!.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATA)
                    val dateColumn =
                        cursor!!.getColumnIndexOrThrow(MediaStore.Images.ImageColumns.DATE_MODIFIED)
                    if (cursor!!.count > NUMBER_OFFSET) {
                        // The fixed count of 6 stays within the rows only while NUMBER_OFFSET is
                        // at least 5, since the branch guarantees just NUMBER_OFFSET + 1 rows.
                        for (i in 0 until 6) {
                            val nameNdLoc = cursor!!.getString(pathColumn)
                            val widgetInfo = cursor!!.getLong(dateColumn)
                            list.add(
                                WidgetInfo(
                                    filePath = nameNdLoc,
                                    timeStamp = widgetInfo,
                                    isVideo = false
                                )
                            )
                            cursor!!.moveToNext()
                        }
                    } else {

                        do {
                            val nameNdLoc = cursor!!.getString(pathColumn)
                            val widgetInfo = cursor!!.getLong(dateColumn)
                            list.add(
                                WidgetInfo(
                                    filePath = nameNdLoc,
                                    timeStamp = widgetInfo,
                                    isVideo = false
                                )
                            )
                        } while (cursor!!.moveToNext())
                    }
                }

                if (!cursor!!.isClosed) {
                    cursor!!.close()
                }
            }
        } catch (e: Exception) {

        }

        // whatsapp status photos

        var file = File(STATUS_PATH)
        var imageFiles: ArrayList<WidgetInfo> = ArrayList<WidgetInfo>()
        try {
            if (file.exists()) {
                val files = file.listFiles(WidgetImageFileFilter())
                if (files != null) {
                    for (thumbFile in files) {
                        if (thumbFile != null && thumbFile.exists()) {

                            imageFiles.add(
                                WidgetInfo(
                                    filePath = thumbFile.path,
                                    timeStamp = thumbFile.lastModified() / 1000L,
                                    isVideo = false
                                )
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ExceptionLogger.logException(e)
        }

        // Same fallback as for videos: the newer status folder is read only when the older one
        // gave nothing, and there empty files are skipped.
        if (imageFiles.size == 0) {
            file = File(NEW_STATUS_PATH)
            try {
                if (file.exists()) {
                    val files = file.listFiles(WidgetImageFileFilter())
                    if (files != null) {
                        for (thumbFile in files) {
                            if (thumbFile != null && thumbFile.exists() && thumbFile.length() > 0) {

                                imageFiles.add(
                                    WidgetInfo(
                                        filePath = thumbFile.path,
                                        timeStamp = thumbFile.lastModified() / 1000L,
                                        isVideo = false
                                    )
                                )
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
                ExceptionLogger.logException(e)
            }
        }

        // Status images are appended before the Telegram batch, which reuses imageFiles as a new
        // list.
        list.addAll(imageFiles)


        // Telegram Photos

        imageFiles = ArrayList<WidgetInfo>()
        try {
            file = File(TELEGRAM_IMAGE_PATH)
            if (file.exists()) {
                val files = file.listFiles(WidgetImageFileFilter())
                if (files != null) {
                    for (thumbFile in files) {
                        if (thumbFile != null && thumbFile.exists()) {

                            imageFiles.add(
                                WidgetInfo(
                                    filePath = thumbFile.path,
                                    timeStamp = thumbFile.lastModified() / 1000L,
                                    isVideo = false
                                )
                            )
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            ExceptionLogger.logException(e)
        }

        list.addAll(imageFiles)

        return list
    }

    /**
     * Runs the fetch without blocking the caller: the work is done on the IO dispatcher and only
     * the listener call is on the main thread. The login time is read first because both FileItem
     * builders use it.
     */
    fun execute() {
        launch {

            withContext(Dispatchers.IO) {
                lastLogInTime = sharedPreferences?.getLong("LAST_LOGIN", 0)
                // Without storage access nothing is queried and the listener gets null.
                if (checkPermission(2)) {
                    val tmpData = getImages()
                    val videosData = fetchDataWithCursor(2)
                    // Videos are appended after the images; if getImages returned null they are
                    // dropped and the listener gets null.
                    tmpData?.addAll(videosData)
                    tmpData?.sortedByDescending { it.modified }

                    // Called before the in-place sort below, with images and then videos in their
                    // query order.
                    NotificationRecentData.setNewlyAddedFiles(tmpData)

                    val setOfVideos = getRecentAddedVideoData()
                    val setOfImages = getRecentAddedPhotoData()

                    if (setOfVideos != null) {
                        setOfImages?.let { setOfVideos.addAll(it) }
                    } else {
                        val mediaList: ArrayList<WidgetInfo> = arrayListOf()
                        if (setOfImages != null && setOfImages.size > 0)
                            mediaList.addAll(setOfImages)
                    }

                    if (tmpData != null && tmpData.size > 0) {
                        // Sorts the list in place, newest modified first, just before it is
                        // delivered.
                        tmpData.sortWith(DateComparator())
                    }


                    // The callback runs on the main thread with the sorted list, or null when the
                    // image query failed.
                    withContext(Dispatchers.Main) {
                        listner?.onDataFetched(tmpData)
                    }
                } else {
                    withContext(Dispatchers.Main) {
                        listner?.onDataFetched(null)
                    }
                }
            }
        }
    }

    /**
     * ContextCompat returns 0 (PERMISSION_GRANTED) when the permission is held; with no context
     * the answer is false.
     */
    private fun hasPermissionWidget(permId: Int): Boolean {
        return mContext != null && ContextCompat.checkSelfPermission(
            mContext!!,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
        ) == 0
    }

    /**
     * Orders FileItems by modified time, newest first; a null element compares equal to anything.
     */
    class DateComparator : Comparator<FileItem?> {
        override fun compare(p0: FileItem?, p1: FileItem?): Int {


         // The arguments are swapped to reverse the order: p0 at 3000 and p1 at 5000 give a
         // positive result, so p1 goes first.
         return    if (p0 != null && p1 != null) compareValues(p1.modified, p0.modified) else 0
        }
    }

    /**
     * Entry for the widget lists; timeStamp is in seconds as built in this class, and isStatus is
     * never set here, so it stays false.
     */
    data class WidgetInfo(
        var filePath: String?,
        var timeStamp: Long,
        var isVideo: Boolean,
        var isStatus: Boolean = false
    )

    /**
     * Receives null when storage access is missing or the image query failed, otherwise the merged
     * list sorted newest first.
     */
    interface OnRecentDataFetched {
        fun onDataFetched(data: ArrayList<FileItem>?)
    }

}
