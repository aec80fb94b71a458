/*
 * Callback pair: one receives fetched installed-APK items, the other signals failure.
 */
package com.simplemobiletools.filemanager.pro.helpers

import com.simplemobiletools.commons.FileItem

interface InstalledApkFetcherListener {
    fun onInstalledApkFetched(dataClassList: java.util.ArrayList<FileItem>)
    fun onInstalledApkDataError()
}
