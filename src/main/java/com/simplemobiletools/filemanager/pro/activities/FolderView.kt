package com.simplemobiletools.filemanager.pro.activities

import android.content.Context

/** Remembers the folder that the folder view of the file lists last opened. */
object FolderView {
    private const val PREFS_NAME = "folder_view"
    private const val SELECTED_FOLDER_NAME = "selected_folder_name"

    fun setSelectedFolderName(context: Context, name: String?) {
        context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit()
            .putString(SELECTED_FOLDER_NAME, name).apply()
    }
}
