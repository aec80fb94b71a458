/*
 * Removes an account, drops its cached storage quota and the file selection, then shows the empty
 * screen if no accounts remain, else the connected main screen.
 */
package com.ixrovel.cloudstorage

suspend fun runDisconnectAccount(activity: CloudStorageActivity, accountName: String) {
    activity.cloudAccountManager.removeAccount(accountName)
    GoogleDriveRepository().clearCachedStorageQuota(activity.applicationContext, accountName)
    activity.selectedFiles.clear()
    val accounts = activity.cloudAccountManager.getAccounts()
    activity.showScreen(
        if (accounts.isEmpty()) CloudStorageActivity.Screen.EMPTY
        else CloudStorageActivity.Screen.CONNECTED_MAIN,
        addToBackStack = false
    )
}
