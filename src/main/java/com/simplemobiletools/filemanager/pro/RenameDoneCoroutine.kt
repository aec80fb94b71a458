/*
 * Applies a renamed list to the fragment. With recentNotification set, the existing adapter is
 * refilled in place. Otherwise a new ItemsListAdapter is built over the list and attached to
 * itemListRv. Any Throwable, cancellation included, is swallowed.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.ListItem
import com.simplemobiletools.commons.activities.BaseSimpleActivity
import com.simplemobiletools.filemanager.pro.adapters.ItemsListAdapter

 suspend fun ItemsListFragment.renameDoneCoroutine(mainList: List<ListItem>) {
    try {
        if (recentNotification) {
            mainAdapter?.setListItems(mainList)
            // The same list serves as both the visible and the hidden items.
            mainAdapter?.setHiddenList(mainList)
            mainAdapter?.notifyDataSetChanged()
        } else {
            // For any other activity type nothing changes.
            if (activity != null && activity is BaseSimpleActivity) {
                // A null folderClicked gives false for both folderClicked-based boolean arguments.
                mainAdapter = ItemsListAdapter(
                    "ViewAll",
                    activity as BaseSimpleActivity,
                    false,
                    mainList,
                    false,
                    this,
                    listener,
                    mainList,
                    this,
                    null,
                    folderClicked == 0,
                    { item, it -> itemClick(item as ListItem, it, false) },
                    { isS -> isAddEnabled(isS) },
                    false,
                    folderClicked?.equals(14) == true && !savedStatus,
                    statusType,
                    folderClicked,
                    false,
                    null,
                    null,
                    gridLayout,
                    disableViewPagerFrag

                )
                binding.itemListRv?.setAdapter(mainAdapter)
            }
        }
    } catch (e:Throwable){
        // Failures are ignored
    }
}
