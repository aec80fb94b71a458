/*
 * Reads the stored NIGHT_MODE preference flag, passing false as its default.
 */
package app.util3

import android.content.Context
import com.example.resources.SharedPrefsHelper

fun isNightModeOn(context: Context): Boolean = SharedPrefsHelper.getBoolean(context, "NIGHT_MODE", false)
