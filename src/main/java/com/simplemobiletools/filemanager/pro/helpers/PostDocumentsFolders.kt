/*
 * Publishes the shared folder map as documents folders, then starts a new map so later fetches
 * leave the published one unchanged.
 */
package com.simplemobiletools.filemanager.pro.helpers

import kotlinx.coroutines.CoroutineScope

suspend fun CoroutineScope.postDocumentsFolders(viewModel: DataViewModel) {
    viewModel.documentsFolderData.value = viewModel.hashMapForFoldersData
    viewModel.hashMapForFoldersData = hashMapOf()
}
