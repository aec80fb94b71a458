/*
 * Returns the folder sorting setting read from the app's config.
 */
package com.simplemobiletools.filemanager.pro.activities

import com.simplemobiletools.filemanager.pro.extensions.getConfig

suspend fun FileManagerMainActivity.folderSortingValue(): Int {
    return getConfig().getFolderSorting("")
}
