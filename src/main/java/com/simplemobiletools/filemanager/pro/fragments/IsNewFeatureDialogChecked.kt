/*
 * Returns the preferences helper's answer for a dialog key, passing the fragment's activity and
 * true.
 */
package com.simplemobiletools.filemanager.pro.fragments

import com.example.resources.SharedPrefsHelper

@Suppress("unused")
internal fun ItemsFragment.isNewFeatureDialogChecked(keyDialog: String): Boolean {
    return SharedPrefsHelper.checkDialog(activity, keyDialog, true)
}
