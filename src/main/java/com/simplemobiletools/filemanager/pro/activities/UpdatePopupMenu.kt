/*
 * Syncs a popup menu's checkmarks with stored settings: the show-hidden item and one of six sort
 * items. Both settings are read on Dispatchers.IO, so callers must run this inside a coroutine.
 * The menu writes happen back on the calling context.
 */
package com.simplemobiletools.filemanager.pro.activities

import android.widget.PopupMenu
import com.simplemobiletools.filemanager.pro.R
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun updatePopupMenu(
    activity: FileManagerMainActivity,
    popupMenu: PopupMenu,
    fromSaveSorting: Ref.BooleanRef
) {
    val settingsShowHidden = popupMenu.menu.findItem(R.id.settings_show_hidden)

    settingsShowHidden.isChecked = withContext(Dispatchers.IO){

        activity.loadShowHidden()
    }

    activity.sortByValue = withContext(Dispatchers.IO) {
        activity.loadFolderSorting()
    }
    // When folderClick is 22 and firstTimeValue is still set, sorting is forced to 5 (largest
    // first). Both flags are then cleared, so later calls fall through to the stored sorting
    // value.
    if (activity.folderClick == 22 && activity.firstTimeValue){
        activity.sortByValue = 5
        activity.firstTimeValue = false
        fromSaveSorting.element = false
    }

    // A sorting value outside 1 to 6 checks no sort item.
    when (activity.sortByValue) {
        1 -> {

            popupMenu.menu.findItem(
                R.id.date_new_first).isChecked = true

        }
        2 -> {
            popupMenu.menu.findItem(R.id.date_old_first).isChecked = true}
        3 -> {
            popupMenu.menu.findItem(R.id.file_name_a_z).isChecked = true}
        4 -> {
            popupMenu.menu.findItem(R.id.file_name_z_a).isChecked = true}
        5 -> {popupMenu.menu.findItem(R.id.size_largest_first).isChecked = true}
        6 -> {
            popupMenu.menu.findItem(R.id.size_smallest_first).isChecked = true}
    }
}
