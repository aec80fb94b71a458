package com.velvatra.videodownloader

fun BrowserTabsDatabase.getBrowserTabsDao(): BrowsersTabDao = browserTabsDao

fun BrowsersTabDao.getAllTabData(): List<BrowserTabEntity?>? = allTabData

fun BrowsersTabDao.getAllRowsOfTable(): Int = allRowsOfTable

fun BrowsersTabDao.getPrimaryKey(): Int = primaryKey
