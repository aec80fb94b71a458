/*
 * Publishes the shared hashMapForFoldersData to pdfFolderData and swaps in an empty map; it must
 * run on the main thread.
 */
package com.simplemobiletools.filemanager.pro.helpers

import com.simplemobiletools.commons.ListItem

internal fun DataViewModel.updatePdfFolderData() {
    pdfFolderData.setValue(hashMapForFoldersData)
    hashMapForFoldersData = HashMap<ListItem, List<ListItem>>()
}
