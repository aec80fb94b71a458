/*
 * Fills the home page's history section from the fragment's visitedPages list, or falls back to a
 * placeholder strip when that list is null or empty.
 */
package com.velvatra.videodownloader

import androidx.recyclerview.widget.LinearLayoutManager
import com.velvatra.videodownloader.datamodel.VisitedPage
import extensions.hide
import extensions.show

class LoadHistoryLambda(private val fragment: NewHomePageFragment, private val xyz: Int?) {

    suspend fun invoke() {
        try {
            // With history present, shows the history views, puts xyz in the tab counter (a null
            // xyz prints as the text null), uses entry 0 for the strip and binds a new adapter.
            if (fragment.visitedPages != null && fragment.visitedPages!!.isNotEmpty()) {
                fragment.binding.historyViewAllHolder.show()
                fragment.binding.recentHistory.show()
                fragment.binding.historyStrip.show()
                fragment.binding.tabs.show()
                fragment.binding.noOfTabs.text = xyz.toString()
                fragment.setHistoryStripData(fragment.visitedPages!![0])
                fragment.visitedPagesAdapter = VisitedPagesAdapter(
                    fragment.visitedPages,
                    fragment.getActivity() as RocksDownloaderMainScreen,
                    fragment.historySQLite!!,
                    true,
                    fragment
                )
                fragment.binding.recentHistory.adapter = fragment.visitedPagesAdapter
                fragment.binding.recentHistory.layoutManager =
                    LinearLayoutManager(fragment.getActivity())
                fragment.visitedPagesAdapter?.setABTestingFlag(true)
                // The delete listener makes each deletion call the fragment's loadHistory.
                fragment.visitedPagesAdapter?.setDeleteListener(
                    DeleteHistoryListener(
                        fragment
                    )
                )
                // Returning here keeps the placeholder branch below from overwriting the strip.
                return
            }
            // No history yet: show Google as a placeholder strip
            val visitedPage = VisitedPage()
            visitedPage.title = "Google"
            visitedPage.link = "https://google.com"
            fragment.setHistoryStripData(visitedPage)
            fragment.binding.historyViewAllHolder.hide()
            fragment.binding.recentHistory.hide()
        } catch (th: Throwable) {
        }
    }
}
