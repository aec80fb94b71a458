package com.velvatra.videodownloader

/**
 * Deletes every stored visit; activity.visitedPages is not refreshed here.
 */
suspend fun clearHistoryOperation(activity: BrowserActivity) {
        // clearing history from db
        HistorySQLite(activity).clearHistory()

    }
