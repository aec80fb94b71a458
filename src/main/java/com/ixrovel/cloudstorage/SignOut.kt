/*
 * Signs out by removing the account and its cached quota and clearing selected files, then shows
 * the empty screen if no accounts remain, else the connected main.
 */
package com.ixrovel.cloudstorage

suspend fun runSignOut(activity: CloudStorageActivity, accountName: String) {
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
