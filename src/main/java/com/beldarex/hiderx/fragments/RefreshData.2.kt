package com.beldarex.hiderx.fragments

import app.util.setVisible
import com.beldarex.hiderx.dataclass.FileDataClass
import java.io.File

/**
 * A null result keeps the current list; an empty one shows the empty-state view, which this never
 * hides.
 */
fun HiddenFilesFragment.refreshAfterLoad(loadedChildren : ArrayList<FileDataClass>?) {
    if (currentPath != null) {
        binding.titleText.text = File(currentPath!!).name
    }
    if (loadedChildren != null) {
        updateFiles(loadedChildren)
        fileAdapter?.setFiles(files!!)
        fileAdapter?.notifyDataSetChanged()
    }
    if (loadedChildren != null) {
        if (loadedChildren.isEmpty()) {
            binding.zrpHiderxFilemanager.setVisible()
        }
    }
}
