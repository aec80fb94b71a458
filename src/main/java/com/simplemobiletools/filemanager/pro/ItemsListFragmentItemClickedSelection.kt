package com.simplemobiletools.filemanager.pro

import player.FileOpener

/**
 * Opens the audio player on the playlist handed to AudioPlaylistHolder.
 */
fun ItemsListFragment.itemClickedSelection() {
    val context = context ?: return
    runCatching { startActivity(FileOpener.createIntent(context, false)) }
}
