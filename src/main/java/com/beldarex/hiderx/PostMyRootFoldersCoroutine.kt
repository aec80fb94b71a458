package com.beldarex.hiderx

import kotlinx.coroutines.CoroutineScope

/** Publishes the given list as the current root folders. */
internal class PostMyRootFoldersCoroutine(
    private val model: DataViewModel,
    private val list: ArrayList<*>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The list is star-projected, so any ArrayList is accepted whatever its element type.
        model.rootFolders.value = list
    }
}
