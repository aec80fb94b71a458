/*
 * Collects the camera folder files and then the screenshots, with true for screenshots only, and
 * hands cameraFolderMap to myPhotos on the main thread.
 */
package com.beldarex.hiderx

import app.util.FileMover
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

internal suspend fun DataViewModel.loadCameraFolders() {
    invokeCollectFolderFiles(File(FileMover.getCameraPath()), false)
    invokeCollectFolderFiles(File(FileMover.getScreenshotsPath()),true)
    withContext(Dispatchers.Main){
        myPhotos.value = cameraFolderMap
        // Once myPhotos holds the map, the field is set back to null.
        cameraFolderMap = null
    }
}
