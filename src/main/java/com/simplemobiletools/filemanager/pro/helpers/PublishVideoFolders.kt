/*
 * Publishing is delegated entirely to postVideoFoldersData with this model.
 */
package com.simplemobiletools.filemanager.pro.helpers

internal class PublishVideoFolders(private val model: DataViewModel) {
    fun execute() = postVideoFoldersData(model)
}
