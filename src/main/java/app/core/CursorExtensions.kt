/*
 * Each reads a column by name; getColumnIndex gives -1 for an unknown name.
 */
package app.core

import android.database.Cursor

fun Cursor.readInt(key: String) = getInt(getColumnIndex(key))
fun Cursor.readLong(key: String) = getLong(getColumnIndex(key))
fun Cursor.readString(key: String) = getString(getColumnIndex(key))
