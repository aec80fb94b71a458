/*
 * Resolves the public downloaded-video directory path on the IO dispatcher, then passes it to the
 * fragment's view model to fetch recent video files.
 */
package com.velvatra.videodownloader

import com.velvatra.videodownloader.viewModel.RecentVideoViewModal
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun NewHomePageFragment.loadRecentVideos() {
    // Returns without any work when the view model is unset.
    val viewModel: RecentVideoViewModal = mVideoViewModel ?: return
    val dirPath = withContext(Dispatchers.IO) {
        StorageUtils.publicDownloadedVideoStorageDir.absolutePath
    }
    viewModel.getRecentVideoFile(dirPath)
}
