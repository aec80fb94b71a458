/*
 * Publishes the shared folder map as zip folder data and replaces it with a new map.
 */
package com.simplemobiletools.filemanager.pro.helpers

internal class PublishZipFolders(private val model: DataViewModel) {
    suspend fun execute() {
        model.zipFolderData.value = model.hashMapForFoldersData
        // Assigning a new map leaves the published instance unchanged instead of clearing it.
        model.hashMapForFoldersData = HashMap()
    }
}
