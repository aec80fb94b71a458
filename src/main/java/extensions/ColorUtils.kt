/*
 * A static wrapper that lets Java resolve colour resources through ContextCompat.
 */
package extensions

import android.content.Context
import androidx.core.content.ContextCompat

object ColorUtils {
    @JvmStatic
    fun getColor(context: Context, colorRes: Int): Int = ContextCompat.getColor(context, colorRes)
}
