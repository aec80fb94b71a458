/*
 * Looks up the trash record that matches an item's path. A null activity, database or DAO gives
 * null.
 */
package com.simplemobiletools.filemanager.pro.adapters

import com.simplemobiletools.commons.FileDirItem
import com.simplemobiletools.commons.DatabaseforTrash
import com.simplemobiletools.commons.TrashItem

private fun ItemsListAdapter.getTrashItem(item : FileDirItem): TrashItem? {
    return activity?.let {
        DatabaseforTrash.getInstance(it)?.trashDao()?.findByPath(item.path)
    }
}
