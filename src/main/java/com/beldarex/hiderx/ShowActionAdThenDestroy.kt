package com.beldarex.hiderx

import com.example.resources.ActionAdTracker

/**
 * Runs the [ActionAdTracker] check for the fragment's activity, passing
 * onDestroyRequested as the callback.
 */
suspend fun showActionAdThenDestroy(f: UploadFilesFragment) {
    // requireActivity throws if the fragment is detached when this runs.
    val activity = f.requireActivity()
    ActionAdTracker.performActionAndCheckAd(activity) {
        UploadFilesFragment.onDestroyRequested(f)
    }
}
