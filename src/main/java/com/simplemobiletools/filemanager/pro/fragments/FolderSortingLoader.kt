/*
 * Looks up the sort mode stored in config for the fragment's current folder path.
 */
package com.simplemobiletools.filemanager.pro.fragments

import com.simplemobiletools.filemanager.pro.extensions.config

class FolderSortingLoader(private val fragment: ItemsFragment) {

    fun load(): Int {
        // requireContext throws if the fragment is not attached, so call this only while it is
        // added.
        val context = fragment.requireContext()
        return context.config.getFolderSorting(fragment.currentPath)
    }
}
