package com.beldarex.hiderx

import kotlinx.coroutines.CoroutineScope

/** Publishes the collected audio folder map and starts a new, empty one. */
internal class PostAudioFolderDataCoroutine(
    private val model: DataViewModel
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // Reset even when audioFolderData is null, so those collected entries are then dropped
        // unpublished.
        model.audioFolderData?.value = model.audioFolders
        model.audioFolders = HashMap()
    }
}
