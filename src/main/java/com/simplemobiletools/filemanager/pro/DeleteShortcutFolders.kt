/*
 * Callback contract for adding or removing a folder, identified by a nullable string.
 */
package com.simplemobiletools.filemanager.pro

interface DeleteShortcutFolders {
    fun addFolder(item: String?)
    fun mdeleteFolder(item: String?)
}
