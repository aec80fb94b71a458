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
        val browserTabs = BrowserTabsDatabase.getInstance(this).browserTabsDao.allTabData
        if (!browserTabs.isNullOrEmpty()) {
            this.browserLists = browserTabs as ArrayList<BrowserTabEntity>
        }
        this.browserLists.add(tab)
        // The row is stored after the list is read, so the tab is listed once and counted.
        BrowserTabsDatabase.getInstance(this).browserTabsDao.insertTab(tab)
        totalRows.element = BrowserTabsDatabase.getInstance(this).browserTabsDao.allRowsOfTable
    }

    // The switch to Main is required because the UI step touches views and fragments.
    withContext(Dispatchers.Main) {
        addTab2UiUpdate(activity, totalRows, url)
    }
}
