/*
 * Inserts the new tab row, stores the row count in dbTabCount and reloads browserLists. It then
 * shows the tab on the main thread through addTabFragmentUpdate, which runs even when the database
 * steps fail.
 */
package com.velvatra.videodownloader

import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun addTabInsertRow(
    activity: BrowserActivity,
    newTabData: BrowserTabEntity,
    dbTabCount: Ref.IntRef,
    tabUrl: String
) {
    try {
        // Set when the database list replaced browserLists; otherwise the new tab is appended in
        // memory.
        var reloaded = false
        BrowserTabsDatabase.getInstance(activity).browserTabsDao.insertTab(newTabData)
        dbTabCount.element = BrowserTabsDatabase.getInstance(activity).browserTabsDao.getAllRowsOfTable()
        BrowserTabsDatabase.getInstance(activity).browserTabsDao.getAllTabData()?.let { dbList ->
            if (dbList.isNotEmpty()) {
                activity.browserLists = dbList as ArrayList<BrowserTabEntity>
                reloaded = true
            }
        }
        if (!reloaded) activity.browserLists.add(newTabData)
    } catch (throwable: Throwable) {
        // database failures are ignored
    }
    withContext(Dispatchers.Main) {
        addTabFragmentUpdate(activity, dbTabCount, tabUrl)
    }
}
