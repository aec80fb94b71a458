package display

import android.content.Context
import com.ixrovel.themelibrary.AppContextHolder
import com.ixrovel.themelibrary.AppPreferences

/**
 * The floating player's dimmed (night) state: held in memory for quick reads and stored so the
 * next window opens the same way.
 */
object NightMode {
    private const val KEY = "FLOATING_NIGHT_MODE"

    private var loaded = false
    private var value = false

    @JvmStatic
    var enabled: Boolean
        get() {
            if (!loaded) {
                AppContextHolder.getAppContext()?.let {
                    value = AppPreferences.getBooleanWithDefault(it, KEY, false)
                    loaded = true
                }
            }
            return value
        }
        set(enabled) {
            value = enabled
            loaded = true
        }

    @JvmStatic
    fun persist(context: Context?, enabled: Boolean) {
        AppPreferences.putBoolean(context ?: AppContextHolder.getAppContext(), KEY, enabled)
    }
}
