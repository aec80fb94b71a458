/*
 * Logs the flag, then shows the downloader view when it is true. When it is false the view is set
 * to GONE, so it takes no layout space.
 */
package com.simplemobiletools.filemanager.pro.fragments

import android.util.Log
import android.view.View

@Suppress("unused")
internal fun ItemsFragment.updateDownloaderVisibility(enableDownloader: Boolean) {
    Log.d("enableDownloader", "onViewCreated: $enableDownloader")
    if (enableDownloader) {
        binding.downloderBtmnavColored.visibility = View.VISIBLE
    } else {
        binding.downloderBtmnavColored.visibility = View.GONE
    }
}
