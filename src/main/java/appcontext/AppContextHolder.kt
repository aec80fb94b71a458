/*
 * Reads the app context through AppContextProvider at each access, throwing if it is unset.
 */
package appcontext

import android.content.Context

object AppContextHolder {
    @JvmStatic
    val app: Context
        get() = AppContextProvider.getAppContext()
}

val app: Context
    get() = AppContextHolder.app
