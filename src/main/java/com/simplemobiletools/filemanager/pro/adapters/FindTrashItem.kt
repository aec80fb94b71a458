/*
 * Looks up the trash record for the item's path, returning null when the activity, the database
 * instance or its trashDao is null.
 */
package com.simplemobiletools.filemanager.pro.adapters

import com.simplemobiletools.commons.DatabaseforTrash
import com.simplemobiletools.commons.TrashItem
import app.filebrowser.model.FileDirItem

internal fun findTrashItem(adapter: ItemsListAdapter, item: FileDirItem): TrashItem? {
    return adapter.activity?.let { activity ->
        DatabaseforTrash.getInstance(activity)?.trashDao?.findItem(item.path)
    }
}
