/*
 * Publishes the shared folder map as audio folders, then swaps in a new empty map.
 */
package com.simplemobiletools.filemanager.pro.helpers

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.postAudioFolders(viewModel: DataViewModel) {
    viewModel.audioFolderData.value = viewModel.hashMapForFoldersData
    viewModel.hashMapForFoldersData = hashMapOf()
}
