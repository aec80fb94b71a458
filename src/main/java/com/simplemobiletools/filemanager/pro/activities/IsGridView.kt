/*
 * Returns the stored "GRID_OR_LIST" flag for this activity, defaulting to false.
 */
package com.simplemobiletools.filemanager.pro.activities

import com.example.resources.PrefsStore

fun FileManagerMainActivity.isGridView(): Boolean {

    val isGridView = PrefsStore.getBoolean(this, "GRID_OR_LIST", false)
    return isGridView
}
