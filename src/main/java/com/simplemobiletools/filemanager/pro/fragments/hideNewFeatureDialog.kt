package com.simplemobiletools.filemanager.pro.fragments

import com.example.resources.PrefsStore

/** Stores false for the given dialog key, ignoring any failure. */
suspend fun ItemsFragment.hideNewFeatureDialog(keyDialog: String) {
    // runCatching also catches CancellationException, so cancellation here is swallowed too.
    runCatching {
        PrefsStore.putBoolean(activity, keyDialog, false)
    }
}
