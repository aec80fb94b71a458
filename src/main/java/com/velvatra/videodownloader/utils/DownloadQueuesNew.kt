/*
 * Keeps an ordered download queue as a serializable object and stores it in downloads.dat in the
 * app's files directory. New items come in through add or insertToTop, and both pass the requested
 * name through getValidName, so the name is cleaned and is unique among files in the download
 * folder and names already queued. topVideo reads the first item and deleteTopVideo removes it.
 * load and save run on the IO dispatcher using Java object serialization; when the stored file
 * cannot be read as this class, load converts entries from the older DownloadQueues store instead.
 */
package com.velvatra.videodownloader.utils

import android.content.Context
import com.velvatra.videodownloader.DownloadManager
import com.velvatra.videodownloader.datamodel.DownloadVideo
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.io.ObjectInputStream
import java.io.ObjectOutputStream
import java.io.Serializable
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * The class and every DownloadProgressVideo it holds must stay Serializable, because save writes
 * the whole object graph with ObjectOutputStream and load casts it back.
 */
class DownloadQueuesNew : Serializable {
    /**
     * Holds the items in queue order; it is a var so load can put in a list converted from the old
     * format.
     */
    private var downloads: MutableList<DownloadProgressVideo>
    fun add(
        size: String?,
        type: String?,
        link: String?,
        name: String?,
        page: String?,
        chunked: Boolean,
        website: String?,
        bitmapPath: String?,
        fileType: String?,
        audioUrl: String? = null,
        userAgent: String? = null,
        referer: String? = null
    ) {
        // A null name or type is treated as empty before the name is cleaned and numbered.
        val validName = getValidName(name.orEmpty(), type.orEmpty())
        val add_item = DownloadProgressVideo()
        add_item.link = link
        add_item.name = validName
        add_item.page = page
        add_item.size = size
        add_item.type = type
        add_item.chunked = chunked
        add_item.website = website
        add_item.bitmapPath = bitmapPath
        add_item.fileType = fileType
        add_item.audioUrl = audioUrl
        add_item.userAgent = userAgent
        add_item.referer = referer
        downloads.add(add_item)
    }

    /**
     * Does nothing on an empty queue; otherwise it drops the first item and removes the
     * ExtraDownloadInfo stored under that item's link.
     */
    fun deleteTopVideo(context: Context) {
        if (downloads.size > 0) {
            val qn = downloads.removeAt(0)
            ExtraDownloadInfo.removeInfo(context, qn.link ?: "")
            // remove info of the video
        }
    }

    /**
     * Returns the live backing list, not a copy, so changes made by callers change the queue and
     * what save writes.
     */
    val list: MutableList<DownloadProgressVideo>
        get() = downloads

    val topVideo: DownloadProgressVideo?
        get() = if (downloads.size > 0) downloads[0] else null

    /**
     * Keeps letters, digits, underscore, space and ()'![]- only, trims, cuts to 127 characters and
     * falls back to "video" when nothing is left. The counter first skips names whose file already
     * exists in the download folder, then keeps counting past queued names; e.g. "My:Clip?" with
     * type mp4 becomes "MyClip", and if MyClip.mp4 exists it becomes "MyClip 1".
     */
    private fun getValidName(name: String, type: String): String {
        val filtered = name.replace("[^\\w ()'!\\[\\]\\-]".toRegex(), "").trim { it <= ' ' }

        val path_name = if (filtered.length > 127) filtered.substring(0, 127) else if (filtered == "") "video" else filtered
        var createdFile = File(DownloadManager.getDownloadFolder(), "$path_name.$type")
        var nameCount = 1
        var name_to_file = path_name
        while (createdFile.exists()) {
            name_to_file = "$path_name $nameCount"
            createdFile = File(DownloadManager.getDownloadFolder(), "$name_to_file.$type")
            nameCount++
        }

        // if name contains in queue list
        while (nameAlreadyExists(name_to_file)) {
            name_to_file = "$path_name $nameCount"
            nameCount++
        }
        return name_to_file
    }

    // if name contains in queue list
    private fun nameAlreadyExists(name: String): Boolean {
        // Uses a substring match, so a queued name "MyClip 1" also makes "MyClip" count as taken.
        for (item in downloads) {
            if (item.name?.contains(name) == true) return true
        }
        return false
    }

    fun insertToTop(
        size: String?,
        type: String?,
        link: String?,
        name: String?,
        page: String?,
        chunked: Boolean,
        website: String?,
        bitmapPath: String?,
        fileType: String?,
        isPrivate: Boolean,
        audioUrl: String? = null,
        userAgent: String? = null,
        referer: String? = null
    ) {
        // Builds the item the same way as add, and also records the isPrivate flag.
        val validName = getValidName(name.orEmpty(), type.orEmpty())
        val add_item = DownloadProgressVideo()
        add_item.link = link
        add_item.name = validName
        add_item.page = page
        add_item.size = size
        add_item.type = type
        add_item.chunked = chunked
        add_item.website = website
        add_item.bitmapPath = bitmapPath
        add_item.fileType = fileType
        add_item.isPrivate = isPrivate
        add_item.audioUrl = audioUrl
        add_item.userAgent = userAgent
        add_item.referer = referer
        downloads.add(add_item)
    }

    /**
     * Skips the rename when the current name already contains newName; otherwise the new name goes
     * through getValidName with the item's type, so it is cleaned and numbered like a new entry.
     * index must be inside the list or the lookup throws.
     */
    fun renameItem(index: Int, newName: String) {
        if (downloads[index].name?.contains(newName) != true) {
            downloads[index].name = downloads[index].type?.let { getValidName(newName, it) }
        }
    }

    init {
        downloads = ArrayList()
    }

    companion object {
        /**
         * A missing file yields an empty queue. A stored object of another class is turned into
         * ClassNotFoundException by the safe cast, so it takes the same fallback as unreadable
         * data.
         */
        suspend fun load(context: Context): DownloadQueuesNew = withContext(Dispatchers.IO) {
            var ret = DownloadQueuesNew()
            val file = File(context.filesDir, "downloads.dat")
            if (file.exists()) {
                try {
                    FileInputStream(file).use { fis ->
                        ObjectInputStream(fis).use { ois ->
                            ret = ois.readObject() as? DownloadQueuesNew ?: throw ClassNotFoundException()
                        }
                    }
                } catch (i: ClassNotFoundException) {
                    i.printStackTrace()
                    // Fallback path: reads the old DownloadQueues store and converts each entry.
                    // If that list is empty or loading it fails, the empty ret is returned.
                    try {
                        // load oldDownloadQueues
                        val oldQueue: DownloadQueues = DownloadQueues.load(context)

                        val list_in_Old = mutableListOf<DownloadProgressVideo>()
                        if (oldQueue.list.size > 0) {
                            oldQueue.list.forEach {
                                list_in_Old.add(getDownloadFile(it))
                            }
                            // store in new queue
                            val newQueue = DownloadQueuesNew()
                            newQueue.downloads = list_in_Old
                            return@withContext newQueue
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                } catch (i: IOException) {
                    i.printStackTrace()
                    // Same fallback as the ClassNotFoundException branch, taken here for read
                    // errors.
                    try {
                        // load oldDownloadQueues
                        val oldQueue: DownloadQueues = DownloadQueues.load(context)

                        val list_in_Old = mutableListOf<DownloadProgressVideo>()
                        if (oldQueue.list.size > 0) {
                            oldQueue.list.forEach {
                                list_in_Old.add(getDownloadFile(it))
                            }
                            // store in new queue
                            val newQueue = DownloadQueuesNew()
                            newQueue.downloads = list_in_Old
                            return@withContext newQueue
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
            ret
        }

        /**
         * Overwrites downloads.dat with the whole queue. An IOException is printed and swallowed,
         * so the call returns normally either way.
         */
        suspend fun save(context: Context, downloadQueuesNew: DownloadQueuesNew) =
            withContext(Dispatchers.IO) {
                try {
                    val file = File(context.filesDir, "downloads.dat")
                    FileOutputStream(file).use { fos ->
                        ObjectOutputStream(fos).use { oos ->
                            oos.writeObject(downloadQueuesNew)
                        }
                    }
                } catch (i: IOException) {
                    i.printStackTrace()
                }
            }

        /**
         * Copies each field from the old DownloadVideo and marks every converted item as not
         * private.
         */
        private fun getDownloadFile(prev_top_Video: DownloadVideo): DownloadProgressVideo {
            val video = DownloadProgressVideo()
            video.size = prev_top_Video.size
            video.type = prev_top_Video.type
            video.link = prev_top_Video.link
            video.name = prev_top_Video.name
            video.page = prev_top_Video.page
            video.website = prev_top_Video.website
            video.storagePath = prev_top_Video.storagePath
            video.storagefilename = prev_top_Video.storagefilename
            video.chunked = prev_top_Video.chunked
            video.bitmapPath = prev_top_Video.bitmapPath
            video.fileType = prev_top_Video.fileType
            video.audioUrl = prev_top_Video.audioUrl
            video.userAgent = prev_top_Video.userAgent
            video.referer = prev_top_Video.referer
            video.isPrivate = false
            return video
        }
    }
}
