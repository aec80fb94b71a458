/*
 * Shows in-folder search results: hides the empty state and resumes the ad on
 * FileManagerMainActivity, then either shows the empty state and hides the list, or shows the list
 * and loads the items.
 */
package com.simplemobiletools.filemanager.pro

import android.view.View
import com.simplemobiletools.commons.ListItem
import com.simplemobiletools.commons.hideView
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity

fun ItemsListFragment.searchInFolderUpdate(listItem: ArrayList<ListItem>) {
    hideOnlyZrp()
    if (activity is FileManagerMainActivity) {
        with(activity as FileManagerMainActivity) {

            resumeAndShowTheAd()
        }
    }
    if (listItem.isEmpty()) {
        showZrp()
        binding.itemListRv?.let { hideView(it) }
    } else {
        binding.itemListRv?.visibility = View.VISIBLE
        recyclerAdapter?.updateSearchItems(listItem)
    }
}
