package appcontext

import android.content.Context

object AppContext {
    @JvmField
    val instance: AppContext = this

    @JvmStatic
    fun init(context: Context) = AppContextProvider.init(context)

    @JvmStatic
    fun getContext(): Context? = runCatching { AppContextProvider.getAppContext() }.getOrNull()
}
