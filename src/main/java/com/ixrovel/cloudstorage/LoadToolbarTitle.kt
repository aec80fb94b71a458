/*
 * Sets the title to the active account's name; with no active account the title is left unchanged.
 */
package com.ixrovel.cloudstorage

suspend fun loadActiveAccountTitle(activity: CloudStorageActivity) {
    activity.cloudAccountManager.getActiveAccount()?.let { accountName ->
        activity.updateTitle(accountName)
    }
}
