package com.velvatra.videodownloader

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun addTab2ToDatabase(
    activity: BrowserActivity,
    totalRows: Ref.IntRef,
    tab: BrowserTabEntity,
    url: String
) {
    activity.apply {
        // No insert happens here, so the count covers only rows already stored.
        totalRows.element = BrowserTabsDatabase.getInstance(this).browserTabsDao.allRowsOfTable
        val browserTabs = BrowserTabsDatabase.getInstance(this).browserTabsDao.allTabData
        if (!browserTabs.isNullOrEmpty()) {
            this.browserLists = browserTabs as ArrayList<BrowserTabEntity>
        }
        this.browserLists.add(tab)
    }

    // The switch to Main is required because the UI step touches views and fragments.
    withContext(Dispatchers.Main) {
        addTab2UiUpdate(activity, totalRows, url)
    }
}
