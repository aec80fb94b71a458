/*
 * Reads and writes long values in one private SharedPreferences file.
 */
package app.prefs2

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit

object HiderPreferences {
    private fun getPreferences(ctx: Context): SharedPreferences =
        ctx.getSharedPreferences("com.beldarex.hiderx", Context.MODE_PRIVATE)

    fun getLong(ctx: Context, key: String?): Long {
        val prefs = getPreferences(ctx)
        // A missing key yields 0, the same as the getLong default.
        return if (prefs.contains(key)) prefs.getLong(key, 0L) else 0L
    }

    fun putLong(ctx: Context, key: String?, value: Long) {
        // The KTX edit block applies the change asynchronously by default.
        getPreferences(ctx).edit { putLong(key, value) }
    }
}
