/*
 * Returns selectedFileDirItems directly as the selection to add, without filtering.
 */
package com.simplemobiletools.filemanager.pro.adapters

import com.simplemobiletools.commons.FileDirItem

suspend fun ItemsListAdapter.addFilesSelected():ArrayList<FileDirItem> {
  return selectedFileDirItems
}
