/*
 * Holds shared storage constants and helpers: a letter-shift encoder, a suffix-based name encoder,
 * rename and move, and the folders for private and public files. The folder getters create their
 * directories when missing, so callers may write into the returned File at once.
 */
package com.velvatra.videodownloader

import android.content.Context
import android.os.Environment
import android.util.Log
import java.io.File
import java.io.IOException

object StorageUtils {

    const val PUBLIC_DIRECTORY_DOWNLODED: String="RocksDownloads"
    const val PRIVATE_DIR = "ROCKSHIDER"
    /**
     * The encode parameter of the same name shadows this constant, so callers must pass it
     * explicitly.
     */
    const val offset :Int = 17
    /**
     * Shifts each letter forward by offset within its own case and leaves every other character as
     * it is. With offset 17, the base becomes 43, so 'A' becomes 'R' and 'z' becomes 'q'.
     */
    fun encode(enc: String, offset: Int): String? {
        var offset = offset
        // This keeps the shift non-negative: -3 becomes 23, which is a shift back by 3, and the %
        // 26 below stays within 0..25.
        offset = offset % 26 + 26
        val encoded = StringBuilder()
        for (i in enc.toCharArray()) {
            if (Character.isLetter(i)) {
                if (Character.isUpperCase(i)) {
                    encoded.append(('A'.code + (i.code - 'A'.code + offset) % 26).toChar())
                } else {
                    encoded.append(('a'.code + (i.code - 'a'.code + offset) % 26).toChar())
                }
            } else {
                encoded.append(i)
            }
        }
        return encoded.toString()
    }
    /**
     * Appends ".rocks" to the input, so "clip.mp4" becomes "clip.mp4.rocks".
     */
    fun newEncode(enc: String): String? {

            var coder:String? =null;
            coder = enc;
        coder = "$coder.rocks";
            return coder
    }
    fun getFile(path: String?): File? {
        return File(path)
    }
    fun move(fromPath: String?, toPath: String?): Boolean {
        return StorageUtils.rename(fromPath, toPath)
    }

    /**
     * A null fromPath makes File throw, which is caught and returns false. renameTo also returns
     * false when the move fails, for example across filesystems.
     */
    fun rename(fromPath: String?, toPath: String?): Boolean {
        try {
            val file = getFile(fromPath)
            return file!!.renameTo(File(toPath))
        } catch (e: Exception) {

            return false
        }
    }
    fun getFileNameFromPath(path: String): String? {
        return try {
            // Returns everything after the last '/'. "a/b.mp4" gives "b.mp4", a path with no '/'
            // is returned whole, and a trailing '/' gives "".
            path.substring(path.lastIndexOf("/") + 1)
        } catch (e: Exception) {

            return "video_file" + System.currentTimeMillis()
        }
    }
    fun getPrivateAlbumStorageDir(context: Context?): File? {
        val file: File = File("${Environment.getExternalStorageDirectory()}${File.separator}$PRIVATE_DIR/.PrivateData")
        if (!file.exists()) {
            file.mkdirs()
        }
        // The empty .nomedia file tells the media scanner to skip this folder.
        val nomediafile = File(file, ".nomedia")
        if (!nomediafile.exists()) {
            try {
                nomediafile.createNewFile()
            } catch (e: IOException) {
                e.printStackTrace()

            } catch (e: Exception) {

            }
        }
        return file
    }

    fun getPrivateAlbumStorageDirR(): File? {
        val file: File =
            File("${Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOCUMENTS).absolutePath}/Video Folder")
        if (!file.exists()) {
            file.mkdirs()
        }
        return file
    }

    val publicDownloadedVideoStorageDir: File
        /**
         * JvmName avoids a JVM signature clash between this property's getter and the function
         * below. Each access calls that function again.
         */
        @JvmName("publicDownloadedVideoStorageDirValue") get() = getPublicDownloadedVideoStorageDir()

    fun getPublicDownloadedVideoStorageDir(): File {
        // Folder for downloaded files inside the public Downloads directory.
        val file = File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), PUBLIC_DIRECTORY_DOWNLODED)
        // mkdirs also returns false when the folder already exists, so this log appears on every
        // call after the first.
        if (!file.mkdirs()) {
            Log.e("@STORAGE", "Directory not created")
        }
        return file
    }
}
