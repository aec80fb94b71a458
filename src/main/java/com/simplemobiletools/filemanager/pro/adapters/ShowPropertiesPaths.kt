/*
 * Lists the paths of the currently selected items.
 */
package com.simplemobiletools.filemanager.pro.adapters

internal fun ItemsListAdapter.showPropertiesPaths(): List<String> {
    return selectedFileDirItems.map { it.path }
}
