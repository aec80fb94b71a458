/*
 * Puts the given list into the model's myVideosFolders, replacing its previous value.
 */
package com.beldarex.hiderx

class PostMyVideosFoldersTask(private val model: DataViewModel, private val list: ArrayList<Any>) {
    fun run() {
        model.myVideosFolders.value = list
    }
}
