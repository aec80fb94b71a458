/*
 * Builds the "ViewAll" list adapter for a fragment and attaches it to the fragment's recycler
 * view, or shows the empty state when the list has no items. Nothing happens unless the fragment
 * is attached to a BaseSimpleActivity. The fromviewAL code sets several adapter flags. Item clicks
 * and selection changes are routed back to the fragment's itemClick and isAddEnabled.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.activities.BaseSimpleActivity
import com.simplemobiletools.commons.CustomViewPager
import com.simplemobiletools.commons.ListItem
import com.simplemobiletools.filemanager.pro.adapters.ItemsListAdapter

fun showViewAllAdapter(setAdapter: ItemsListFragment , viewAllList: List<ListItem>, videoFragment: ItemsListFragment, fromviewAL: Int?){
    if (setAdapter.activity != null && setAdapter.activity is BaseSimpleActivity) {

        // With an empty list, showZrp runs and any adapter already set stays in place.
        if (viewAllList.isEmpty()) {
            setAdapter.showZrp()
        } else {
            val mAct = setAdapter.activity as BaseSimpleActivity
            val pagingCallback = setAdapter.listener
            // A null fromviewAL makes all three flags false. The directory flag is also false
            // whenever savedStatus is true.
            val aBoolean = fromviewAL != null && fromviewAL == 0
            val mdir = (fromviewAL != null && fromviewAL == 14) && !setAdapter.savedStatus
            val taskStatus = setAdapter.statusType
            val isAppAll = fromviewAL != null && fromviewAL == 20
            val gridSpan = setAdapter.gridLayout
            val viewPagerPagingLd: CustomViewPager.PagerDisableListener? = setAdapter.disableViewPagerFrag

            setAdapter.mainAdapter = ItemsListAdapter(
                "ViewAll",
                mAct,
                false,
                viewAllList,
                false,
                videoFragment,
                pagingCallback,
                viewAllList, videoFragment, null,
                aBoolean,
                { item, longPress -> setAdapter.itemClick(item as ListItem, longPress, false) },
                { isOneItemSelected -> setAdapter.isAddEnabled(isOneItemSelected) },
                false, mdir,
                taskStatus,
                fromviewAL,
                isAppAll,
                null,
                null,
                gridSpan,
                viewPagerPagingLd
            )

            // The adapter is stored on the fragment first, so the recycler view and the fragment
            // hold the same instance.
            val recyclerView = setAdapter.binding.itemListRv
            if (recyclerView != null) {
                recyclerView.adapter = setAdapter.mainAdapter
            }
        }
    }
}
