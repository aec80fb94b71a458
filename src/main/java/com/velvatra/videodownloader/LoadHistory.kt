/*
 * Creates HistorySQLite only if it is missing, then loads visitedPages; failures come back as a
 * Result instead of being thrown.
 */
package com.velvatra.videodownloader

suspend fun loadHistory(activity: BrowserActivity) = kotlin.runCatching {
        if (activity.historySQLite==null)
            activity.historySQLite = HistorySQLite(activity)
        activity.visitedPages = activity.historySQLite?.allVisitedPages
    }
