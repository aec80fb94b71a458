/*
 * Saves a dialog key as shown. runCatching catches and drops any exception from the helper, so
 * callers go on even if saving fails.
 */
package com.simplemobiletools.filemanager.pro.fragments

import com.example.resources.SharedPrefsHelper

internal fun ItemsFragment.markDialogShown(keyDialog: String) {
    runCatching {
        SharedPrefsHelper.setDialogShown(activity, keyDialog, true)
    }
}
