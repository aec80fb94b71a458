/*
 * Stores and reads the app context in the theme library's shared holder; getAppContext throws
 * IllegalStateException until init has stored one.
 */
package appcontext

import android.content.Context
import com.ixrovel.themelibrary.AppContextHolder as SharedContextHolder

object AppContextProvider {
    @JvmStatic
    fun getAppContext(): Context =
        SharedContextHolder.getAppContext()
            ?: throw IllegalStateException("Application context has not been set")

    @JvmStatic
    fun init(context: Context) {
        SharedContextHolder.setAppContext(context.applicationContext ?: context)
    }
}
