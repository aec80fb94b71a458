/*
 * Reads a per-account storage quota from private shared preferences, returning null when either
 * count is absent, the total is not positive, or reading throws.
 */
package com.ixrovel.cloudstorage

import android.content.Context
import cloudstorage.ui.StorageQuota

internal fun readCachedStorageQuota(context: Context, accountEmail: String): StorageQuota? {
    return runCatching {
        val prefs = context.applicationContext.getSharedPreferences(
            "cloud_storage_quota_cache",
            Context.MODE_PRIVATE
        )
        val usedBytesKey = GoogleDriveRepository.quotaKey(accountEmail, "_used_bytes")
        val totalBytesKey = GoogleDriveRepository.quotaKey(accountEmail, "_total_bytes")
        if (!prefs.contains(usedBytesKey) || !prefs.contains(totalBytesKey)) return null

        val totalBytes = prefs.getLong(totalBytesKey, 0L)
        // Negative used counts are clamped, so -5 of 100 becomes 0 of 100, while a total of 0
        // returns null below.
        val usedBytes = prefs.getLong(usedBytesKey, 0L).coerceAtLeast(0L)
        if (totalBytes <= 0L) return null

        StorageQuota(usedBytes = usedBytes, totalBytes = totalBytes)

    }.getOrNull()
}
