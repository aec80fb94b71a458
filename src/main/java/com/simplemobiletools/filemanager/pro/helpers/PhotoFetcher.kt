/*
 * Queries MediaStore for external images, newest added first, and turns each row that has a file
 * path into a FileItem carrying dimensions, size, modification time in milliseconds and a new flag
 * set from a stored last-login value. execute runs that query on the IO dispatcher inside the
 * caller's scope, then hands a non-null result to the listener on the main thread, passing
 * isFolderData through unchanged. getImageFileInfo separately reads an image's width and height
 * from the file's bounds without decoding pixels.
 */
package com.simplemobiletools.filemanager.pro.helpers

import android.content.Context
import android.content.SharedPreferences
import android.graphics.BitmapFactory
import android.provider.BaseColumns
import android.provider.MediaStore
import app.core.readInt
import com.simplemobiletools.commons.FileItem
import com.simplemobiletools.commons.ImageFileInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File

class PhotoFetcher(
    var context: Context, var fetchPhotoAsyncCompleteListener: FetchPhotosAsyncCompleteListener, var isFolderData: Boolean
) {
    /**
     * getImages looks several of these columns up by name with getColumnIndexOrThrow, so dropping
     * one makes the lookup throw, which is caught and turns the result into null.
     */
    private val IMAGE_PROJECTION = arrayOf(
        BaseColumns._ID,
        MediaStore.Images.ImageColumns.WIDTH,
        MediaStore.Images.ImageColumns.HEIGHT,
        MediaStore.MediaColumns.DISPLAY_NAME,
        MediaStore.MediaColumns.DATE_TAKEN,
        MediaStore.MediaColumns.DATE_MODIFIED,
        MediaStore.MediaColumns.DATA,
        MediaStore.MediaColumns.SIZE
    )
    private val sharedPrefFile = "com.example.new_file_manager"
    /**
     * Reloaded from preferences on every getImages call; the preference read falls back to the
     * current time when no LAST_LOGIN entry exists.
     */
    private var lastLogInTime: Long? = 0
    interface FetchPhotosAsyncCompleteListener {
        fun fetchPhotosCompleted(photosList: List<FileItem>, isFolderData: Boolean)
    }

    /**
     * Yields null when the query throws, when memory runs out, or when the resolver returns no
     * cursor (the ?.use chain then ends in null); an empty list means rows were read but none had
     * a path.
     */
    fun getImages(): ArrayList<FileItem>? {
        try{
            val sharedPreferencesForLastLogInTime: SharedPreferences? = context.getSharedPreferences(sharedPrefFile, Context.MODE_PRIVATE)
            lastLogInTime = sharedPreferencesForLastLogInTime?.getLong("LAST_LOGIN", System.currentTimeMillis())
            val dataClassArrayList = ArrayList<FileItem>()
           // use closes the cursor even when a row throws partway through the loop.
           return context.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, IMAGE_PROJECTION, null, null, "${MediaStore.Images.Media.DATE_ADDED} DESC")
               ?.use { cursor ->
                    val dataColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATA)
                    val nameColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DISPLAY_NAME)
                    val dateTakenColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_TAKEN)
                    val dateModifiedColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.DATE_MODIFIED)
                    val sizeColumnIndex = cursor.getColumnIndexOrThrow(MediaStore.MediaColumns.SIZE)
                   var imageName: String
                    while (cursor.moveToNext()) {
                       // date modified is stored in seconds
                        imageName = cursor.getString(nameColumnIndex) ?: ""
                        val imageLocationPath = cursor.getString(dataColumnIndex)
                        val resultWidth: Int = cursor.readInt(MediaStore.Images.ImageColumns.WIDTH)
                        val resultHeight: Int = cursor.readInt(MediaStore.Images.ImageColumns.HEIGHT)
                        val dateModifiedSeconds = cursor.getLong(dateModifiedColumnIndex)
                        // Seconds become milliseconds for FileItem, so 90 becomes 90000.
                        val dateModified = dateModifiedSeconds * 1000L
                        val fileSize = cursor.getLong(sizeColumnIndex)
                        // Rows without a file path are skipped, so the list can be shorter than
                        // the cursor's row count.
                        if (imageLocationPath != null) {
                           // If the stored time is null, the current time is used as the
                           // reference, so an image counts as new only when its modification value
                           // is greater than that reference.
                           val isNew = (((if (lastLogInTime != null) lastLogInTime else System.currentTimeMillis()) ?: System.currentTimeMillis()) < dateModifiedSeconds) // newly added if date modified is greater than last login time
                            val image = FileItem(
                               imageLocationPath, imageName, false, 0, fileSize, dateModified, false, null, "", "", isNew = isNew,
                                mediaInfo = ImageFileInfo(resultWidth, resultHeight, fileSize, 1))
                            image.initDetails()
                            dataClassArrayList.add(image)
                        }
                    }
                   dataClassArrayList
               }
        }catch (e: OutOfMemoryError) {
             return null
        }catch (e: Exception) {
         return null
        }
    }


    fun execute(viewModelScope: CoroutineScope) {
        viewModelScope.launch(Dispatchers.IO) {
            val photoData = getImages()
            withContext(Dispatchers.Main) {
                // A null result sends no callback at all, so the listener is not told about a
                // failed query.
                photoData?.let { fetchPhotoAsyncCompleteListener.fetchPhotosCompleted(it, isFolderData) }
            }
        }
    }

    fun getImageFileInfo(file: File, fileType: Int): ImageFileInfo {
        var options: BitmapFactory.Options?
        options = BitmapFactory.Options()
        // With this flag set, decodeFile allocates no bitmap and only fills outWidth and
        // outHeight, which are -1 if the file cannot be decoded.
        options.inJustDecodeBounds = true
        BitmapFactory.decodeFile(file.absolutePath, options)
        val height = options.outHeight
        val width = options.outWidth
        return ImageFileInfo(width, height, file.length(), fileType)
    }
}
