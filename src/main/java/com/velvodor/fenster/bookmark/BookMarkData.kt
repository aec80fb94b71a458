/*
 * Keeps bookmark lists keyed by the hash code of a path string and persists the whole object by
 * Java serialization to one file in the app's files directory. putItems and the write in save
 * share the instance lock, so a map change and a save do not interleave. load reads the file
 * synchronously and falls back to an empty instance, while save writes in the background.
 */
package com.velvodor.fenster.bookmark

import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

class BookMarkData : Serializable {

    /**
     * Created lazily by putItems or getItems; null only on a fresh instance.
     */
    var itemsByPath: HashMap<Int, ArrayList<BookMarkDataItem>>? = null
        private set



    @Synchronized
    fun putItems(
        path: String,
        bookMarkDataItem: ArrayList<BookMarkDataItem>
    ) {
        if (itemsByPath == null) {
            itemsByPath = HashMap<Int, ArrayList<BookMarkDataItem>>()
        }
        // A second put for the same path replaces the earlier list rather than merging with it.
        itemsByPath?.put(path.hashCode(), bookMarkDataItem)
    }

    fun getItems(
        path: String
    ): ArrayList<BookMarkDataItem>? {
        if (itemsByPath == null) {
            itemsByPath = HashMap<Int, ArrayList<BookMarkDataItem>>()
        }
        return itemsByPath?.get(path.hashCode())
    }

    fun save(
        context: Context?
    ) {
        // Returns at once; the write runs on the IO dispatcher in a fresh scope, and a null
        // context skips it silently.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                if (context != null) {
                    val file = File(context.filesDir, "bookmark_data.dat")
                    val fileOutputStream = FileOutputStream(file)
                    val objectOutputStream = ObjectOutputStream(fileOutputStream)
                    synchronized(this@BookMarkData) {
                        objectOutputStream.writeObject(this@BookMarkData)
                    }
                    objectOutputStream.close()
                    fileOutputStream.close()
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }

    companion object {
        fun load(
            context: Context?
        ): BookMarkData {
            // A missing file, a null context, or a read or class error all yield a new empty
            // instance, so callers never get null.
            var savedItems: BookMarkData? = null
            if (context != null) {
                val file = File(context.filesDir, "bookmark_data.dat")
                if (file.exists()) {
                    try {
                        val fileInputStream = FileInputStream(file)
                        fileInputStream.use {
                            val objectInputStream = ObjectInputStream(fileInputStream)
                            savedItems = objectInputStream.readObject() as BookMarkData
                            objectInputStream.close()
                            fileInputStream.close()
                        }

                    } catch (e: ClassNotFoundException) {
                        e.printStackTrace()
                    } catch (e: IOException) {
                        e.printStackTrace()
                    }
                }
            }
            return savedItems ?: BookMarkData()
        }
    }
}
