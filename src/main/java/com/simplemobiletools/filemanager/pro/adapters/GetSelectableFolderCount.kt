/*
 * Returns the adapter's selectableItemCount unchanged as the folder count.
 */
package com.simplemobiletools.filemanager.pro.adapters

internal fun getSelectableFolderCount(adapter: ItemsListAdapter): Int = adapter.selectableItemCount
