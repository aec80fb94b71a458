/*
 * Asks the activity's in-app updater, if one is set, to check for updates, dropping any exception.
 */
package com.simplemobiletools.filemanager.pro.activities

suspend fun FileManagerMainActivity.refreshInAppUpdate() {
    try {
        mInAppUpdate?.checkForUpdates()
    } catch (e: Exception) {
    }
}
