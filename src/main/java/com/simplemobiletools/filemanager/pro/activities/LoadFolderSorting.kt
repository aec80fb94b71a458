/*
 * Returns the folder sorting integer that config gives for an empty-string argument.
 */
package com.simplemobiletools.filemanager.pro.activities

import com.simplemobiletools.filemanager.pro.extensions.config

fun FileManagerMainActivity.loadFolderSorting() : Int{
    return config.getFolderSorting("")
}
