/*
 * Puts the given list into the model's myPhotosFolders, replacing its previous value.
 */
package com.beldarex.hiderx

class PostMyPhotosFoldersTask(private val model: DataViewModel, private val list: ArrayList<Any>) {
    fun run() {
        model.myPhotosFolders.value = list
    }
}
