package com.beldarex.hiderx

// Publishes the collected audio folders, then starts a fresh map.
class PostAudioFolderDataTask(private val model: DataViewModel) {
    fun run(){
        // If audioFolderData is null nothing is published, but the map is still reset.
        model.audioFolderData?.value = model.audioFolders
        // A new map is assigned rather than clearing, so the published map stays intact.
        model.audioFolders = HashMap()
    }
}
