/*
 * Resolves string resources through a Context held for the object's lifetime. It is open so a
 * subclass can return other text.
 */
package providers

import android.content.Context
import androidx.annotation.StringRes

open class StringProvider(private val context: Context) {

    /**
     * With no format arguments, the unformatted getString overload is used.
     */
    open fun getString(@StringRes resId: Int, vararg formatArgs: Any): String =
        if (formatArgs.isEmpty()) context.getString(resId) else context.getString(resId, *formatArgs)

    fun get(@StringRes resId: Int): String = getString(resId)
}
