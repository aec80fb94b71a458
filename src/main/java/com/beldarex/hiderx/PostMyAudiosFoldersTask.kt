package com.beldarex.hiderx

class PostMyAudiosFoldersTask(private val model: DataViewModel, private val list: ArrayList<Any>) {
    fun run() {
        // Target is myAudiosFolders; the list replaces any earlier value whole.
        model.myAudiosFolders.value = list
    }
}
