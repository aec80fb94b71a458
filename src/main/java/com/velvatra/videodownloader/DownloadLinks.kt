/*
 * Keeps an ordered list of link strings and persists the whole object with Java serialization to
 * downloadlinks.dat in the app's files directory. load rebuilds it from that file and save
 * overwrites it, while callers append links or insert them at the front, and topVideo reads the
 * front entry.
 */
package com.velvatra.videodownloader

import android.content.Context
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

class DownloadLinks : Serializable {
    var list: MutableList<String>? = ArrayList()

    fun add(link: String) {
        if (list != null) {
            list!!.add(link)
        }
    }

    fun getList1(): MutableList<String>? {
        return list
    }

    /**
     * Returns the first link, or null when the list is empty or null.
     */
    val topVideo: String?
        get() = if ((list?.size ?: 0) > 0) {
            list?.get(0)
        } else {
            null
        }

    fun insertToTop(link: String) {
        if (list != null) {
            list!!.add(0, link)
        }
    }

    /**
     * An IOException is only printed, so save returns normally.
     */
    fun save(context: Context) {
        try {
            val file = File(context.filesDir, "downloadlinks.dat")
            val fileOut = FileOutputStream(file)
            fileOut.use {
                val out = ObjectOutputStream(fileOut)
                out.writeObject(this)
                out.close()
                fileOut.close()
            }
        } catch (i: IOException) {
            i.printStackTrace()
        }
    }

    companion object {
        /**
         * Returns a fresh empty instance when context is null, the file is absent, or reading
         * throws IOException or ClassNotFoundException.
         */
        fun load(context: Context?): DownloadLinks {
            var instance = DownloadLinks()
            if (context == null) {
                return instance
            }
            val file = File(context.filesDir, "downloadlinks.dat")
            if (file.exists()) {
                try {
                    val fileIn = FileInputStream(file)
                    fileIn.use {
                        val `in` = ObjectInputStream(fileIn)
                        instance = `in`.readObject() as DownloadLinks
                        `in`.close()
                        fileIn.close()
                    }
                } catch (i: ClassNotFoundException) {
                    i.printStackTrace()
                } catch (i: IOException) {
                    i.printStackTrace()
                }
            }
            return instance
        }
    }
}
