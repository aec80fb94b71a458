/*
 * Persists the activity's gridLayout flag under GRID_OR_LIST through PrefsStore.
 */
package com.simplemobiletools.filemanager.pro.activities

import com.example.resources.PrefsStore

suspend fun FileManagerMainActivity.saveGridLayout() {
    PrefsStore.putBoolean(this, "GRID_OR_LIST", gridLayout)
}
