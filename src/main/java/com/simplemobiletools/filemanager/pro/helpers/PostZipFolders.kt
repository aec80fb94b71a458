/*
 * Publishes the shared folder map as zip folders, then replaces it with an empty one.
 */
package com.simplemobiletools.filemanager.pro.helpers

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.postZipFolders(viewModel: DataViewModel) {
    viewModel.zipFolderData.value = viewModel.hashMapForFoldersData
    viewModel.hashMapForFoldersData = hashMapOf()
}
