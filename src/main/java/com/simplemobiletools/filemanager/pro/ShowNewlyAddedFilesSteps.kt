package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.FileItem
import kotlin.jvm.internal.Ref

/**
 * Fills the list with the files the recent-files notification collected.
 */
internal fun fillWithNewlyAddedFiles(templist: Ref.ObjectRef<ArrayList<FileItem>>) {
    if (templist.element == null) templist.element = ArrayList()
    loadNewlyAddedFiles(templist)
}

/**
 * Copies what the fragment keeps as its stored items into [items].
 */
internal fun copyStoredItems(items: ArrayList<FileItem>, fragment: ItemsListFragment) =
    fillListFromStored(items, fragment)
