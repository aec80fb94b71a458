/*
 * Builds HiddenFiles records on the IO dispatcher for each listed item whose extension maps to a
 * known MIME type, appends them to the given list, then reports the clicked position to the item
 * click listener on the main thread. Items without a MIME type are left out, and the position is
 * reduced by how many of them came before it, so it indexes the shortened list.
 */
package com.beldarex.hiderx.fragments

import android.text.TextUtils
import android.webkit.MimeTypeMap
import app.util.FileMover
import com.beldarex.hiderx.database.HiddenFiles
import dao.HiddenFilesDao
import com.beldarex.hiderx.dataclass.SimpleDataClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal suspend fun PlaceholderFragment.onItemClicked(
    items: List<SimpleDataClass>,
    dao: HiddenFilesDao,
    hiddenFiles: ArrayList<HiddenFiles>?,
    position: Int
) {
    withContext(Dispatchers.IO) {
        // Counts only skipped items before the clicked one: with items 0 and 2 skipped and
        // position 3, the listener gets index 1.
        var skippedBefore = 0
        items.forEachIndexed { index, item ->
            val fileName =
                FileMover.hiddenName(
                    item.name!!,
                    17
                )
            val extension = fileName?.substringAfterLast(".")
            val mimeType =
                MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension?.lowercase())
            // Items with no known MIME type are skipped, so hiddenFiles may hold fewer entries
            // than items; position is shifted down by the items skipped before it.
            if (mimeType != null && !TextUtils.isEmpty(mimeType)) {
                val hiddenFile = HiddenFiles(
                    item.path!!,
                    fileName!!,
                    "",
                    FileMover.formatSize(File(item.path).length(), 1),
                    mimeType,
                    null,
                    false,
                    true,
                    0
                ).apply {
                    // Looked up through the dao for each kept item, still on the IO context.
                    originalPath = dao.findOriginalPath(item.path!!)
                }
                hiddenFiles?.add(hiddenFile)
            } else if (index < position) {
                skippedBefore++
            }
        }
        withContext(Dispatchers.Main) {
            itemClickListener?.onItemClicked(hiddenFiles!!, position - skippedBefore)
        }
    }
}
