/*
 * Does the same work as applyPopupSortMenu but for the main sort menu and its m-prefixed item ids.
 * Both functions share firstTimeValue, so whichever runs first under the override condition uses
 * it up for the other.
 */
package com.simplemobiletools.filemanager.pro.activities

import android.widget.PopupMenu
import com.simplemobiletools.filemanager.pro.R
import com.simplemobiletools.filemanager.pro.extensions.getConfig
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Apply the show-hidden check and the sort radio selection for the main sort menu.
 */
suspend fun FileManagerMainActivity.applyMainSortMenu(sortMenu: PopupMenu, fromSaveSorting: Ref.BooleanRef) {
    sortMenu.menu.findItem(R.id.sort_show_hidden).isChecked = withContext(Dispatchers.IO) { getConfig().showHidden }
    sortByValue = withContext(Dispatchers.IO) { getConfig().getFolderSorting("") }

    // For example, with folderClick at 22 and firstTimeValue true, a saved value of 1 becomes 5,
    // so size largest first is checked.
    if (folderClick == 22 && firstTimeValue) {
        sortByValue = 5
        firstTimeValue = false
        fromSaveSorting.element = false
    }

    // Each value from 1 to 6 maps to one menu item, and any other value leaves every item
    // unchanged.
    when (sortByValue) {
        1 -> sortMenu.menu.findItem(R.id.mdate_new_first).isChecked = true
        2 -> sortMenu.menu.findItem(R.id.mdate_old_first).isChecked = true

        3 -> sortMenu.menu.findItem(R.id.mfile_name_a_z).isChecked = true
        4 -> sortMenu.menu.findItem(R.id.mfile_name_z_a).isChecked = true

        5 -> sortMenu.menu.findItem(R.id.msize_largest_first).isChecked = true
        6 -> sortMenu.menu.findItem(R.id.msize_smallest_first).isChecked = true
    }
}
