/*
 * Removes the cached used-byte and total-byte quota entries for one account from the private quota
 * cache preferences, both in a single edit.
 */
package com.ixrovel.cloudstorage

import android.content.Context
import androidx.core.content.edit

internal suspend fun clearCachedStorageQuotaEntries(context: Context, accountKey: String) {
    context.applicationContext
        .getSharedPreferences("cloud_storage_quota_cache", Context.MODE_PRIVATE)
        .edit {
            remove(GoogleDriveRepository.quotaKey(accountKey, "_used_bytes"))
                .remove(GoogleDriveRepository.quotaKey(accountKey, "_total_bytes"))
        }
}
