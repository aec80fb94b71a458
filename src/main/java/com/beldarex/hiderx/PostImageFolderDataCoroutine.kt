package com.beldarex.hiderx

import kotlinx.coroutines.CoroutineScope

/** Publishes the collected image folder map and starts a new, empty one. */
internal class PostImageFolderDataCoroutine(
    private val model: DataViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Reset even when folderData is null, so those collected entries are then dropped
        // unpublished.
        model.folderData?.value = model.imageFolders
        model.imageFolders = HashMap()
    }
}
