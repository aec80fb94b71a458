/*
 * Applies new search results: hides the empty state, resumes the ad and clears the path list when
 * hosted by FileManagerMainActivity, then shows the empty state or the items.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.ListItem
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity

fun ItemsListFragment.searchDataChangedUpdate(listItem: ArrayList<ListItem>) {
    hideOnlyZrp()
    if (activity is FileManagerMainActivity) {
        with(activity as FileManagerMainActivity) {

            resumeAndShowTheAd()
        }
    }
    if (activity is FileManagerMainActivity) {
        with(activity as FileManagerMainActivity) {

            pathList.clear()
        }
    }
    // An empty result shows the empty state but leaves the adapter's old items in place.
    if (listItem.isEmpty()) {
        showZrp()
    } else
        recyclerAdapter?.updateItems(listItem)
}
