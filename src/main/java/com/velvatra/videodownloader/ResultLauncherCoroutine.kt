/*
 * Resolves the download directory on the IO dispatcher, then hands it to the view model's
 * recent-video lookup, doing nothing without a view model.
 */
package com.velvatra.videodownloader

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun NewHomePageFragment.resultLauncherCoroutine() {
    val vm = mVideoViewModel ?: return
    val dirPath = withContext(Dispatchers.IO) { resultLauncherPath() }
    vm.getRecentVideoFile(dirPath)
}
