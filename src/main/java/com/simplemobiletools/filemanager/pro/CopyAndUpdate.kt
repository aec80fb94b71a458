/*
 * Pushes the fragment's stored item lists into its RecyclerView adapter. Both lists are copied on
 * the calling thread. A main-thread coroutine then either updates the existing adapter's fields
 * and refreshes it, or builds a new ItemsListAdapter from the fragment's current flags and
 * attaches it to the list view. The try only covers the work done before the coroutine runs, and
 * it catches only OutOfMemoryError, which it logs.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.ListItem
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity
import com.simplemobiletools.filemanager.pro.adapters.ItemsListAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger as ErrorReporter

fun ItemsListFragment.copyItemsAndUpdate()
{
    try
    {
        // Snapshots of storedItemsSecond and storedItems are taken now, so later additions or
        // removals in the fragment's lists do not reach the adapter.
        val sessionListSecond = ArrayList<ListItem>()
        sessionListSecond.addAll(storedItemsSecond)

        val sessionList = ArrayList<ListItem>()
        sessionList.addAll(storedItems)

        // The adapter and the RecyclerView are touched here, so this runs on the main thread
        CoroutineScope(Dispatchers.Main).launch{
            // An existing adapter is reused: every setting is reassigned from the fragment, then
            // one full refresh redraws the list.
            if (mainAdapter != null) {
                mainAdapter?.showHidInternal = showHidInternal
                mainAdapter?.hiddenList = sessionListSecond
                mainAdapter?.showHid = showHiddenItems
                mainAdapter?.bottomListener = listener
                mainAdapter?.listItems = sessionList
                mainAdapter?.shortCutClicked = folderClicked == 0
                mainAdapter?.listenerUpdate = listenerUpdate
                mainAdapter?.notifyDataSetChanged()
            } else {
                var pathText = ""

                // If several checks match, the last matching activity type wins; if none match,
                // the adapter gets an empty path.
                if (activity is FileManagerMainActivity) {
                    pathText = (activity as FileManagerMainActivity).pathText
                }
                if (activity is AddShortcutActivity) {
                    pathText = (activity as AddShortcutActivity).pathText.orEmpty()
                }
                if (activity is RecentAddedFilesNotificationActivity) {
                    pathText = (activity as RecentAddedFilesNotificationActivity).pathText
                }

                // When the activity is not a BaseSimpleActivity, no adapter is built and
                // mainAdapter stays null.
                if (activity is com.simplemobiletools.commons.activities.BaseSimpleActivity) {
                    mainAdapter = ItemsListAdapter(
                        pathText as String,
                        (activity as com.simplemobiletools.commons.activities.BaseSimpleActivity),
                        showHidInternal,
                        sessionListSecond,
                        showHiddenItems,
                        this@copyItemsAndUpdate,
                        listener,
                        sessionList,
                        this@copyItemsAndUpdate,
                        null,
                        folderClicked == 0,
                        { obj, position -> itemClick(obj as ListItem, position, false) },
                        { obj -> this@copyItemsAndUpdate.isAddEnabled(obj) },
                        recentNotification,
                        folderClicked == 14 && !savedStatus,
                        statusType,
                        folderClicked,
                        folderClicked == 20,
                        this@copyItemsAndUpdate,
                        fromTrash,
                        gridLayout,
                        disableViewPagerFrag
                    )
                    mainAdapter?.listenerUpdate = listenerUpdate
                    // Attaching the adapter makes the RecyclerView show the new lists; the safe
                    // call skips this if itemListRv is null.
                    binding.itemListRv?.adapter = mainAdapter
                }
            }
        }
    }catch (e: OutOfMemoryError) {
        ErrorReporter.getInstance().log(e.toString())
    }

}
