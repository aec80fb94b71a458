/*
 * Reacts to a history deletion by logging an analytics click event, then reloading the home page's
 * history list.
 */
package com.velvatra.videodownloader

import app.core.AnalyticsLogger

class DeleteHistoryListener(private val fragment: NewHomePageFragment) :
    VisitedPagesAdapter.OnDeleteHistoryListener {

    override fun onDelete() {
        AnalyticsLogger.logEvent(
            fragment.getActivity(),
            "NEW_HOME_PAGE_CLICK",
            "DELETE_HISTORY"
        )
        fragment.loadHistory()
    }
}
