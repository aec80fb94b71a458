/*
 * Replaces the model's allAudios value with the given list of paths.
 */
package com.beldarex.hiderx

suspend fun postAllAudios(model: DataViewModel, list: ArrayList<String>) {
    model.allAudios.value = list
}
