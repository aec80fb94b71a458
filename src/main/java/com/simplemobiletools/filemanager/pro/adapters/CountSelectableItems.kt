/*
 * Returns the adapter's selectable item count, read straight from the adapter.
 */
package com.simplemobiletools.filemanager.pro.adapters

fun countSelectableItems(adapter: ItemsListAdapter): Int {
    return adapter.getSelectableItemCount()
}
