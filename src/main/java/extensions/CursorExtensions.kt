/*
 * Reads by column name on the current row. A missing column (index -1) or an SQL NULL gives null,
 * 0L or 0 instead of throwing.
 */
package extensions

import android.database.Cursor

fun Cursor.getStringValue(columnName: String): String? {
    val index = getColumnIndex(columnName)
    return if (index < 0 || isNull(index)) null else getString(index)
}

fun Cursor.getLongValue(columnName: String): Long {
    val index = getColumnIndex(columnName)
    return if (index < 0 || isNull(index)) 0L else getLong(index)
}

fun Cursor.getIntValue(columnName: String): Int {
    val index = getColumnIndex(columnName)
    return if (index < 0 || isNull(index)) 0 else getInt(index)
}
