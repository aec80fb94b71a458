package com.beldarex.hiderx

import kotlinx.coroutines.CoroutineScope

/** Publishes the given list as the current "others" folders. */
internal class PostMyOthersFoldersCoroutine(
    private val model: DataViewModel,
    private val list: ArrayList<*>
) : suspend (CoroutineScope) -> Unit {

    override suspend fun invoke(scope: CoroutineScope) {
        // The list is star-projected, so any ArrayList is accepted whatever its element type.
        model.myOthersFolders.value = list
    }
}
