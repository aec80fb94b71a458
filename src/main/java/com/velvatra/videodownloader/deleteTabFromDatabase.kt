/*
 * Deletes the stored browser tab whose id matches tabId, using the tabs DAO.
 */
package com.velvatra.videodownloader

internal fun deleteTabFromDatabase(activity: BrowserActivity, tabId: Int) {
    BrowserTabsDatabase.getInstance(activity).browserTabsDao.deleteTab(tabId)
}
