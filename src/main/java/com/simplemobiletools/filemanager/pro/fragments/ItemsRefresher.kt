/*
 * Hands a list of items to the fragment for display, after asking the host activity to rebuild its
 * options menu.
 */
package com.simplemobiletools.filemanager.pro.fragments

import com.simplemobiletools.commons.ListItem
import java.util.ArrayList

class ItemsRefresher(
    private val fragment: ItemsFragment,
    private val listItems: ArrayList<ListItem>
) {

    fun run() {
        // The safe call skips the menu refresh when the fragment has no activity.
        fragment.activity?.invalidateOptionsMenu()
        fragment.addItems(listItems, fragment.isHeaderShow())
    }
}
