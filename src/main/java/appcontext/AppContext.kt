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

    /**
     * Reads the application context at each access, so it follows a later init.
     */
    @JvmField
    val contextHolder = Holder()

    class Holder internal constructor() {
        val context: Context?
            get() = appContext
    }
}
