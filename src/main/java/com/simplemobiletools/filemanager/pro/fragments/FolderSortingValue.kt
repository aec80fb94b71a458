/*
 * Reads the saved sort order for the folder the fragment currently shows.
 */
package com.simplemobiletools.filemanager.pro.fragments

import com.simplemobiletools.filemanager.pro.extensions.config

internal fun ItemsFragment.folderSortingValue(): Int {
    return requireContext().config.getFolderSorting(currentPath)
}
