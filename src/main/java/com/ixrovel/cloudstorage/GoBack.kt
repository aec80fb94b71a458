/*
 * Returns to the top screen that fits the current accounts, replacing it rather than adding to
 * back history.
 */
package com.ixrovel.cloudstorage

suspend fun runGoBack(activity: CloudStorageActivity) {
    val hasAccount = activity.cloudAccountManager.getAccounts().isNotEmpty()
    activity.showScreen(
        if (hasAccount) CloudStorageActivity.Screen.CONNECTED_MAIN
        else CloudStorageActivity.Screen.EMPTY,
        addToBackStack = false
    )
}
