/*
 * Writes a bitmap to the app cache as a JPEG and hands the saved path back through
 * ImageSavedCallback. save runs the compress and write step inside Presenter's background
 * callback. The outcome is kept in savedPath, which onTaskFinished then reads on the main thread.
 */
package com.torvefen.docskanner.cropsource

import android.content.Context
import android.graphics.Bitmap
import callbacks.ImageSavedCallback
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

class BitmapSaver(val context: Context, val bitmap: Bitmap?, val onUiThread: ImageSavedCallback) {
    /**
     * Stays null if writing throws IOException, and in that case onImageSaved is never called.
     */
    var savedPath: String? = null
    fun save() {
        Presenter(object : Presenter.TaskCallbacks {
            override fun onTaskStarted() {

            }

            override fun onTaskFinished() {
                savedPath?.let {
                    onUiThread.onImageSaved(it)
                }
            }

            override fun doInBackground() {
                val bytes = ByteArrayOutputStream()
                // Quality 100 is the highest JPEG setting. With a null bitmap the buffer stays
                // empty and an empty file is still written and reported.
                bitmap?.compress(Bitmap.CompressFormat.JPEG, 100, bytes)
                val file = File("" + context.cacheDir + "/PhotoEditor")
                if (!file.exists()) {
                    file.mkdir()
                }
                // The name is the current time in milliseconds, placed inside the PhotoEditor
                // folder under cacheDir.
                val destination = File(
                    file.absolutePath + File.separator + System.currentTimeMillis() + ".jpg"
                )
                try {
                    destination.createNewFile()
                    FileOutputStream(destination).use { fo ->
                        fo.write(bytes.toByteArray())
                        fo.flush()
                    }
                    savedPath = destination.absolutePath
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }).startTask()
    }
}
