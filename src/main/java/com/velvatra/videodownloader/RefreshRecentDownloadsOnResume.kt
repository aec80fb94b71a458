/*
 * Asks the home page fragment, when it is the one shown, to refresh its recent downloads.
 */
package com.velvatra.videodownloader

import androidx.fragment.app.FragmentActivity

suspend fun refreshRecentDownloadsOnResume(screen: RocksDownloaderMainScreen) {
    // Any exception is captured and discarded instead of reaching the caller.
    runCatching {
        val activity: FragmentActivity = screen
        val currentFragment = activity.supportFragmentManager
            .findFragmentById(R.id.video_home_page)

        // The as? cast gives null when the container holds no fragment or another type, so the
        // refresh is skipped.
        val homePageFragment = currentFragment as? NewHomePageFragment
        homePageFragment?.refreshRecentDownloads()
    }
}
