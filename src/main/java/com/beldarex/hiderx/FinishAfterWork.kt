package com.beldarex.hiderx

import android.app.Activity.RESULT_OK
import androidx.lifecycle.lifecycleScope
import app.core.ProgressDialogHelper
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.launch

/**
 * Dismisses the progress dialog, resets the fragment's state, sets RESULT_OK
 * and then launches the action-ad check on the fragment's lifecycle scope.
 */
fun finishAfterWork(f: UploadFilesFragment, progressRef: Ref.ObjectRef<ProgressDialogHelper>) {
    // Checked first because requireActivity throws when the fragment has no activity.
    if (f.activity == null || f.requireActivity().isFinishing || f.requireActivity().isDestroyed) return

    // hide progress and reset state
    progressRef.element.dismissDelayed()
    f.clearResult()
    f.cancelActionMode()
    // RESULT_OK is set before the ad check and onDestroyRequested run.
    f.requireActivity().setResult(RESULT_OK)

    // launched without waiting for it
    f.lifecycleScope.launch {
        showActionAdThenDestroy(f)
    }
}
