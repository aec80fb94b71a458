/*
 * Adds tempList to the fragment, and only afterwards sets canExitFromHashMap to true.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.ListItem

suspend fun addHashmapItems(fragment: ItemsListFragment, tempList: ArrayList<ListItem>) {
    fragment.addItems(tempList, true)
    fragment.canExitFromHashMap = true
}
