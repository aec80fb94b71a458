/*
 * Refreshes the fragment's listing along one of two paths. A header-folder refresh works out
 * currentPath from the storage roots and currentFolderHeader and opens it. For any other header,
 * it re-sorts a copy of list with the saved sorting. Otherwise it asks model to reload every media
 * category. It then either reopens the last entry on the activity's pathList or replays the
 * clicked folder on the main thread. When unhide is true, it first reloads the hidden categories
 * as well.
 */
package com.simplemobiletools.filemanager.pro

import android.app.Activity
import android.text.TextUtils
import com.example.resources.R
import com.simplemobiletools.commons.FileItem
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity
import com.simplemobiletools.filemanager.pro.extensions.config
import android.util.Log
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Cancellation is rethrown; any other Throwable is logged and swallowed, so a failure partway
 * through, such as a failed Activity cast, skips the remaining steps.
 */
internal suspend fun ItemsListFragment.refreshItemsInternal(isHeaderFolder: Boolean, unhide: Boolean?) {
    try {
        // Stays empty unless the host activity is FileManagerMainActivity, and then the root-path
        // checks below cannot match.
        var path: String? = ""

        if (isHeaderFolder) {

            // Set before the branch. Only the Download case and the unmatched case keep this
            // joined value, because Internal and External overwrite it.
            currentPath = internal_Storage_Path + "/" + currentFolderHeader
            if (currentFolderHeader == "Download") {
                val activity = activity
                if (activity is FileManagerMainActivity) {
                    // Only Download and External push onto pathList. Internal is opened without
                    // being recorded.
                    activity.pathList.add(currentPath)
                }
                openPath(currentPath)
            } else if (currentFolderHeader == "Internal") {
                currentPath = internal_Storage_Path.toString()
                openPath(currentPath)
            } else if (currentFolderHeader == "External") {
                currentPath = external_Storage_Path.toString()
                // An empty external root string skips both the push and openPath.
                if (!TextUtils.isEmpty(currentPath)) {
                    val activity = activity
                    if (activity is FileManagerMainActivity) {
                        activity.pathList?.add(currentPath)
                    }
                    openPath(currentPath)
                }
            } else {
                val listItems = ArrayList<FileItem>()
                listItems.addAll(list)
                // A sortByValue of -1 means no sort has been applied yet, so this flag must be
                // read before sortByValue is overwritten.
                firstTimeSorting = sortByValue == -1
                // Without a context, the mode falls back to 0.
                val value = context?.config?.getFolderSorting("") ?: 0
                sortByValue = value
                applySorting(sortByValue, listItems, true)

            }



        } else {
            // Each fetch is skipped when context is null.
            if (context != null) {
                model?.fetchRecent(context as Activity)
                model?.fetchCount(context as Activity)
            }
            val currentContext = context
            if (currentContext != null) {
                model?.fetchImages(currentContext)
                model?.fetchVideos(currentContext)
                model?.fetchApps(currentContext)
                model?.fetchDocuments(currentContext, docFilterType)
                model?.fetchPdf(currentContext)
                model?.fetchZip(currentContext)
                model?.fetchAudios(currentContext)
                model?.fetchAllFiles(currentContext)

            }
            val pathActivity = activity
            if (pathActivity is FileManagerMainActivity) {
                path = pathActivity.pathText
            }

            // When unhide is true, this block is skipped, and the branch below repeats the same
            // root check.
            if (context != null && unhide != true) {
                // When the path text names a storage root and from_view_all is false, the most
                // recent pathList entry is reopened. For example, pathList [a, b] opens b.
                if (!from_view_all && (path == "Internal Storage" || path == "Sdcard" || path == getString(R.string.O))) {
                    val hostActivity = activity
                    if (hostActivity is FileManagerMainActivity) {
                        val list = hostActivity.pathList
                        if (list != null && list.size > 0) {
                            val indx = list.size - 1
                            openPath(list[indx])
                        }
                    }

                } else if (folderClicked != null) {
                    // Only folderClicked values 20, 12 and 14 trigger the replay; other values do
                    // nothing here.
                    if (folderClicked == 20 || folderClicked == 12 || folderClicked == 14) {
                        // Launched in a new main-thread scope and not awaited, so this function
                        // returns before the click runs.
                        CoroutineScope(Dispatchers.Main).launch {
                            onFolderClickedAfterRefresh()
                        }
                    }
                }
            }



            if (unhide == true && !isHeaderFolder) {

                // The hidden fetches take the FileManagerMainActivity itself rather than a plain
                // context.
                if (activity is FileManagerMainActivity) {
                    model?.fetchHiddenVideos(activity as FileManagerMainActivity)
                    model?.fetchHiddenImages(activity as FileManagerMainActivity)
                    model?.fetchHiddenApk(activity as FileManagerMainActivity)
                    model?.fetchHiddenDocuments(activity as FileManagerMainActivity)
                    model?.fetchHiddenZip(activity as FileManagerMainActivity)
                    model?.fetchHiddenAudios(activity as FileManagerMainActivity)
                }
                if (context != null) {
                    if (!from_view_all && (path == "Internal Storage" || path == "Sdcard" || path == getString(R.string.O))) {
                        val hostActivity = activity
                        if (hostActivity is FileManagerMainActivity) {
                            val list = hostActivity.pathList
                            if (list != null && list.size > 0) {
                                val indx = list.size - 1
                                openPath(list[indx])
                            }
                        }

                    } else if (folderClicked != null)
                        // Unlike the branch above, any non-null folderClicked is replayed here,
                        // through itemClickedFromRefresh.
                        CoroutineScope(Dispatchers.Main).launch {
                            itemClickedFromRefresh()
                        }
                }
            }


        }


    } catch (e: CancellationException) {
        throw e
    } catch (ignore: Throwable) {
        Log.e("ItemsListFragment", "refreshItemsInternal failed", ignore)
    }
}
