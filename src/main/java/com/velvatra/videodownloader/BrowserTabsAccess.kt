package com.velvatra.videodownloader

fun BrowserTabsDatabase.getBrowserTabsDao(): BrowsersTabDao = browserTabsDao

fun BrowsersTabDao.getAllTabData(): List<BrowserTabEntity?>? = allTabData

fun BrowsersTabDao.getAllRowsOfTable(): Int = allRowsOfTable

fun BrowsersTabDao.getPrimaryKey(): Int = primaryKey

/** Inserts the tab and returns the id Room gave it. */
fun BrowsersTabDao.insert(tab: BrowserTabEntity): Long {
    insertTab(tab)
    return primaryKey.toLong()
}

fun BrowsersTabDao.deleteById(id: Int): Int = deleteTab(id)

fun BrowsersTabDao.getTabDataById(id: Int): BrowserTabEntity? = allTabData?.firstOrNull { it?.id == id }

/** Writes the tab's snapshot, url, favicon and title back to its row. */
fun BrowsersTabDao.update(tab: BrowserTabEntity): Int =
    updateFilePathUriAndFavicon(tab.id, tab.bitmapPath, tab.url, tab.favicon, tab.title, tab.url)
