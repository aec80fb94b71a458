/*
 * Publishes the separate images map, not hashMapForFoldersData, and then resets only that map.
 */
package com.simplemobiletools.filemanager.pro.helpers

internal class PublishImagesFolders(private val model: DataViewModel) {
    suspend fun execute() {
        model.imagesFolderData.value = model.hashMapForImagesFoldersData
        model.hashMapForImagesFoldersData = HashMap()

    }
}
