/*
 * Logs an "sd_card_accessed" event carrying the SD card's total size in gigabytes, or a value
 * derived from the storage item's size when no size can be read or reading throws.
 */
package com.simplemobiletools.filemanager.pro.fragments

import E9.c1
import app.ads.AdEventLogger
import android.content.Context
import com.simplemobiletools.commons.StorageSizeHelper
import com.simplemobiletools.filemanager.pro.extensions.config
import java.util.Locale
import app.filemanager.model.StorageItem

internal fun trackSdCardAccess(storage: StorageItem, appContext: Context) {
    val storageGb = runCatching {
        val sdCardPath = appContext.config.sdCardPath
        val spaceBytes =
            if (sdCardPath.isEmpty()) 0L else StorageSizeHelper.getTotalSpace(sdCardPath) ?: 0L
        if (spaceBytes > 0L) {
            // Dividing by 2^30 with Locale.US keeps a dot separator, so 53,687,091,200 bytes gives
            // "50.00".
            String.format(Locale.US, "%.2f", spaceBytes / 1_073_741_824.0)
        } else {
            storage.storageSize.c1("/", storage.storageSize)
        }
    }.getOrElse {
        storage.storageSize.c1("/", storage.storageSize)
    }
    AdEventLogger.logToAllProviders(
        context = appContext,
        name = "sd_card_accessed",
        params = mapOf("storage_size_gb" to storageGb),
    )
}
