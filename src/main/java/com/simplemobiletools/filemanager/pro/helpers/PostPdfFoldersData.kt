/*
 * Publishes the shared folder map as PDF data, then swaps in an empty map so later fetches start
 * fresh.
 */
package com.simplemobiletools.filemanager.pro.helpers

fun postPdfFoldersData(model:DataViewModel){
    model.pdfFolderData.value = (model.hashMapForFoldersData)
    model.hashMapForFoldersData = HashMap()
}
