package com.beldarex.hiderx

import kotlinx.coroutines.CoroutineScope

/** Publishes the collected image folder map and starts a new, empty one. */
internal class PostImageFolderDataCoroutine(
    private val model: DataViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Reset even when imageFolderData is null, so those collected entries are then dropped
        // unpublished.
        model.imageFolderData?.value = model.imageFolderMap
        model.imageFolderMap = HashMap()
    }
}
