/*
 * Builds an ItemsListAdapter over mainList and attaches it to the fragment's RecyclerView, or
 * calls showZrp when mainList is empty.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.ListItem
import com.simplemobiletools.commons.activities.BaseSimpleActivity
import com.simplemobiletools.filemanager.pro.adapters.ItemsListAdapter

fun ItemsListFragment.setViewAllAdapter(mainList: List<ListItem>, parentFragment: ItemsListFragment, folderClicked: Int?) {
    // Nothing happens unless the fragment is attached to a BaseSimpleActivity, which is cast and
    // passed to the adapter.
    if (activity != null && activity is BaseSimpleActivity) {
        if (mainList.isEmpty()) showZrp() else {
            // Several flags are derived from folderClicked. For example, 14 with savedStatus false
            // gives true for the 14 flag, 0 sets the first of them, and 20 sets another. Item
            // clicks are forwarded to itemClick with false as the third argument.
            mainAdapter = ItemsListAdapter(
                "ViewAll",
                (activity as BaseSimpleActivity),
                false,
                mainList,
                false,
                parentFragment,
                listener,
                mainList,
                parentFragment,
                null,
                folderClicked == 0,
                { item, position -> itemClick(item as ListItem, position, false) },
                { e -> isAddEnabled(e) },
                false,
                folderClicked == 14 && !savedStatus,
                statusType,
                folderClicked,
                folderClicked == 20,
                null,
                null,
                gridLayout,
                disableViewPagerFrag
            )
            // If itemListRv is null, the adapter is still stored in mainAdapter but is not
            // attached.
            binding.itemListRv?.adapter = mainAdapter
        }
    }
}
