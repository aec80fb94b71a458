package com.beldarex.hiderx

class PostMyAudiosFoldersTask(private val model: DataViewModel, private val list: ArrayList<Any>) {
    fun run() {
        // Target is cameraFolderData; the list replaces any earlier value whole.
        model.cameraFolderData.value = list
    }
}
