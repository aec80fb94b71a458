package com.beldarex.hiderx

import kotlinx.coroutines.CoroutineScope

/** Publishes the collected video folder map and starts a new, empty one. */
internal class PostVideoFolderDataCoroutine(
    private val model: DataViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Reset even when videoFolderData is null, so those collected entries are then dropped
        // unpublished.
        model.videoFolderData?.value = model.videoFolders
        model.videoFolders = HashMap()
    }
}
