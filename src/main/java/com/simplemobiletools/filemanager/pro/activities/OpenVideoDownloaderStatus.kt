/*
 * Opens the same saved-status business path as openSavedStatus, but passes the caller's type code
 * and label through to onCategoryClick. It leaves the status saver dialog open.
 */
package com.simplemobiletools.filemanager.pro.activities

import android.text.TextUtils
import app.core.StatusFileFilter
import com.example.resources.ThemeUtils
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref

suspend fun FileManagerMainActivity.openVideoDownloaderStatus(videoDownloaderStatusType: Int, videoDownloaderStatusTypeDetailed: String){


    val tempPath = Ref.ObjectRef<String>()

    tempPath.element =   ThemeUtils.getSavedStatusBusinessPath(this)

    // This coroutine is launched on a new Main scope and not awaited, so the open happens after
    // the function returns. An empty or null path opens nothing.
    CoroutineScope(Dispatchers.Main).launch {
        if (!TextUtils.isEmpty(tempPath.element)) {
            onCategoryClick(
                14,
                tempPath.element,
                true,
                StatusFileFilter(),
                videoDownloaderStatusType,
                videoDownloaderStatusTypeDetailed
            )
        }
    }
}
