/*
 * Extracts archives to a destination picked in DecompressAsDialog. The paths come either from a
 * single given item or from the zip files in the selection. The first path drives the dialog, the
 * restricted-path warning and the SAF permission check. After permission is granted, sizes are
 * summed off the main thread and tryDecompressingPaths runs. Its result is logged and then shown
 * on the UI thread.
 */
package com.simplemobiletools.filemanager.pro.adapters

import android.widget.Toast
import app.ads.AdEventLogger
import com.example.resources.R
import com.example.resources.runOffMainThread
import com.example.resources.showInterstitialAd
import com.example.resources.withMainContext
import com.simplemobiletools.commons.FileItem
import com.simplemobiletools.filemanager.pro.R as AppResources
import com.simplemobiletools.filemanager.pro.dialogs.DecompressAsDialog
import com.simplemobiletools.filemanager.pro.extensions.isZipFile
import app.util3.ActivityUtils
import extensions.isRestrictedPath
import java.io.File
import java.util.Locale

private suspend fun ItemsListAdapter.decompressSelection(listItem: FileItem?) {
    // A given listItem is used as is without the isZipFile filter; otherwise the selection is read
    // on the main context and only zip paths are kept.
    val paths = listItem?.let { listOf(it.path) } ?: withMainContext {
        selectedFileDirItems.asSequence().map { it.path }.filter { it.isZipFile() }.toList()
    }

    // An empty path list shows a toast and stops before any dialog opens.
    val askCompressingPassword = paths.firstOrNull()
    if (askCompressingPassword == null) {
        Toast.makeText(activity, activity.getString(AppResources.string.no_item_selected), Toast.LENGTH_LONG).show()
        return
    }

    DecompressAsDialog(activity, askCompressingPassword) { destination ->
        if (activity.isRestrictedPath(askCompressingPassword)) {
            // Only a warning; decompression still goes ahead.
            ActivityUtils.showToast(activity, R.string.restricted_path_warning)
        }

        activity.handleSAFDialog(askCompressingPassword) {
            // Without SAF access granted, nothing is extracted.
            if (!it) {
                return@handleSAFDialog
            }
            runOffMainThread {
                var totalSize = 0L
                paths.forEach {
                    totalSize += File(it).length()
                }
                // Bytes become megabytes; 3,145,728 bytes gives 3.0 and formats as "3.00", and
                // Locale.US keeps the decimal point.
                val totalSizeMB = totalSize / (1024.0 * 1024.0)
                val formattedSize = String.format(Locale.US, "%.2f", totalSizeMB)

                tryDecompressingPaths(paths, destination) { success ->
                    if (success) {
                        AdEventLogger.logAnalyticsEvent(activity, "zip_extracted", mapOf(
                            "archive_size" to formattedSize
                        ))
                    }
                    // On success, finishing, the toast and the refresh with needUpdate false all
                    // wait for the interstitial ad callback.
                    activity.runOnUiThread {
                        if (success) {
                            activity.showInterstitialAd {
                                finishActMode()

                                ActivityUtils.showToast(activity, AppResources.string.decompression_successful)

                                listener?.refreshFragment(needUpdate = false)
                            }
                        } else {
                            ActivityUtils.showToast(activity, AppResources.string.decompressing_failed)
                        }
                    }
                }
            }
        }
    }
}
