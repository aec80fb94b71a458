/*
 * Shows a loaded file list: sets the title from the current folder's name, feeds the adapter the
 * new list and toggles the empty-state view.
 */
package com.beldarex.hiderx.fragments

import android.view.View
import com.beldarex.hiderx.dataclass.FileDataClass
import utils.show

internal fun HiddenFilesFragment.refreshDataUi(files: ArrayList<FileDataClass>?) {
    currentPath?.let { binding.titleText.text = java.io.File(it).name ?: "" }
    files?.let {
        allFiles = it
        fileAdapter?.setFiles(allFiles!!)
        fileAdapter?.notifyDataSetChanged()
    }
    // A null list leaves the adapter and the empty-state view as they were.
    if (files != null && files.isEmpty()) {
        show(binding.zrpHiderxFilemanager)
    } else if (files != null) {
        binding.zrpHiderxFilemanager.visibility = View.GONE
    }
}
