/*
 * Fills the home history section from visitedPages. With entries, it shows the list, the strip and
 * the tab count, and it attaches a new adapter. Without entries, it shows a placeholder strip and
 * hides the list. Because runCatching wraps the body, a failure such as a null historySQLite
 * leaves the views partly updated.
 */
package com.velvatra.videodownloader

import androidx.recyclerview.widget.LinearLayoutManager
import com.velvatra.videodownloader.datamodel.VisitedPage
import extensions.hide
import extensions.show

fun NewHomePageFragment.showHistory(size: Int?) {
    runCatching {
        if (visitedPages != null && visitedPages!!.size > 0) {
            binding.historyViewAllHolder.show()
            binding.recentHistory.show()
            binding.historyStrip.show()
            binding.tabs.show()
            // A null size appears as the text "null".
            binding.noOfTabs.text = size.toString()
            val visitedPage = visitedPages!![0] // most recent history holder
            setHistoryStripData(visitedPage)
            // Each call builds a new adapter, which replaces the previous one and its listeners.
            visitedPagesAdapter = VisitedPagesAdapter(
                visitedPages,
                activity as RocksDownloaderMainScreen,
                historySQLite!!,
                true,
                this@showHistory
            )
            binding.recentHistory.adapter = visitedPagesAdapter
            binding.recentHistory.layoutManager = LinearLayoutManager(activity)
            visitedPagesAdapter?.setABTestingFlag(true)
            visitedPagesAdapter?.setDeleteListener(DeleteHistoryListener(this@showHistory))
        } else {
            val visitedPage = VisitedPage()
            visitedPage.title = "Google"
            visitedPage.link = "https://google.com"
            setHistoryStripData(visitedPage) // setting up google page if no history found
            // The strip and the tab counter keep their earlier visibility; only the list and the
            // view-all holder are hidden.
            binding.historyViewAllHolder.hide()
            binding.recentHistory.hide()
        }
    }
}
