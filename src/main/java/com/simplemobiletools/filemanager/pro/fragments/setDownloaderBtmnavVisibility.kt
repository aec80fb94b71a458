package com.simplemobiletools.filemanager.pro.fragments

import android.view.View

/**
 * Sets visibility of the colored Downloader btmnav item.
 *
 * Only controls visibility.
 */
suspend fun ItemsFragment.setDownloaderBtmnavVisibility(enableDownloader: Boolean) {
    if (enableDownloader) {
        binding.downloderBtmnavColored.visibility = View.VISIBLE
    } else {
        // GONE, unlike INVISIBLE, frees the item's layout space for its neighbours.
        binding.downloderBtmnavColored.visibility = View.GONE
    }
}
