/*
 * Hands the gathered folder map to the application folder holder, skipped when that holder is
 * null, then starts a new empty map.
 */
package com.simplemobiletools.filemanager.pro.helpers

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.postApplicationFolders(viewModel: DataViewModel) {
    viewModel.applicationFolderData?.value = viewModel.hashMapForFoldersData
    viewModel.hashMapForFoldersData = hashMapOf()
}
