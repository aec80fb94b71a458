/*
 * Publishes the shared folder map as application folder data and then always starts an empty map.
 */
package com.simplemobiletools.filemanager.pro.helpers

internal class PublishApplicationFolders(private val model: DataViewModel) {
    suspend fun execute() {
        // If applicationFolderData is null, nothing is published, but the next line still discards
        // the map.
        model.applicationFolderData?.value = model.hashMapForFoldersData
        model.hashMapForFoldersData = HashMap()
    }
}
