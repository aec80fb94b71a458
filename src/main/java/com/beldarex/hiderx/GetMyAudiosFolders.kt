package com.beldarex.hiderx

import app.ui.FileManager
import java.io.File

/**
 * Appends the path of each directory directly under the audios path to the caller's list, then
 * posts it; a missing or unlistable folder posts the list unchanged.
 */
internal fun getMyAudiosFolders(viewModel: DataViewModel, foldersArrayList: ArrayList<String>) {
    val myAudioFolders = File(FileManager.audiosPath())

    val folders = myAudioFolders.listFiles()
    if (folders != null) {
        if (folders.size != 0) {
            for (f in myAudioFolders.listFiles()!!) {
                if (f.isDirectory) {
                    foldersArrayList.add(f.path)
                }
            }
        }
    }

    viewModel.postMyAudiosFolders(foldersArrayList)
}
