package com.simplemobiletools.filemanager.pro

import android.content.Context
import com.example.resources.RemoteConfigUtils
import com.simplemobiletools.commons.FileItem

/** True when remote config asks for an interstitial before the shortcut screen's actions. */
fun RemoteConfigUtils.shouldShowAdBeforeAction(context: Context?): Boolean = !isDisabled(context)

/** Dark theme flag read while the shortcut screen is created. */
fun onCreateDarkTheme(activity: AddShortcutActivity): Boolean = activity.isNightModeOnForCreate()

/** Dark theme flag read when the bottom actions are recoloured. */
fun darkThemeCheck(activity: AddShortcutActivity): Boolean = activity.isNightModeOnForOptions()

/** Saves the shortcut order and the added folders, then closes edit mode. */
suspend fun saveShortcutsAsync(activity: AddShortcutActivity) = activity.saveShortcutFolders()

/** Adds the picked folders to the saved-folder list of the shortcut screen. */
suspend fun addShortcutsAsync(folders: ArrayList<String>, activity: AddShortcutActivity) =
    activity.addFolderShortcuts(folders)

/** Tells the shortcut service about a change of the shortcuts. */
fun updateDatabaseAsync(isChanged: Boolean, activity: AddShortcutActivity) =
    activity.startShortcutServiceIfChanged(isChanged)

/** Marks a dot-named file or folder as hidden. */
fun FileItem.checkIsHidden() {
    isHidden = name.startsWith(".")
}
