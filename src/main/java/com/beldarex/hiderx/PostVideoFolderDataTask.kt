package com.beldarex.hiderx

// Publishes the collected video folders, then starts a fresh map.
class PostVideoFolderDataTask(private val model: DataViewModel) {
    fun run(){
        // If videoFolderData is null nothing is published, but the map is still reset.
        model.videoFolderData?.value = model.videoFolders
        // A new map is assigned rather than clearing, so the published map stays intact.
        model.videoFolders = HashMap()
    }
}
