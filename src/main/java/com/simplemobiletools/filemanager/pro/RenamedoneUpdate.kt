/*
 * Refreshes the fragment's list with renamed items, either by reloading the current adapter or by
 * building a new adapter and attaching it to the list view.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.ListItem
import com.simplemobiletools.commons.activities.BaseSimpleActivity
import com.simplemobiletools.filemanager.pro.adapters.ItemsListAdapter

fun ItemsListFragment.renamedoneUpdate(itemListClone: List<ListItem>) {
    // Any Throwable thrown below is caught and dropped, so a failure leaves the previous list on
    // screen.
    try {
        // With recentNotification set, the existing adapter gets the same list as both its items
        // and its hidden list, then redraws fully; a null adapter makes this do nothing.
        if (recentNotification) {
            mainAdapter?.setListItems(itemListClone)
            mainAdapter?.setHiddenList(itemListClone)
            mainAdapter?.notifyDataSetChanged()
        } else {
            // A new adapter is built only under a BaseSimpleActivity; any other host leaves the
            // list unchanged.
            if (activity is BaseSimpleActivity) {
                mainAdapter = ItemsListAdapter(
                    "ViewAll",
                    activity as BaseSimpleActivity,
                    false,
                    itemListClone,
                    false,
                    this,
                    listener,
                    itemListClone,
                    this,
                    null,
                    folderClicked == 0,
                    itemClick = { collectedItems, isLongPress ->
                        itemClick(collectedItems as ListItem, isLongPress as Int, false)
                    },
                    { selectedData -> isAddEnabled(selectedData as Boolean) },
                    false,
                    (folderClicked == 14 && !savedStatus),
                    statusType,
                    folderClicked,
                    false,
                    null,
                    null,
                    gridLayout,
                    disableViewPagerFrag
                )
                binding.itemListRv?.adapter = mainAdapter
            }
        }
    } catch (_: Throwable) {
    }

}
