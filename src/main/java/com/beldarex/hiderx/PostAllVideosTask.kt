package com.beldarex.hiderx

// Uses setValue, so run() must be called on the main thread.
class PostAllVideosTask(private val model: DataViewModel, private val list: ArrayList<Any>) {
    fun run() {
        // Stores list in allVideos, replacing whatever value it held before.
        model.allVideos.value = list
    }
}
