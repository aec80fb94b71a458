/*
 * Keeps the list of finished downloads and stores it as one Java-serialized object in a file in
 * the app's private files directory. load and save switch to the IO dispatcher, so they must be
 * called from a coroutine. The usual order is load, then addVideo, then save on the same instance.
 */
package com.velvatra.videodownloader.datamodel

import android.content.Context
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable

class CompletedVideos : Serializable {




    companion object {

       suspend fun load(context: Context?): CompletedVideos {
            return  withContext(Dispatchers.IO) {
                // Starts empty, so a null context, a missing file or a failed read all give back
                // an empty list instead of an error.
                var videos = CompletedVideos()
                if (context == null) return@withContext videos
                val file = File(context.filesDir, "completed.dat")
                if (!file.exists()) return@withContext videos
                try {
                    val fos = FileInputStream(file)
                    fos.use {
                        val objectIn = ObjectInputStream(fos)
                        // The file holds the whole CompletedVideos object, not only its list.
                        videos = objectIn.readObject() as CompletedVideos
                        objectIn.close()
                        fos.close()
                    }
                } catch (c: ClassNotFoundException) {
                    c.printStackTrace()
                } catch (i: IOException) {
                    i.printStackTrace()
                }
                videos
            }

        }







        suspend fun save(context: Context?, objects: CompletedVideos?) {
           withContext( Dispatchers.IO) {
                try {
                    val file = File(context!!.filesDir, "completed.dat")
                    val fos = FileOutputStream(file)
                    fos.use {
                        val objectOut = ObjectOutputStream(fos)
                        objectOut.writeObject(objects)
                        objectOut.close()
                        fos.close()
                    }

                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }

    }
    private val videoList: ArrayList<DownloadVideo> = ArrayList()

    val videos: List<DownloadVideo>
        get() = videoList

    /**
     * Returns the backing list itself, so changes made through it are written by the next save.
     */
    val videos1: MutableList<DownloadVideo>
        get() = videoList

    fun addVideo(downloadVideo: DownloadVideo) {
        // Puts new videos at index 0 so the newest comes first. A video whose storagePath matches
        // an existing one, ignoring case, is skipped.
        if (!videoList.contains(downloadVideo)) videoList.add(0, downloadVideo)
    }
}
