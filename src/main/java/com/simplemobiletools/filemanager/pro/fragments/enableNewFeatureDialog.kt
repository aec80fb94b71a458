package com.simplemobiletools.filemanager.pro.fragments

import com.example.resources.PrefsStore

/** Reads the flag stored for the given dialog key, with true as default. */
suspend fun ItemsFragment.enableNewFeatureDialog(keyDialog: String): Boolean {
    // A key never stored reads true until hideNewFeatureDialog writes false.
    val isEnabled = PrefsStore.getBoolean(activity, keyDialog, true)
    return isEnabled
}
