/*
 * Gets the adapter position of the first entry. An empty list throws.
 */
package com.simplemobiletools.filemanager.pro.adapters

import com.simplemobiletools.commons.FileDirItem

private fun ItemsListAdapter.getFirstItemPosition(fileDirItems: ArrayList<FileDirItem>) = getItemPosition(fileDirItems[0])
