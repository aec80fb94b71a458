/*
 * Reads a Long or nullable String from a cursor column looked up by name.
 */
package app.alterel

import android.database.Cursor

fun Cursor.getLongColumn(key: String): Long {
    val index = getColumnIndex(key)
    return getLong(index)
}

fun Cursor.getStringColumn(key: String): String? {
    val index = getColumnIndex(key)
    return getString(index)
}
