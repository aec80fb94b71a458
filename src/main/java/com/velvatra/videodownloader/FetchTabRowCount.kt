/*
 * Returns the tabs DAO's getAllRowsOfTable result; its type comes from that DAO.
 */
package com.velvatra.videodownloader

suspend fun fetchTabRowCount(activity: BrowserActivity) = BrowserTabsDatabase
        .getInstance(activity)
        .getBrowserTabsDao()
        .getAllRowsOfTable()
