/*
 * Routes a link to a download handler by file kind. The type checks run on the IO dispatcher, and
 * the chosen handler is then called back on the main thread.
 */
package com.velvatra.videodownloader.fragments

import com.velvatra.videodownloader.viewModel.RootHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun BrowserFragment.loadFileFromUrl(url: String?) {
    try {
        // Skip empty links and executable or package files
        if (url.isNullOrEmpty() || url.endsWith(".apk", true) || url.endsWith(".dex", true) || url.endsWith(".jar", true) || url.endsWith(".aab", true) || url.endsWith(".so", true)) return
        binding.webView?.originalUrl
        withContext(Dispatchers.IO) {
            // Video is tested before audio and image, so a URL that matches more than one check
            // goes to the first match; a URL that matches none is ignored.
            when {
                RootHelper.isVideoFile(url) -> withContext(Dispatchers.Main) {
                    // The current epoch time in milliseconds, as text, is the second argument
                    // passed to the video and audio handlers.
                    processFacebookVideo(url, System.currentTimeMillis().toString())
                }
                RootHelper.isAudioFile(url) -> withContext(Dispatchers.Main) {
                    downloadAudio(url, System.currentTimeMillis().toString())
                }
                RootHelper.isImage(url) -> withContext(Dispatchers.Main) {
                    processFacebookImage(url)
                }
            }
        }
    } catch (e: Exception) {
        // Failures are only printed, so callers never see an error.
        e.printStackTrace()
    }
}
