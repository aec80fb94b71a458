package app.helpers

import android.content.Context

/**
 * String preferences of the app's own preference file; a missing key or context reads as "".
 */
object CalculatorBinding {
    @JvmStatic
    fun getString(key: String, context: Context?): String =
        context?.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
            ?.getString(key, "") ?: ""

    @JvmStatic
    fun putString(key: String, value: String?, context: Context?) {
        context?.getSharedPreferences(context.packageName, Context.MODE_PRIVATE)
            ?.edit()?.putString(key, value)?.apply()
    }
}
