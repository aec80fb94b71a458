package com.ixrovel.cloudstorage

/** Re-loads the current folder from Drive when the fragment resumes. */
suspend fun resumeLoadFiles(
    activity: CloudStorageActivity,
    fragment: DriveFilesFragment,
) {
    // Only reload when auto-sync is enabled.
    if (!activity.settingsManager.isAutoSyncEnabled()) return
    val account = activity.cloudAccountManager.getActiveAccount()
    val folderId = fragment.getCurrentFolderId()
    if (account != null) {
        // A detached fragment has no context, so the reload is skipped. A null account also skips
        // it.
        fragment.viewModel.loadFiles(fragment.context?.applicationContext ?: return, account, folderId)
    }
}
