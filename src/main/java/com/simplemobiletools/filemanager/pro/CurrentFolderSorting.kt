/*
 * Reads the fragment's folder sorting from config, or returns zero while no context is attached.
 */
package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.filemanager.pro.extensions.getConfig

private fun  ItemsListFragment.currentFolderSorting(): Int {
    val config = context?.getConfig()
    return if(config==null) {
        0;
    } else  {
        config.getFolderSorting("");
    }
}
