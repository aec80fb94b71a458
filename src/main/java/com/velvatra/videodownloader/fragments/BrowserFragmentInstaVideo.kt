/*
 * Loads details for vidData through fragment.getVideoDetails in the caller's coroutine context,
 * then switches to the main dispatcher to show the reels dialog.
 */
package com.velvatra.videodownloader.fragments

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class BrowserFragmentInstaVideo(private val fragment: BrowserFragment, private val vidData: String?) {

    suspend fun invoke() {
        fragment.getVideoDetails(vidData)
        withContext(Dispatchers.Main) {
            BrowserFragmentInstaVideoDialog(fragment,vidData).invoke()
        }
    }

}
