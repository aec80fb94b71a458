/*
 * Publishes the given photo path list directly into model.allPhotos.
 */
package com.beldarex.hiderx

internal class PhotosPoster(private val model: DataViewModel, private val list: ArrayList<String>) {
    fun load() {
        model.allPhotos.value = list
    }
}
