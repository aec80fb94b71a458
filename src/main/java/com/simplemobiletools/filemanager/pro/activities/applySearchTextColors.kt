/*
 * Colors the search field by night mode, reading the stored flag on the IO dispatcher before
 * applying colors.
 */
package com.simplemobiletools.filemanager.pro.activities

import android.widget.EditText
import com.simplemobiletools.commons.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Apply search text colors based on night mode.
 */
internal suspend fun applySearchTextColors(activity: FileManagerMainActivity, searchEditText: EditText?) {
    // Suspends until the read finishes; the color setters then run in the caller's context.
    val isNightModeEnabled = withContext(Dispatchers.IO) { isNightModeEnabled(activity) }
    if (isNightModeEnabled) {
        searchEditText?.setTextColor(activity.resources.getColor(R.color.i))
    } else {
        searchEditText?.setTextColor(activity.resources.getColor(R.color.d))
    }
    // The hint color is the same in both modes.
    searchEditText?.setHintTextColor(activity.resources.getColor(R.color.h))
}
