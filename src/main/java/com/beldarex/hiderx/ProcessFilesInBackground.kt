/*
 * Runs the insert loop on the IO dispatcher and suspends the caller until it, including its Main
 * finish step, returns.
 */
package com.beldarex.hiderx

import app.core.ProgressDialogHelper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun processFilesInBackground(
    f: UploadFilesFragment,
    completedSnapshot: Ref.IntRef,
    progressRef: Ref.ObjectRef<ProgressDialogHelper>,
    totalSelected: Int
) {
    withContext(Dispatchers.IO) {
        insertFilesAndNotify(f, completedSnapshot, progressRef, totalSelected)
    }


}
