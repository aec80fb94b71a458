/*
 * Removes deleted files from the fragment's storedItems and, once none remain, navigates back in
 * the host activity.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.FileDirItem
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

fun ItemsListFragment.removeDeletedFiles(files: ArrayList<FileDirItem>) {
    // Only acts when folderClicked is 12; for any other value, nothing is removed.
    if (folderClicked == 12) {
        for (file in files) if (storedItems.contains(file)) storedItems.remove(file)
        // The emptiness check and back navigation run on the main dispatcher, which onBackPressed
        // needs. storedItems is read there only after the loop above has finished removing.
        CoroutineScope(Dispatchers.Main).launch {
            if (storedItems.size == 0) {
                if (activity != null) {
                    if (activity is FileManagerMainActivity) {
                        (activity as FileManagerMainActivity).onBackPressed()
                    }
                }
            }
        }
    }
}
