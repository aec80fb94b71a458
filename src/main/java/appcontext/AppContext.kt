package appcontext

import android.content.Context

/**
 * The application context, set once the application is created; null before that.
 */
object AppContext {
    @Volatile
    private var appContext: Context? = null

    val instance: AppContext
        get() = this

    @JvmStatic
    fun init(context: Context) {
        appContext = context.applicationContext ?: context
    }

    @JvmStatic
    fun getContext(): Context? = appContext
}
