package com.simplemobiletools.commons.interfaces

import android.app.Activity

/**
 * A page of the rename dialog. [initTab] hands it the paths to rename; [dialogConfirmed] asks it
 * to work out the new names and report them as old path to new path, together with the paths it
 * refused and why, and the restrictions that applied.
 */
interface RenameTab {
    fun initTab(activity: Activity, paths: ArrayList<String>)

    fun dialogConfirmed(
        enabled: Boolean,
        callback: (newPaths: HashMap<String, String>, namingErrors: HashMap<String, String>, allRestrictions: HashMap<String, String>) -> Unit
    )
}
