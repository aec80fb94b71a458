/*
 * Puts the given files on the view model's clipboard as a cut, with isCut true, for a later move,
 * then toasts the action and clears the adapter selection.
 */
package com.ixrovel.cloudstorage

import android.widget.Toast
import cloudstorage.ui.CloudFile

internal suspend fun DriveFilesFragment.moveSelectedFiles(activity: CloudStorageActivity, files: List<CloudFile>) {
    val manager = activity.cloudAccountManager
    val account = manager.getActiveAccount()

    viewModel.setClipboardFiles(files, isCut = true, email = account)

    // Without an attached context the clipboard is still set, but no toast appears and the
    // selection stays.
    val ctx = context ?: return
    val msg = getString(R.string.selection_action_requested, getString(R.string.action_move), files.size)

    // Shorten the "... requested for ..." wording for the toast
    Toast.makeText(ctx, msg.replace(" requested for ", " ").trim(), Toast.LENGTH_SHORT).show()
    filesAdapter.clearSelection()
}
