/*
 * Deletes the stored browser tab with the given id through the tabs DAO.
 */
package com.velvatra.videodownloader

suspend fun deleteTabOperation(activity: BrowserActivity, id: Int) {
        BrowserTabsDatabase
            .getInstance(activity)
            .getBrowserTabsDao()
            .deleteTab(id)
    }
