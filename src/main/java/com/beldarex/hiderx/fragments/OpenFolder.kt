/*
 * Loads the current folder's entries off the main thread. Then, on the main thread, it clears the
 * selection, titles the view with the folder's name and shows the entries, toggling the
 * empty-state view.
 */
package com.beldarex.hiderx.fragments

import android.view.View
import com.beldarex.hiderx.dataclass.FileDataClass
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun HiddenFilesFragment.openFolder(fdc: FileDataClass) {
    val loadedChildren = withContext(Dispatchers.IO) {
        loadFiles()
    }
    withContext(Dispatchers.Main) {
        resetSelection()
        binding.titleText.text = fdc.name ?: ""
        // A null result leaves the list and the empty view as they were.
        if (loadedChildren != null) {
            updateFiles(loadedChildren)
            fileAdapter?.setFiles(files!!)
            if (files!!.isEmpty()) {
                binding.zrpHiderxFilemanager.visibility = View.VISIBLE
            }
            if (files!!.isNotEmpty()) {
                binding.zrpHiderxFilemanager.visibility = View.GONE
            }
            fileAdapter?.notifyDataSetChanged()
        }
    }
}
