package com.simplemobiletools.filemanager.pro.activities

import android.widget.PopupMenu
import com.simplemobiletools.filemanager.pro.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Updates the sort (three-dots) popup menu to reflect the current showHidden and
 * folderSorting values, and pre-selects the correct sort radio button.
 *
 * When folderClick is 22 and this is the first time, sorting falls back to
 * largest size first and firstTimeValue/fromSaveSorting are cleared.
 *
 * @param sortMenu         The popup menu instance to update.
 * @param fromSaveSorting  Mutable holder for the fromSaveSorting flag.
 */
suspend fun updateSortMenu(activity: FileManagerMainActivity,
    sortMenu: PopupMenu,
    fromSaveSorting: Ref.BooleanRef) {
    val isShowHidden = sortMenu.menu.findItem(R.id.sort_show_hidden)

    // The preference read runs on Dispatchers.IO; withContext resumes on the caller's dispatcher
    // before the menu item is checked.
    val result: Boolean = withContext(Dispatchers.IO) {
        activity.loadShowHidden()
    }
    isShowHidden.isChecked = result

    val sortResult: Int = withContext(Dispatchers.IO) {
        activity.loadFolderSorting()
    }
    activity.sortByValue = sortResult

    // This override runs after the stored sorting is assigned, so it wins. Clearing firstTimeValue
    // makes it apply only once.
    if (activity.folderClick == 22 && activity.firstTimeValue) {
        activity.sortByValue = 5
        activity.firstTimeValue = false
        fromSaveSorting.element = false
    }

    // A value outside 1 to 6 matches no branch and leaves every sort item's check state unchanged.
    when (activity.sortByValue) {
        1 ->
            sortMenu.menu.findItem(R.id.mdate_new_first).isChecked = true
        2 ->
            sortMenu.menu.findItem(R.id.mdate_old_first).isChecked = true
        3 ->
            sortMenu.menu.findItem(R.id.mfile_name_a_z).isChecked = true
        4 ->
            sortMenu.menu.findItem(R.id.mfile_name_z_a).isChecked = true
        5 ->
            sortMenu.menu.findItem(R.id.msize_largest_first).isChecked = true
        6 ->
            sortMenu.menu.findItem(R.id.msize_smallest_first).isChecked = true
    }
}
