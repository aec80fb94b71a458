/*
 * Name-based reads that delegate to the getters giving null or 0 for missing values.
 */
package extensions

import android.database.Cursor

fun Cursor.getString(columnName: String): String? = getStringValue(columnName)

fun Cursor.getLong(columnName: String): Long = getLongValue(columnName)
