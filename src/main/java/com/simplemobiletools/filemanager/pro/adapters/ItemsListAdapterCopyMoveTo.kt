/*
 * Copies or moves the adapter's selected items to a folder the user picks. The items are loaded on
 * the main context, then an event is logged with the operation type and a FilePickerDialog is
 * opened. Its callback sends the whole list to copyMoveRootItems when the destination or the first
 * item's path is on root, and otherwise to activity.copyMoveFilesTo. When that call reports back,
 * a copy only refreshes the list and ends selection mode, while a move also cleans up the sources
 * on a background thread. The database update is requested right after copyMoveFilesTo is called,
 * unless recentNotification is set.
 */
package com.simplemobiletools.filemanager.pro.adapters

import android.widget.Toast
import app.ads.AdEventLogger
import com.zenrera.notelib.R as NoteLibR
import com.example.resources.ensureBackgroundThread
import com.example.resources.showInterstitialAd
import com.example.resources.withMainContext
import com.simplemobiletools.commons.R
import com.simplemobiletools.filemanager.pro.R as AppResources
import com.simplemobiletools.filemanager.pro.extensions.config
import com.simplemobiletools.filemanager.pro.extensions.isPathOnRoot
import dialogs.FilePickerDialog
import extensions.deleteItem
import extensions.getChildCount
import extensions.getSize
import extensions.isDirectoryPath
import extensions.isSafRequired
import extensions.isWritable
import extensions.toFileDirItem
import java.io.File

/**
 * Suspending lets loadFiles run through withMainContext; isCopyOperation chooses the picker title,
 * the logged operation type and whether source cleanup runs afterwards.
 */
private suspend fun ItemsListAdapter.copyMoveTo(isCopyOperation: Boolean) {
    val files = withMainContext {
        loadFiles(this@copyMoveTo)
    }

    // An empty selection shows a toast and returns before anything is logged or the picker opens.
    if (files.size <= 0) {
        Toast.makeText(activity, activity.getString(AppResources.string.no_item_selected), Toast.LENGTH_LONG).show()
        return
    }


    val operationType = if (isCopyOperation) "copy" else "move"
    AdEventLogger.logEvent(activity, "first_file_operation", mapOf(
        "operation_type" to operationType
    ))

    // Only the first item's path and mimeType feed the root check and the picker, so if the first
    // of three items is on root, all three go through copyMoveRootItems.
    val firstFile = files[0]
    val sourcePath = firstFile.path
    val title = if (isCopyOperation) R.string.copy_to else R.string.move_to
    val mimeType = firstFile.mimeType
    FilePickerDialog(
        activity,
        mimeType,
        activity.getString(title),
        activity.getString(NoteLibR.string.select_destination),
        false,
        activity.config.shouldShowHidden,
        true,
        true
    ) { destination ->
            if (activity.isPathOnRoot(destination) || activity.isPathOnRoot(sourcePath)) {
                // Root on either end, destination or first source, sends the entire list here
                // instead of the regular copy/move routine.
                copyMoveRootItems(files, destination, isCopyOperation)
            } else {
                // Non-root transfer; the callback below runs once the routine reports back, and
                // its result argument is ignored.
                activity.copyMoveFilesTo(
                    fileDirItems = files,
                    source = mimeType,
                    destination = destination,
                    isCopyOperation = isCopyOperation,
                    copyPhotoVideoOnly = false,
                    copyHidden = activity.config.shouldShowHidden,
                    callback = { _ ->
                        if (isCopyOperation) {
                            // A copy leaves the sources in place, so nothing is deleted; the list
                            // is refreshed and selection mode ends at once.
                            listener?.refreshFragment()
                            finishActMode()
                        } else {
                            // Move cleanup runs off the UI thread, one item at a time; refresh
                            // and finishActMode run only for the last item.
                            ensureBackgroundThread {
                                for ((index, fileDirItem) in files.withIndex()) {
                                    val path = fileDirItem.path
                                    // With three items, only index 2 has isLast set, so the
                                    // earlier iterations delete without touching the UI.
                                    val isLast = index == files.size - 1

                                    // Paths that need SAF and are writable are removed through
                                    // deleteItem, and the last one's callback refreshes and ends
                                    // action mode on the UI thread, with no ad.
                                    if (activity.isSafRequired(path) && activity.isWritable(path)) {
                                        activity.deleteItem(fileDirItem, true) { _ ->
                                            if (isLast) listener?.refreshFragment()
                                            if (isLast) activity.runOnUiThread { finishActMode() }
                                        }
                                    } else {
                                        val source = File(path)
                                        // an item left behind as an empty folder gets deleted as well
                                        val isEmptyDirectory = activity.isWritable(mimeType)
                                                && activity.isDirectoryPath(mimeType)
                                                && source.list()?.isEmpty() == true
                                                && source.getSize(true) == 0L
                                                && source.getChildCount(true) == 0

                                        // Both branches finish the last item by showing an
                                        // interstitial ad first, so the refresh and finishActMode
                                        // run only inside the ad's callback.
                                        if (isEmptyDirectory) {
                                            val newFileDir = source.toFileDirItem(activity)
                                            activity.deleteItem(newFileDir, true) { _ ->
                                                if (isLast) activity.runOnUiThread {
                                                    activity.showInterstitialAd {
                                                        listener?.refreshFragment()
                                                        finishActMode()
                                                    }
                                                }
                                            }
                                        } else {
                                            if (isLast) activity.runOnUiThread {
                                                activity.showInterstitialAd {
                                                    listener?.refreshFragment()
                                                    finishActMode()
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    },
                    true
                )

                // This runs right after copyMoveFilesTo is started, not in its callback, so the
                // update can come before the transfer ends.
                if (!recentNotification) {
                    listenerUpdate?.updateDatabase(true)
                }
            }
    }
}
