/*
 * Returns getSelectableItemCount() unchanged as the count for a pressed action item.
 */
package com.simplemobiletools.filemanager.pro.adapters

suspend fun ItemsListAdapter.actionItemPressedCount(): Int {
    return getSelectableItemCount()
}
