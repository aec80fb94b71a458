/*
 * Puts the given list into the model's myFoldersAll, replacing its earlier value whole.
 */
package com.beldarex.hiderx

class PostMyDocumentsFoldersTask(private val model: DataViewModel, private val list: ArrayList<Any>) {
    fun run() {
        model.myFoldersAll.value = list
    }
}
