/*
 * Opens category 14 for the business status path in the reference, but only when that path is
 * non-empty.
 */
package com.simplemobiletools.filemanager.pro.activities

import android.text.TextUtils
import app.core.StatusFileFilter
import kotlin.jvm.internal.Ref

internal fun openVideoDownloaderCategoryBusiness(
    activity: FileManagerMainActivity,
    tempPath: Ref.ObjectRef<String?>,
    videoDownloaderStatusType: Int,
    videoDownloaderStatusTypeDetailed: String
) {
    // Null and "" both fail this check, so the !! below only sees text.
    if (!TextUtils.isEmpty(tempPath.element)) {
        // Same call as the non-business variant.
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
