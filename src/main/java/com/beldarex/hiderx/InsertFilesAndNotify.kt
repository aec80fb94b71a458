/*
 * Notifies the fragment of each selected file in order, advancing the caller's shared counter and
 * progress dialog, then stores the insert time, logs the hidden count and finishes on Main.
 */
package com.beldarex.hiderx

import app.core.ProgressDialogHelper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.ui.FileHelper

suspend fun insertFilesAndNotify(
    f: UploadFilesFragment,
    completedSnapshot: Ref.IntRef,
    progressRef: Ref.ObjectRef<ProgressDialogHelper>,
    totalSelected: Int
) {
    val selectedFile = f.getSelectedFiles().firstOrNull()
    val ext = FileHelper.normalizeExtension(selectedFile?.path)
    val times = f.getSelectedFiles().size

    for (idx in f.getSelectedFiles().indices) {
        // The index range is fixed when the loop starts, so if the list shrinks, this skips the
        // callback but the counter still advances.
        if (f.getSelectedFiles().size > idx) {
            UploadFilesFragment.onFileReady(f, f.getSelectedFiles()[idx])
        }

        completedSnapshot.element++
        progressRef.element.setProgressAndTarget(completedSnapshot.element, totalSelected)
    }

    HiderUtils.saveLong(f.requireContext(), "lastFileInsertTime", System.currentTimeMillis())
    FileHelper.logFilesHidden(f.requireActivity(), ext, times)

    // Switch to Main for UI updates
    withContext(Dispatchers.Main) {
        finishAfterWork(f, progressRef)
    }
}
