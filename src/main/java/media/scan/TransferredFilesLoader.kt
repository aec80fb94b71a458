/*
 * Reads every transfer record from the TransferredFilesDatabase on a background thread and splits
 * the records into received and sent history lists. Each entry is built from the file as it
 * currently exists on disk, and records whose path is no longer a regular file are dropped. Both
 * lists are sorted by file modification time, oldest first. They are delivered to the
 * ItemSelectCallback as a two-element list, with received at index 0 and sent at index 1. The
 * context must be non-null, since the database lookup and APK icon loading both dereference it
 * with !!.
 */
package media.scan

import android.content.Context
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import app.media.NativeAdHelper
import app.model2.HistoryMetaData
import callbacks.ItemSelectCallback
import java.io.File
import shareit.sharekar.midrop.easyshare.copydata.database.TransferredFilesDatabase

class TransferredFilesLoader(
    var context: Context?,
    var listener: ItemSelectCallback
) : AsyncTask<Void?, Void?, ArrayList<MutableList<HistoryMetaData>>?>() {
    override fun doInBackground(vararg params: Void?): ArrayList<MutableList<HistoryMetaData>>? {
        return loadTransferredFiles()
    }

    private fun loadTransferredFiles(): ArrayList<MutableList<HistoryMetaData>>? {
        var receivedList: MutableList<HistoryMetaData> = ArrayList()
        var sentList: MutableList<HistoryMetaData> = ArrayList()
        val listOfLists: ArrayList<MutableList<HistoryMetaData>> = ArrayList()


        val dao =
            TransferredFilesDatabase.getDatabase(context!!).transferredFilesDao()
        val files = dao.getAll()
        for (file in files) {
            // A record flagged as both received and sent is built once, and that same object is
            // added to both lists.
            if (file.isReceived && file.isSent) {
                val file = createItem(File(file.path))
                if (file != null) {
                    receivedList.add(file)
                    sentList.add(file)
                }

            } else if (file.isReceived) {
                val file = createItem(File(file.path))
                if (file != null) {
                    receivedList.add(file)
                }
            } else if (file.isSent) {
                val file = createItem(File(file.path))
                if (file != null) {
                    sentList.add(file)
                }
            }



        }

        // Both comparators order lastModified ascending, so a file modified at 100 comes before
        // one modified at 200 in either list.
        receivedList = receivedList.sortedWith(FirstListComparator()).toMutableList()
        sentList = sentList.sortedWith(SecondListComparator()).toMutableList()


        listOfLists.add(receivedList)
        listOfLists.add(sentList)

        return listOfLists
    }


    /**
     * Orders the same way as SecondListComparator.
     */
    class FirstListComparator : Comparator<HistoryMetaData> {
        override fun compare(o1: HistoryMetaData, o2: HistoryMetaData): Int {

            return compareValues(o1.lastModified, o2.lastModified)
        }
    }


    class SecondListComparator : Comparator<HistoryMetaData> {
        override fun compare(o1: HistoryMetaData, o2: HistoryMetaData): Int {

            return compareValues(o1.lastModified, o2.lastModified)
        }
    }


    override fun onPostExecute(result: ArrayList<MutableList<HistoryMetaData>>?) {
        super.onPostExecute(result)
        if (result != null) {
            listener.onHistoryLoaded(result)
        } else {
            listener.onHistoryEmpty()
        }
    }


    private fun createItem(file: File): HistoryMetaData? {
        var drawable: Drawable? = null
        var imageUrl: String? = null
        // A path that is missing or names a directory yields null, and the caller drops it.
        if (!file.isFile || !file.exists()) {
            return null
        }
        val fileExt = file.extension

        val fz = NativeAdHelper.formatFileSize(file.length().toDouble(), 2)


        // Extensions match case-sensitively, so JPG or APK fall through with neither an image path
        // nor an icon, as do all unlisted extensions.
        when (fileExt) {
            "png", "jpg", "mp4", "avi", "jpeg", "flv", "wmv", "mkv", "mov" -> {
                // Images and videos in this list use their own path as the preview.
                imageUrl = file.absolutePath
            }

            "apk" -> {

                // An archive that cannot be parsed gives null info and therefore a null icon.
                val packageManager: PackageManager = context!!.packageManager
                val packageArchiveInfo = packageManager.getPackageArchiveInfo(
                    file.absolutePath,
                    0
                )

                // point the archive info at the file so its icon can be loaded
                if (packageArchiveInfo != null) {
                    packageArchiveInfo.applicationInfo?.sourceDir = file.absolutePath
                }
                if (packageArchiveInfo != null) {
                    packageArchiveInfo.applicationInfo?.publicSourceDir = file.absolutePath
                }

                drawable =
                    packageArchiveInfo?.applicationInfo?.loadIcon(packageManager)

            }
        }
        return HistoryMetaData(
            file.absolutePath,
            file.name,
            imageUrl,
            drawable,
            fileExt,
            fz,
            false,

            file.lastModified()
        )
    }

}
