/*
 * Refreshes the items fragment, depending on whether a header folder was chosen and whether hidden
 * items are being restored. The header branch reads currentFolderHeader and either opens a storage
 * path (for some headers also adding it to the main activity's pathList) or re-sorts a copy of
 * list and passes it to addItems. The non-header branch asks model to refetch each category. It
 * then reads the main activity's pathText to decide between reopening the last pathList entry and
 * replaying folderClicked on the main thread.
 */
package com.simplemobiletools.filemanager.pro

import android.app.Activity
import android.text.TextUtils
import com.example.resources.R
import com.simplemobiletools.commons.ListItem
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity
import com.simplemobiletools.filemanager.pro.extensions.getConfig
import com.simplemobiletools.filemanager.pro.helpers.DataViewModel
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

 /**
  * Header folders open a storage path or re-sort the cached list. Otherwise the model is refetched
  * and the last path or category is reopened. Any Throwable other than cancellation is swallowed, so a failing step
  * silently skips everything after it.
  */
 suspend fun ItemsListFragment.refreshItemsCoroutine(isHeaderFolder: Boolean, unhide: Boolean?) {
    try {
        // Replaced by pathText only when the activity is a FileManagerMainActivity; otherwise it
        // keeps this initial value for the root-label checks below.
        var activityMain : String? = ""
        if (isHeaderFolder) {
            // Set for every header, including ones that only re-sort, so currentPath names the
            // header folder even when nothing is opened.
            currentPath = "$internal_Storage_Path/${currentFolderHeader}"
            if (currentFolderHeader == "Download") {
                if (activity != null && activity is FileManagerMainActivity) {
                    (activity as FileManagerMainActivity).pathList.add(currentPath)
                }
                openPath(currentPath)
            } else if (currentFolderHeader == "Internal") {
                // Unlike Download and External, Internal opens the root without adding anything to
                // pathList.
                currentPath = "$internal_Storage_Path"
                openPath(currentPath)
            } else if (currentFolderHeader == "External") {
                currentPath = "$external_Storage_Path"
                // When the path string is empty, pathList is left unchanged and nothing is opened.
                if (TextUtils.isEmpty(currentPath).not()) {
                    if (activity != null && activity is FileManagerMainActivity) {
                        (activity as FileManagerMainActivity?)?.pathList?.add(currentPath)
                    }
                    openPath(currentPath)
                }
            } else {
                // Sorting a copy keeps list in its original order; only the copy becomes
                // storedItems.
                val items = ArrayList<ListItem>()
                items.addAll(list)
                // True only while sortByValue is still -1, so it must be read before the next line
                // replaces sortByValue.
                firstTimeSorting = sortByValue == -1
                // Falls back to 0 when the fragment has no context or the config lookup yields
                // null.
                sortByValue = this.context?.getConfig()?.getFolderSorting("") ?: 0
                applySorting(sortByValue, items, true)
                storedItems = items
                // The hidden list is stored as it is, without the sorting applied to items.
                storedItemsSecond = hiddenList

                storedItems?.let { addItems(it, true) }
            }
        } else {
            if (this.context != null) {
                // Casts context to Activity; a non-Activity context throws, and the catch-all then
                // skips every later step.
                model?.fetchRecent((context as Activity))
                model?.fetchCount(context as Activity)
            }
            if (this.context != null) {
                // Fetches run one after another, so an exception in one skips the remaining
                // fetches and the path restore below.
                model?.fetchImages(this.context!!)
                model?.fetchVideos(this.context!!)
                model?.fetchApps(this.context!!)
                model?.fetchDocuments(this.context!!, docFilterType)
                model?.fetchPdf(this.context!!)
                model?.fetchZip(this.context!!)
                model?.fetchAudios(this.context!!)
                model?.fetchAllFiles(this.context!!)
            }
            if (activity != null && activity is FileManagerMainActivity) {
                activityMain = (activity as FileManagerMainActivity?)?.pathText
            }
            // Skipped when unhide is true; that case is handled further down, after the hidden
            // items are refetched.
            if (this.context != null && unhide != true) {
                // On a storage root, reopen the last visited path
                if (!from_view_all && (activityMain == "Internal Storage" || activityMain == "Sdcard" || activityMain == getString(
                        R.string.storage_root_label
                    ))
                ) {
                    if (activity != null && activity is FileManagerMainActivity) {
                        val mainActivity = activity as FileManagerMainActivity
                        val pathList = mainActivity.pathList
                        // Reopens the newest entry: with pathList [root, root/Download],
                        // root/Download is opened; an empty list leaves the view as it is.
                        if (pathList != null && pathList.size > 0) {
                            val path: String =
                                pathList.get(pathList.size - 1)
                            openPath(path)
                        }
                    }
                } else if (folderClicked != null) {
                    // Only folderClicked values 20, 12 and 14 are replayed here; any other
                    // non-null value does nothing.
                    if (folderClicked != null && (folderClicked == 20 || folderClicked == 12 || folderClicked == 14)) {
                        // The new Main-scope coroutine is not a child of the caller, so it is not
                        // cancelled with it, and its exceptions escape the surrounding try.
                        CoroutineScope(Dispatchers.Main).launch {
                            dismissDialog()
                            itemClicked(folderClicked)
                        }
                    }
                }
            }
            // isHeaderFolder is always false in this branch, so only unhide decides.
            if ((unhide == true) && (isHeaderFolder.not())) {
                if (activity != null && activity is FileManagerMainActivity) {

                    // Hidden categories are refetched only when the activity is a
                    // FileManagerMainActivity.
                    model?.fetchHiddenVideos((activity as FileManagerMainActivity))
                    model?.fetchHiddenImages(activity as FileManagerMainActivity)
                    model?.fetchHiddenApk(activity as FileManagerMainActivity)
                    model?.fetchHiddenDocuments(activity as FileManagerMainActivity)
                    model?.fetchHiddenZip(activity as FileManagerMainActivity)
                    model?.fetchHiddenAudios(activity as FileManagerMainActivity)
                }
                if (this.context != null) {
                    // Same root-label check as above, but here any non-null folderClicked is
                    // replayed and no dialog is dismissed.
                    if (!from_view_all && (activityMain == "Internal Storage" || activityMain == "Sdcard" || activityMain == getString(
                            R.string.storage_root_label
                        ))
                    ) {
                        if (activity != null && activity is FileManagerMainActivity) {
                            val pathList =
                                (activity as FileManagerMainActivity).pathList
                            if (pathList != null && pathList.size > 0) {
                                val path: String =
                                    pathList.get(pathList.size - 1)
                                openPath(path)
                            }
                        }
                    } else if (folderClicked != null) {
                        CoroutineScope(Dispatchers.Main).launch {
                            itemClicked(folderClicked)
                        }
                    }
                }
            }
        }
    } catch (e: CancellationException) {
        // Rethrown so the catch-all below does not swallow cancellation of the calling coroutine.
        throw e
    } catch (e:Throwable){
        // Failures are ignored
    }
}
