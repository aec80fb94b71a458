package com.simplemobiletools.filemanager.pro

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
    // Empty results also hide the RecyclerView, and the adapter keeps its previous items.
    if (listItem.isEmpty()) {
        showZrp()
        binding.itemListRv?.let { hideView(it) }
    } else
        recyclerAdapter?.updateSearchItems(listItem)
}
