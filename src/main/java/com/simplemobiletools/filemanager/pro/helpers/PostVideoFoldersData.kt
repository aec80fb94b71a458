/*
 * Publishes the shared folder map as video data, then resets it to empty.
 */
package com.simplemobiletools.filemanager.pro.helpers

fun postVideoFoldersData(model: DataViewModel){
    model.videoFolderData.value = (model.hashMapForFoldersData)
    model.hashMapForFoldersData = HashMap()
}
