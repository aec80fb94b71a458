/*
 * Publishes the shared folder map as audio folder data, then starts an empty one.
 */
package com.simplemobiletools.filemanager.pro.helpers

internal class PublishAudioFolders(private val model: DataViewModel) {
    suspend fun execute() {
        model.audioFolderData.value = model.hashMapForFoldersData
        model.hashMapForFoldersData = HashMap()
    }
}
