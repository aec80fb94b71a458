/*
 * Groups plain string constants used as event names: labels for downloader sources, labels for
 * tabs, and action suffixes. All are declared var, so any code can reassign them at runtime, and
 * every later reader then sees the new value.
 */
package com.velvatra.videodownloader.utils

object DownloaderFirebaseEventName {
    var HOME_PAGE_DOWNLOADER: String = "HOME_PAGE_DOWNLOADER"

    var FB_DOWNLOADER: String = "FB_DOWNLOADER"
    var INSTAGRAM_DOWNLOADER: String = "INSTAGRAM_DOWNLOADER"
    var TWITTER_DOWNLOADER: String = "TWITTER_DOWNLOADER"
    var DAILYMOTION_DOWNLOADER: String = "TWITTER_DOWNLOADER"
    var OTHER_SITES: String = "OTHER_SITES"


    var FINISHED_TAB: String = "FINISHED_TAB"
    var INPROGRESS_TAB: String = "INPROGRESS_TAB"
    var BROWSER_TAB: String = "BROWSER_TAB"
    var HISTORY_TAB: String = "HISTORY_TAB"
    var HOW_TO_USE_TAB: String = "HOW_TO_USE_TAB"
    var BOOKMARK_TAB: String = "BOOKMARK_TAB"

    /**
     * Each of these starts with an underscore, unlike the labels above.
     */
    var EVENT_DOWNLOAD: String = "_DOWNLOAD"
    var EVENT_VIEW: String = "_VIEW"
    var EVENT_LOAD_VIDEO: String = "_LOAD"
    var EVENT_CLICK: String = "_CLICK"
}
