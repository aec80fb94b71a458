/*
 * Stores a formatted installed-apps size on folder item 196, then refreshes adapter row 2.
 */
package com.simplemobiletools.filemanager.pro.fragments

import util.formatSize

fun ItemsFragment.applyInstalledAppsSize(installedAppSize: Long) {
    folderItems.get(196)?.folderSize = installedAppSize.formatSize()
    recent_file_line_adapter?.notifyItemChanged(2)
}
