/*
 * Decompresses archives from a given list item or from the current selection into a folder chosen
 * in DecompressAsDialog, once storage access is confirmed through handleSAFDialog. Extraction runs
 * off the main thread, and its result is shown on the UI thread; the view refreshes and action
 * mode ends only on success.
 */
package com.simplemobiletools.filemanager.pro.adapters

import android.widget.Toast
import com.example.resources.R
import com.example.resources.runOffMainThread
import com.example.resources.withMainContext
import com.simplemobiletools.commons.ListItem
import com.simplemobiletools.filemanager.pro.R as AppResources
import com.simplemobiletools.filemanager.pro.dialogs.DecompressAsDialog
import com.simplemobiletools.filemanager.pro.extensions.isZipFile
import helpers.ContentPathUtils
import helpers.DocumentFileUtils

internal suspend fun ItemsListAdapter.decompressSelection(listItem: ListItem?) {
    val activity = activity
    // An explicit item wins; otherwise the first selected path is read on the main thread, and a
    // null result leads to the toast at the end.
    val selectedPath = listItem?.path ?: withMainContext { getFirstSelectedItemPath() }
    if (selectedPath != null) {
        DecompressAsDialog(activity, selectedPath) { destination ->
            if (DocumentFileUtils.needsSafAccess(activity, selectedPath)) {
                // This notice shows before the access request, whatever that request's outcome.
                ContentPathUtils.showToast(activity, R.string.saf_access_notice)
            }

            activity.handleSAFDialog(selectedPath) {
                if (it) {
                    // A single given item is passed as it is, without the zip filter; the
                    // selection path keeps only the paths that pass isZipFile.
                    val paths = listItem?.let { item -> arrayListOf(item.path) }
                    runOffMainThread {
                        tryDecompressingPaths(paths ?: selectedFileDirItems.asSequence()
                            .map { it.path }.filter { it.isZipFile() }.toList(), destination) { result ->
                            activity.runOnUiThread {
                                if (result) {
                                    ContentPathUtils.showToast(activity, AppResources.string.decompression_successful)
                                    listener?.refreshFragment(false)
                                    finishActMode()
                                } else {
                                    ContentPathUtils.showToast(activity, AppResources.string.decompressing_failed)
                                }
                            }
                        }
                    }
                }
            }
        }
    } else {
        Toast.makeText(activity, activity.getString(AppResources.string.no_item_selected), Toast.LENGTH_LONG).show()
    }
}
