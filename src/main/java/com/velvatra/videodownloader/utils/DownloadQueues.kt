/*
 * Keeps a private list of DownloadVideo entries, exposed read-only as list, and rebuilds a whole
 * queue from downloads.dat in the app's files directory by Java deserialization. load falls back
 * to a new empty queue when the file is absent or reading fails with an I/O or missing-class
 * error.
 */
package com.velvatra.videodownloader.utils

import android.content.Context

import com.velvatra.videodownloader.datamodel.DownloadVideo

import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.Serializable

class DownloadQueues : Serializable {
    private val downloads: MutableList<DownloadVideo> = ArrayList()
    /**
     * Returns the backing list itself, not a copy, so later changes to downloads show through.
     */
    val list: List<DownloadVideo>
        get() = downloads

    companion object {
        fun load(context: Context): DownloadQueues {
            var queue = DownloadQueues()
            val file = File(context.filesDir, "downloads.dat")
            if (file.exists()) {
                try {
                    FileInputStream(file).use { fileStream ->
                        val inStream = ObjectInputStream(fileStream)
                        queue = inStream.readObject() as DownloadQueues
                        inStream.close()
                        fileStream.close()
                    }
                } catch (e: ClassNotFoundException) {
                    e.printStackTrace()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
            return queue
        }
    }
}
