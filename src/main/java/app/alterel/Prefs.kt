package app.alterel

import android.content.Context
import android.content.SharedPreferences

/**
 * Every helper below reads and writes this one private "AlteRelPrefs" file.
 */
fun Context.getPrefs(): SharedPreferences {
    return getSharedPreferences("AlteRelPrefs", Context.MODE_PRIVATE)
}

/**
 * Falls back to "0.00" when the key was never written, so callers always get a non-null string.
 */
fun Context.getLastAvailableJunkMb() = getPrefs().getString("last_available_junk_mb", "0.00") ?: "0.00"

fun Context.setLastAvailableJunkMb(value: String) {
    // apply() saves in the background, so a read straight after sees the new value, but disk may
    // lag.
    getPrefs().edit().putString("last_available_junk_mb", value).apply()
}
