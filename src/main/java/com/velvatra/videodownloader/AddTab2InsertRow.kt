package com.velvatra.videodownloader

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Unlike addTabInsertRow, this does not insert the row and lets database exceptions reach the
 * caller.
 */
internal suspend fun addTab2InsertRow(
    activity: BrowserActivity,
    newTabData: BrowserTabEntity,
    dbTabCount: Ref.IntRef,
    tabUrl: String
) {
    dbTabCount.element = BrowserTabsDatabase.getInstance(activity).browserTabsDao.getAllRowsOfTable()
    BrowserTabsDatabase.getInstance(activity).browserTabsDao.getAllTabData()?.let { dbList ->
        if (dbList.isNotEmpty()) {
            activity.browserLists = dbList as ArrayList<BrowserTabEntity>
        }
    }
    activity.browserLists.add(newTabData)
    // The UI work switches to the main thread.
    withContext(Dispatchers.Main) {
        addTab2FragmentUpdate(activity, dbTabCount, tabUrl)
    }
}
