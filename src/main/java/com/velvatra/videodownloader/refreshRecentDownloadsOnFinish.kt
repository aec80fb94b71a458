/*
 * Refreshes recent downloads on the home page fragment when it is a NewHomePageFragment, and
 * silently discards any thrown exception.
 */
package com.velvatra.videodownloader

suspend fun RocksDownloaderMainScreen.refreshRecentDownloadsOnFinish() {
    runCatching {
        val fragment = supportFragmentManager.findFragmentById(R.id.video_home_page)
        if (fragment is NewHomePageFragment) {
            fragment.refreshRecentDownloads()
        }
    }
}
