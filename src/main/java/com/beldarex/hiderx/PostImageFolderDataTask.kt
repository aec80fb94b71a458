package com.beldarex.hiderx

// Publishes the collected image folders, then starts a fresh map.
class PostImageFolderDataTask(private val model: DataViewModel) {
    fun run(){
        // Image folders go to folderData.
        model.folderData.value = model.imageFolders
        // A new map is assigned rather than clearing, so the published map stays intact.
        model.imageFolders = HashMap()
    }
}
