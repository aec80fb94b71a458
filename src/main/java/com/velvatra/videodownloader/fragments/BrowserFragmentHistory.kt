/*
 * Adds a visited page to SQLite history through HistorySQLite, and silently discards any exception
 * from the write.
 */
package com.velvatra.videodownloader.fragments

import com.velvatra.videodownloader.HistorySQLite
import com.velvatra.videodownloader.datamodel.VisitedPage

suspend fun BrowserFragment.addVisitedPage(vp: VisitedPage) {
    try { HistorySQLite(context).addPageToHistory(vp) } catch (_: Exception) {}
}
