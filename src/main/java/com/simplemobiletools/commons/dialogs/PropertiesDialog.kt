/*
 * Shows the dialog at once with an empty list, then builds the rows on a new thread and sets the
 * adapter on the UI thread. A folder's size and item count come from a recursive walk that counts
 * each file and subfolder and adds up the file lengths.
 */
package com.simplemobiletools.commons.dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.simplemobiletools.commons.KeyValueModel
import com.simplemobiletools.commons.PropertiesAdapter
import com.simplemobiletools.commons.StorageSizeHelper
import java.io.File
import java.text.DateFormat
import java.util.Date

/**
 * Shows name, path, size and last change of a file or folder at once. For a folder the size and
 * the item count add up everything below it; hidden entries count only with [countHiddenItems].
 */
class PropertiesDialog(
    private val activity: Activity,
    private val path: String,
    private val countHiddenItems: Boolean = false
) {
    var dialog: AlertDialog? = null
        private set

    init {
        // Nothing is shown for a finishing or destroyed activity, and dialog stays null.
        if (!activity.isFinishing && !activity.isDestroyed) {
            val list = RecyclerView(activity).apply {
                layoutManager = LinearLayoutManager(activity)
            }
            dialog = AlertDialog.Builder(activity)
                .setTitle(File(path).name)
                .setView(list)
                .setPositiveButton(android.R.string.ok, null)
                .show()
            // The walk of a large folder runs off the main thread. The adapter is set through
            // runOnUiThread because views may only be changed on that thread.
            Thread {
                val rows = properties()
                activity.runOnUiThread { list.adapter = PropertiesAdapter(rows) }
            }.start()
        }
    }

    private fun properties(): List<KeyValueModel> {
        val file = File(path)
        val rows = arrayListOf(
            KeyValueModel("Name", file.name),
            KeyValueModel("Path", file.parent ?: path)
        )
        if (file.isDirectory) {
            val (count, bytes) = folderTotals(file)
            rows.add(KeyValueModel("Size", StorageSizeHelper.formatSize(bytes)))
            rows.add(KeyValueModel("Items", count.toString()))
        } else {
            // File.length gives 0 for a file that does not exist.
            rows.add(KeyValueModel("Size", StorageSizeHelper.formatSize(file.length())))
        }
        // A file that does not exist gets no Modified row.
        if (file.exists()) {
            rows.add(KeyValueModel("Modified", DateFormat.getDateTimeInstance().format(Date(file.lastModified()))))
        }
        return rows
    }

    private fun folderTotals(folder: File): Pair<Int, Long> {
        var count = 0
        var bytes = 0L
        // listFiles returns null for a folder that cannot be read, which then adds 0 items and 0
        // bytes.
        folder.listFiles()?.forEach { child ->
            if (!countHiddenItems && child.name.startsWith(".")) return@forEach
            if (child.isDirectory) {
                val (c, b) = folderTotals(child)
                // A subfolder counts as one item plus its contents. For example, a.txt (10 bytes)
                // and sub/b.txt (5 bytes) give 3 items and 15 bytes.
                count += c + 1
                bytes += b
            } else {
                count++
                bytes += child.length()
            }
        }
        return count to bytes
    }
}
