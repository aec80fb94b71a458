/*
 * Stores a new tab row, reads back the row count and every stored tab into the activity's list,
 * then moves to the main thread for the UI update.
 */
package com.velvatra.videodownloader

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun addTabToDatabase(
    activity: BrowserActivity,
    tab: BrowserTabEntity,
    totalRows: Ref.IntRef,
    url: String
) {
    // runCatching swallows database failures, so the UI update still runs with whatever count was
    // set.
    activity.runCatching {
        BrowserTabsDatabase.getInstance(this).browserTabsDao.insertTab(tab)
        totalRows.element = BrowserTabsDatabase.getInstance(this).browserTabsDao.allRowsOfTable
        val browserTabs = BrowserTabsDatabase.getInstance(this).browserTabsDao.allTabData
        if (!browserTabs.isNullOrEmpty()) {
            this.browserLists = browserTabs as ArrayList<BrowserTabEntity>
        } else {
            this.browserLists.add(tab)
        }
    }

    withContext(Dispatchers.Main) {
        addTabUiUpdate(activity, totalRows, url)
    }
}
