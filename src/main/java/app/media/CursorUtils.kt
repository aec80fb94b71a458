/*
 * Looks up a column by name, then reads its long or string value.
 */
package app.media

import android.database.Cursor

fun Cursor.getLong(key: String) = getLong(getColumnIndex(key))
fun Cursor.getString(key: String) = getString(getColumnIndex(key))
