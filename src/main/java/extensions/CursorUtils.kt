/*
 * Lets Java call the cursor getters statically, with the same null and zero results.
 */
package extensions

import android.database.Cursor

object CursorUtils {
    @JvmStatic
    fun getStringValue(cursor: Cursor, columnName: String): String? = cursor.getStringValue(columnName)

    @JvmStatic
    fun getLongValue(cursor: Cursor, columnName: String): Long = cursor.getLongValue(columnName)
}
