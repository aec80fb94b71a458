/*
 * Sets the title for the folder being shown, clears the selection and gives the fragment's item
 * list to the adapter, returning early when there is no binding.
 */
package com.beldarex.hiderx

import android.os.Environment
import java.io.File

fun updateFolderTitleAndList(f: UploadFilesFragment, folder: File?) {
    val binding = UploadFilesFragment.getBinding(f) ?: return
    f.currentPath = folder?.path

    if (f.currentPath != null) {
        try {
            // Only the external storage root turns refreshing on and shows the fixed root title.
            if (f.currentPath == Environment.getExternalStorageDirectory().path) {
                f.setCanRefresh(true)
                binding.titleView.text = f.getString(R.string.storage_root_title)
            } else {
                binding.titleView.text = folder?.name
            }
        } catch (e: Throwable) {
        }
    }
    // reset selection state
    f.getSelectedFiles().clear()
    f.setActionMode(false)

    val items = f.getFileItems()
    if (items != null) {
        val adapter = UploadFilesFragment.getFileAdapter(f)
        adapter?.files = items
        adapter?.notifyDataSetChanged()
    }
}
