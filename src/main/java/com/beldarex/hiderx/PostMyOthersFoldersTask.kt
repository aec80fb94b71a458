/*
 * Puts the given list into the model's myOthersFolders, replacing its previous value.
 */
package com.beldarex.hiderx

class PostMyOthersFoldersTask(private val model: DataViewModel, private val list: ArrayList<Any>) {
    fun run() {
        model.myOthersFolders.value = list
    }
}
