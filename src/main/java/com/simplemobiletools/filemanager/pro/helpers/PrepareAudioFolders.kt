package com.simplemobiletools.filemanager.pro.helpers

import kotlinx.coroutines.CoroutineScope

/** Publishes the audio files grouped by folder; must run on the main thread. */
suspend fun CoroutineScope.prepareAudioFoldersInBackground(viewModel: DataViewModel) {
    postAudioFolders(viewModel)
}
