/*
 * Creates the history helper if absent, loads all visited pages into the activity, and turns any
 * exception into a failed Result.
 */
package com.velvatra.videodownloader

internal fun loadHistoryInBackground(activity: BrowserActivity): Result<Unit> {
    return runCatching {
        if (activity.historySQLite == null) {
            activity.historySQLite = HistorySQLite(activity)
        }
        activity.visitedPages = activity.historySQLite?.allVisitedPages
    }
}
