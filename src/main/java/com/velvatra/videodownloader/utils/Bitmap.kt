/*
 * Saves a bitmap as a quality-50 JPEG in a hidden cache folder and returns the file's absolute
 * path.
 */
package com.velvatra.videodownloader.utils

import android.content.Context
import android.graphics.Bitmap

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream

fun Bitmap?.createCacheFile(context: Context?): String? {
    var file: File? = null
    return try {
        val bytes = ByteArrayOutputStream()
        // A null receiver skips compression, so an empty file is still written.
        this?.compress(
            Bitmap.CompressFormat.JPEG,
            50,
            bytes
        )
        val saveFile =
            File(context?.cacheDir?.absolutePath + "/.saveVideosFromInternetVp")
        if (saveFile.exists() == false) saveFile.mkdir()
        file =
            File(saveFile.absolutePath + File.separator + System.currentTimeMillis() + ".jpeg")
        file.createNewFile()
        FileOutputStream(file).use { fo ->
            fo.write(bytes.toByteArray())
        }
        file.absolutePath
    } catch (e: Exception) {
        // Null if the failure came before the file was named; otherwise that file's path, whose
        // contents may be empty.
        file?.absolutePath
    }
}
