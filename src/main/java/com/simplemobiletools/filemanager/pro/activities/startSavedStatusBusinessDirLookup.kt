/*
 * Stores the business saved-status directory in the shared reference, then launches a
 * main-dispatcher coroutine that opens category 14 for it.
 */
package com.simplemobiletools.filemanager.pro.activities

import com.example.resources.ThemeUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Same as [startSavedStatusDirLookup], using the business saved status directory.
 */
internal fun startSavedStatusBusinessDirLookup(
    activity: FileManagerMainActivity,
    tempPath: Ref.ObjectRef<String?>,
    videoDownloaderStatusType: Int,
    videoDownloaderStatusTypeDetailed: String
) {
    // This is assigned before the launch so the coroutine reads this path; an empty result makes
    // the open a no-op.
    tempPath.element = ThemeUtils.getSavedStatusBusinessDir(activity)
    // The scope is created per call and held by nothing here, so the coroutine runs independently
    // of the caller.
    CoroutineScope(Dispatchers.Main).launch {
        openVideoDownloaderCategoryBusiness(
            activity,
            tempPath,
            videoDownloaderStatusType,
            videoDownloaderStatusTypeDetailed
        )
    }
}
