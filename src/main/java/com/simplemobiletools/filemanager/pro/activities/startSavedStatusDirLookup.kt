package com.simplemobiletools.filemanager.pro.activities

import com.example.resources.ThemeUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Fetches the saved status directory path from ThemeUtils
 * and opens the corresponding category on the main thread.
 */
internal fun startSavedStatusDirLookup(
    activity: FileManagerMainActivity,
    tempPath: Ref.ObjectRef<String?>,
    videoDownloaderStatusType: Int,
    videoDownloaderStatusTypeDetailed: String
) {
    // Step 1: load the path
    tempPath.element = ThemeUtils.getSavedStatusDir(activity)

    // Step 2: open the category on the main thread
    CoroutineScope(Dispatchers.Main).launch {
        // The shared Ref is read when the coroutine runs, so a write before dispatch decides which
        // path opens. An empty directory opens nothing.
        openVideoDownloaderCategory(
            activity,
            tempPath,
            videoDownloaderStatusType,
            videoDownloaderStatusTypeDetailed
        )
    }
}
