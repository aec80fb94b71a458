package com.simplemobiletools.filemanager.pro

import androidx.appcompat.app.AppCompatActivity
import com.simplemobiletools.commons.ThemeUtils

/** Sets the stored day or night theme; it must run before the activity inflates its views. */
fun ThemeUtils.applyNightModeTheme(activity: AppCompatActivity) = onActivityCreateSetTheme(activity)

/** Opens the notes screen. */
fun ThemeUtils.openNotes(activity: AppCompatActivity) = activity.goToNoteApp()
