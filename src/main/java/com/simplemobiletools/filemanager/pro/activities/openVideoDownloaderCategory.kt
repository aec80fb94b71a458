/*
 * Opens category 14 for the path held in the shared reference, doing nothing when that path is
 * missing.
 */
package com.simplemobiletools.filemanager.pro.activities

import android.text.TextUtils
import app.core.StatusFileFilter
import kotlin.jvm.internal.Ref

internal fun openVideoDownloaderCategory(
    activity: FileManagerMainActivity,
    tempPath: Ref.ObjectRef<String?>,
    videoDownloaderStatusType: Int,
    videoDownloaderStatusTypeDetailed: String
) {
    // isEmpty is true for both null and "", so either case skips the call.
    if (!TextUtils.isEmpty(tempPath.element)) {
        // Passes a new StatusFileFilter, true, and both status type arguments unchanged.
        activity.onCategoryClick(
            14,
            tempPath.element!!,
            true,
            StatusFileFilter(),
            videoDownloaderStatusType,
            videoDownloaderStatusTypeDetailed
        )
    }
}
