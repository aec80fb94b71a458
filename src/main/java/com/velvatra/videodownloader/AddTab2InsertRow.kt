package com.velvatra.videodownloader

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Unlike addTabInsertRow, this lets database exceptions reach the caller.
 */
internal suspend fun addTab2InsertRow(
    activity: BrowserActivity,
    newTabData: BrowserTabEntity,
    dbTabCount: Ref.IntRef,
    tabUrl: String
) {
    BrowserTabsDatabase.getInstance(activity).browserTabsDao.getAllTabData()?.let { dbList ->
        if (dbList.isNotEmpty()) {
            activity.browserLists = dbList as ArrayList<BrowserTabEntity>
        }
    }
    activity.browserLists.add(newTabData)
    // The row is stored after the list is read, so the tab is listed once and counted.
    BrowserTabsDatabase.getInstance(activity).browserTabsDao.insertTab(newTabData)
    dbTabCount.element = BrowserTabsDatabase.getInstance(activity).browserTabsDao.getAllRowsOfTable()
    // The UI work switches to the main thread.
    withContext(Dispatchers.Main) {
        addTab2FragmentUpdate(activity, dbTabCount, tabUrl)
    }
}
