/*
 * Hands the fragment's item lists to the recycler view's adapter. It first copies the hidden and
 * main lists into new lists. Then, on the main thread, it either updates the fields of the
 * existing adapter and calls notifyDataSetChanged, or builds a new ItemsListAdapter and attaches
 * it to itemListRv. An OutOfMemoryError thrown while copying is only logged.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.ListItem
import com.simplemobiletools.commons.activities.BaseSimpleActivity
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity
import com.simplemobiletools.filemanager.pro.adapters.ItemsListAdapter
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger

/**
 * Returns as soon as the main-thread job is launched, so the adapter may not be updated yet when
 * callers continue.
 */
suspend fun ItemsListFragment.loadAddItems() {
    try {

        // Snapshots are taken before the thread switch, so the adapter gets its own lists. When
        // isHashMapItems() is true, the hidden list stays empty.
        val storedItemsSecondTmp = ArrayList<ListItem>()
        if (!isHashMapItems())
            storedItemsSecondTmp.addAll(storedItemsSecond)

        val storedItemsTmp = ArrayList<ListItem>()
        storedItemsTmp.addAll(storedItems)

        // The try block only covers the copying and the launch call; errors inside this launched
        // block are not caught by it.
        CoroutineScope(Dispatchers.Main).launch {

            if (mainAdapter != null) {
                mainAdapter?.showHidInternal = showHidInternal
                mainAdapter?.hiddenList = storedItemsSecondTmp
                // Hidden items are never shown while isHashMapItems() is true, whatever
                // showHiddenItems says.
                mainAdapter?.showHid = if (isHashMapItems()) false else showHiddenItems
                mainAdapter?.bottomListener = listener
                mainAdapter?.listItems = storedItemsTmp
                // Shortcut mode is on only when folderClicked is 0.
                mainAdapter?.shortCutClicked = folderClicked == 0
                mainAdapter?.listenerUpdate = listenerUpdate
                mainAdapter?.notifyDataSetChanged()
            } else {
                // Only these three activity types supply a path; any other activity gets an empty
                // string.
                val pathText: String = if (activity is FileManagerMainActivity) (activity as FileManagerMainActivity).pathText else if (activity is AddShortcutActivity) (activity as AddShortcutActivity).pathText.orEmpty() else if (activity is RecentAddedFilesNotificationActivity) (activity as RecentAddedFilesNotificationActivity).pathText else ""

                (activity as? BaseSimpleActivity)?.let { baseSimpleActivity ->
                    val isSelectOrTakePhoto = folderClicked == 14 && !savedStatus
                    // saveExportSel is true only for folderClicked 14 with savedStatus false, and
                    // searchStatus is true only for folderClicked 20.
                    val isTakePhoto = folderClicked == 20
                    // This runs only when activity is a BaseSimpleActivity; otherwise no adapter
                    // is created and mainAdapter stays null.
                    mainAdapter = ItemsListAdapter(
                        pathText,
                        baseSimpleActivity,
                        showHidInternal,
                        storedItemsSecondTmp,
                        if (isHashMapItems()) false else showHiddenItems,
                        this@loadAddItems,
                        listener,
                        storedItemsTmp,
                        this@loadAddItems,
                        null,
                        itemClick = { o, i ->
                            itemClick(o as ListItem, i, false)
                        },
                        listenerLong = { isCheckCount ->
                            isAddEnabled(isCheckCount)
                        },
                        shortCutClicked = folderClicked == 0,
                        recentNotification = recentNotification,
                        saveExportSel = isSelectOrTakePhoto,
                        statusType = statusType,
                        viewPagerClicked = folderClicked,
                        searchStatus = isTakePhoto,
                        itemsListFragment = this@loadAddItems,
                        fromTrash = fromTrash,
                        gridView = gridLayout,
                        disableViewPagerFrag = disableViewPagerFrag,
                    )
                    // listenerUpdate is assigned after construction, as in the update branch
                    // above.
                    mainAdapter?.listenerUpdate = listenerUpdate
                    binding.itemListRv?.adapter = mainAdapter
                }
            }
        }
    } catch (e: OutOfMemoryError) {
        // The error is logged and swallowed, so the adapter keeps its previous lists.
        AppLogger.getInstance().log(e.toString())
    }
}
