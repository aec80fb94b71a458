/*
 * Collects files from the primary camera folder, then the secondary one with the flag set, and on
 * the main thread posts cameraFolders to cameraFolderData.
 */
package com.beldarex.hiderx

import app.ui.FileManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File

suspend fun getCameraFoldersCoroutine(viewModel: DataViewModel) {
    viewModel.invokeCollectFolderFiles(File(FileManager.cameraPath()), false)
    viewModel.invokeCollectFolderFiles(File(FileManager.secondaryCameraPath()), true)

    // Runs after both collections; cameraFolders is handed to cameraFolderData, then cleared.
    withContext(Dispatchers.Main) {
        viewModel.cameraFolderData.value = viewModel.cameraFolders
        viewModel.cameraFolders = null
    }
}
