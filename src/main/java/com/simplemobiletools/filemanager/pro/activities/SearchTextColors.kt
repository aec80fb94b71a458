package com.simplemobiletools.filemanager.pro.activities

import android.widget.EditText
import com.example.resources.PrefsStore
import com.simplemobiletools.commons.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Updates the text and hint colors of a [searchEditText] view based on the app's night mode.
 *
 * This function is a suspendable function that retrieves the night mode preference from
 * [PrefsStore.ops] and then sets the text and hint colors of the provided [searchEditText]
 * accordingly. It handles both night and day mode colors.
 *
 * @receiver The [FileManagerMainActivity] context in which this function is called.
 * @param searchEditText The [EditText] view to update, can be null.
 */
suspend fun FileManagerMainActivity.updateSearchTextColors(searchEditText: EditText?) {
    // The preference is read on the IO dispatcher, and the colors are then set back on the
    // caller's context.
    val isNightMode = withContext(Dispatchers.IO) {
        // A missing preference reads as false, which gives day colors.
        PrefsStore.getBoolean(this@updateSearchTextColors, "NIGHT_MODE", false)

    }
    if (isNightMode) {
        searchEditText?.setTextColor(resources.getColor(R.color.text_color_night))
    } else {
        searchEditText?.setTextColor(resources.getColor(R.color.text_color_day))

    }
    // The hint color is the same in night and day mode. A null searchEditText skips every setter,
    // but the preference is still read.
    searchEditText?.setHintTextColor(resources.getColor(R.color.hint_text_color))

}
