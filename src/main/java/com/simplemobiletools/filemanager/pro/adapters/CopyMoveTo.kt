/*
 * Copies or moves the adapter's selected items to a folder picked in a dialog. The selection is
 * read on the main thread and the dialog reports a destination. The work then goes to
 * copyMoveFilesTo, or to copyMoveRootItems when the destination or the first source is on root.
 * For a move, the completion lambda clears leftover source items on the default dispatcher. The
 * fragment refresh and the end of action mode are tied to the last item.
 */
package com.simplemobiletools.filemanager.pro.adapters

import android.widget.Toast
import com.example.resources.R
import com.example.resources.runOnDefaultDispatcher
import com.example.resources.withMainContext
import com.simplemobiletools.filemanager.pro.R as AppResources
import com.simplemobiletools.filemanager.pro.extensions.config
import com.simplemobiletools.filemanager.pro.extensions.isPathOnRoot
import dialogs.CopyMoveDialog
import helpers.DocumentFileUtils
import helpers.FileActionUtils
import helpers.FileUtils
import java.io.File

internal suspend fun ItemsListAdapter.copyMoveTo(isCopyOperation: Boolean) {
    val activity = activity
    // An empty selection only shows a toast and returns, so no dialog opens.
    val availableFiles = withMainContext { copyMoveFiles() }
    if (availableFiles.isEmpty()) {
        Toast.makeText(activity, activity.getString(AppResources.string.no_item_selected), Toast.LENGTH_LONG).show()
        return
    }

    val items = availableFiles
    val firstItem = items[0]
    // The first item's parent is both the dialog's starting folder and the single source path
    // passed to copyMoveFilesTo and checked for writability later, so every item is treated as
    // sharing that parent.
    val firstFilePath = firstItem.getParentPath()
    val title = if (isCopyOperation) activity.getString(R.string.copy_to) else activity.getString(com.beldarex.hiderx.R.string.move_to)

    val dialogTitle = activity.getString(com.zenrera.notelib.R.string.choose_destination)
    val shouldShowHidden = activity.config.shouldShowHidden

    CopyMoveDialog(activity, firstFilePath, title, dialogTitle, false, shouldShowHidden, true, true) { destination ->
        if (!activity.isPathOnRoot(destination) && !activity.isPathOnRoot(firstItem.path)) {
            // The lambda passed here ignores its argument and branches only on isCopyOperation.
            activity.copyMoveFilesTo(
                availableFiles,
                firstFilePath,
                destination,
                isCopyOperation,
                false,
                activity.config.shouldShowHidden,
                { _ ->
                    if (!isCopyOperation) {
                        // After a move, remove what is left of the source items
                        runOnDefaultDispatcher {
                            // isLast marks the final index, and refresh and finishActMode run only
                            // on that item's path, so with three items only index 2 triggers them.
                            availableFiles.forEachIndexed { index, fileDirItem ->
                                val fileInPath = fileDirItem.path
                                val isLast = index == availableFiles.size - 1
                                // A restricted path that is accessible is deleted outright,
                                // without the emptiness checks of the other branch.
                                if (DocumentFileUtils.isRestrictedPath(activity, fileInPath) && DocumentFileUtils.hasPathAccess(activity, fileInPath)) {
                                    FileActionUtils.deleteFileItem(activity, fileDirItem, true) {
                                        if (isLast) listener?.refreshFragment()
                                        if (isLast) activity.runOnUiThread {
                                            finishActMode()
                                        }
                                    }
                                } else {
                                    File(fileInPath).apply {
                                        // Other leftovers are deleted only when the source parent
                                        // is accessible and writable and the item is a directory
                                        // with zero entries, zero total size and zero file count;
                                        // list() is null for a plain file, so a file left behind
                                        // is kept.
                                        if ((DocumentFileUtils.hasPathAccess(activity, firstFilePath) && DocumentFileUtils.isPathWritable(
                                                activity,
                                                firstFilePath
                                            ))
                                            && list()?.isEmpty() == true && FileUtils.getTotalSize(this, true) == 0L && FileUtils.getFileCount(this, true) == 0
                                        ) {
                                            FileUtils.toFileItem(this, activity).apply {
                                                FileActionUtils.deleteFileItem(activity, this, true) {
                                                    if (isLast) listener?.refreshFragment()
                                                    if (isLast) activity.runOnUiThread {
                                                        finishActMode()
                                                    }
                                                }
                                            }
                                        } else {
                                            // The fragment refreshes even when nothing is deleted,
                                            // once, after the last item.
                                            if (isLast) listener?.refreshFragment()
                                            if (isLast) activity.runOnUiThread {
                                                finishActMode()
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    } else {
                        // A copy leaves the sources in place, so the view refreshes and action
                        // mode ends at once, on whatever thread invokes the lambda.
                        listener?.refreshFragment()
                        finishActMode()
                    }
                },
                true
            )

            // This check runs right after copyMoveFilesTo is called, not inside its completion
            // lambda.
            if (!recentNotification) {
                listenerUpdate?.updateDatabase(true)
            }
        } else {
            // A root path on either side sends the whole selection through copyMoveRootItems
            // instead.
            copyMoveRootItems(availableFiles, destination, isCopyOperation)
        }
    }
}
