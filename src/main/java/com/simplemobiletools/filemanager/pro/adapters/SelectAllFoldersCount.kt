/*
 * Reports the adapter's selectable item count as the select-all total.
 */
package com.simplemobiletools.filemanager.pro.adapters

internal fun ItemsListAdapter.selectAllFoldersCount(): Int {
    return selectableItemCount
}
