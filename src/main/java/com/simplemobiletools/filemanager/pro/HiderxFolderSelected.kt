/*
 * Single-method callback carrying a folder path as a String.
 */
package com.simplemobiletools.filemanager.pro

interface HiderxFolderSelected {
    fun folderSelected(path: String)
}
