/*
 * Stores whether root access is on. isRootDisabled reads true until setRootEnabled(true) is
 * called.
 */
package prefs

object AppPreferences {
    private const val ROOT_ACCESS_KEY = "root_access_enabled"

    val isRootDisabled: Boolean
        get() = !LongPrefs.getBoolean(ROOT_ACCESS_KEY, false)

    @JvmStatic
    fun setRootEnabled(enabled: Boolean) = LongPrefs.putBoolean(ROOT_ACCESS_KEY, enabled)
}
