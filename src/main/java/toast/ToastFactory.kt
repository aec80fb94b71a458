/*
 * Every public method funnels into build(). build() falls back to the application context when the
 * context is null and shows empty text for a null message. The makeText, create, toast and similar
 * variants differ only in name; those with @JvmOverloads default to the short duration. error,
 * makeError, showError and showWarning always use the long duration, and info uses the short one.
 * None of these methods shows the toast; the caller must call show().
 */
package toast

import android.content.Context
import android.widget.Toast
import appcontext.AppContextProvider

/**
 * Builds toasts for the caller to show. Error, warning and info toasts are plain toasts that
 * stay up longer than the default one.
 */
object ToastFactory {
    private fun build(context: Context?, message: CharSequence?, duration: Int): Toast {
        // A null context falls back to the application context, so a toast can still be built.
        val host = context ?: AppContextProvider.getAppContext()
        // A null message becomes empty text instead of failing.
        return Toast.makeText(host, message ?: "", duration)
    }

    @JvmStatic
    @JvmOverloads
    fun makeText(context: Context?, message: CharSequence?, duration: Int = Toast.LENGTH_SHORT): Toast =
        build(context, message, duration)

    @JvmStatic
    @JvmOverloads
    fun makeText(context: Context, messageRes: Int, duration: Int = Toast.LENGTH_SHORT): Toast =
        build(context, context.getString(messageRes), duration)

    @JvmStatic
    @JvmOverloads
    fun makeDefaultText(context: Context?, message: CharSequence?, duration: Int = Toast.LENGTH_SHORT): Toast =
        build(context, message, duration)

    @JvmStatic
    @JvmOverloads
    fun makeAlternateText(context: Context?, message: CharSequence?, duration: Int = Toast.LENGTH_SHORT): Toast =
        build(context, message, duration)

    /**
     * The duration is passed to Toast.makeText unchanged, with no default.
     */
    @JvmStatic
    fun makeTextWithDuration(context: Context?, message: CharSequence?, duration: Int): Toast =
        build(context, message, duration)

    @JvmStatic
    fun createToastWithDuration(context: Context?, message: CharSequence?, duration: Int): Toast =
        build(context, message, duration)

    @JvmStatic
    @JvmOverloads
    fun create(context: Context?, message: CharSequence?, duration: Int = Toast.LENGTH_SHORT): Toast =
        build(context, message, duration)

    @JvmStatic
    @JvmOverloads
    fun createToast(context: Context?, message: CharSequence?, duration: Int = Toast.LENGTH_SHORT): Toast =
        build(context, message, duration)

    @JvmStatic
    @JvmOverloads
    fun makeToast(context: Context?, message: CharSequence?, duration: Int = Toast.LENGTH_SHORT): Toast =
        build(context, message, duration)

    @JvmStatic
    @JvmOverloads
    fun toast(context: Context?, message: CharSequence?, duration: Int = Toast.LENGTH_SHORT): Toast =
        build(context, message, duration)

    @JvmStatic
    fun error(context: Context?, message: CharSequence?): Toast = build(context, message, Toast.LENGTH_LONG)

    /**
     * Same toast as error(): long duration, same fallbacks.
     */
    @JvmStatic
    fun makeError(context: Context?, message: CharSequence?): Toast = error(context, message)

    @JvmStatic
    fun showError(context: Context?, message: CharSequence?): Toast = error(context, message)

    /**
     * Built exactly like error(), with the long duration.
     */
    @JvmStatic
    fun showWarning(context: Context?, message: CharSequence?): Toast = build(context, message, Toast.LENGTH_LONG)

    /**
     * Uses the short duration, unlike the other named kinds.
     */
    @JvmStatic
    fun info(context: Context?, message: CharSequence?): Toast = build(context, message, Toast.LENGTH_SHORT)
}
