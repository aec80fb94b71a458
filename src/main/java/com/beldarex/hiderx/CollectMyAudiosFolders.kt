/*
 * Adds every directory found directly under the FileMover root to the caller's list, skipping the
 * camera, screenshots and one other FileMover path, then posts the list.
 */
package com.beldarex.hiderx

import app.util.FileMover
import java.io.File

internal  fun DataViewModel.collectMyAudiosFolders(list: ArrayList<String>) {
    val root = File(FileMover.getRootPath().path)
    root.listFiles()?.let {
        if (it.isNotEmpty()){
            for (file in root.listFiles()!!) {
                // These are exact string matches against File.path, so an excluded path in any
                // other form will not be skipped.
                if (file.path != FileMover.getWhatsAppPath() && file.path != FileMover.getCameraPath() && file.path != FileMover.getScreenshotsPath()){
                    if (file.isDirectory){
                        list.add(file.path)
                    }
                }
            }
        }
    }
    // This runs even when the root cannot be listed, so the list is posted with whatever it
    // already held.
    postMyAudiosFolders(list)
}
