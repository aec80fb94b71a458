/*
 * Puts the given list into the model's rootFolders, replacing its previous value.
 */
package com.beldarex.hiderx

class PostMyRootFoldersTask(private val model: DataViewModel, private val list: ArrayList<Any>) {
    fun run() {
        model.rootFolders.value = list
    }
}
