package com.simplemobiletools.filemanager.pro.adapters

import app.filemanager.model.FileDirItem

/**
 * An empty list throws IndexOutOfBoundsException, so callers must pass at least one item.
 */
private fun ItemsListAdapter.getFirstItemPosition(fileDirItems: ArrayList<FileDirItem>) = getItemPosition(fileDirItems[0])
