/*
 * Reloads the activity's history whenever the visited-pages adapter reports a deletion.
 */
package com.velvatra.videodownloader

internal class HistoryDeleteListener(
    private val activity: BrowserActivity
) : VisitedPagesAdapter.OnDeleteHistoryListener {
    override fun onDelete() {
        activity.loadHistory()
    }
}
