/*
 * Sorts the caller's list in place by the items' natural ordering.
 */
package com.simplemobiletools.filemanager.pro.fragments

import com.simplemobiletools.commons.ListItem
import java.util.ArrayList

class ListSortTask(private val listItems: ArrayList<ListItem>) {

    fun run() {
        listItems.sort()
    }
}
