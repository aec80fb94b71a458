/*
 * Empties stored browsing history through a new HistorySQLite helper on each call.
 */
package com.velvatra.videodownloader

internal fun clearHistoryInDatabase(activity: BrowserActivity) {
    HistorySQLite(activity).clearHistory()
}
