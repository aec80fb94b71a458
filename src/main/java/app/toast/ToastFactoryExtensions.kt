package app.toast

import android.content.Context
import android.content.res.Resources
import android.widget.Toast
import toast.ToastFactory

/**
 * Toast builders used by [ToastManager]. The "Safe" variants build on the application context so a
 * toast never holds on to an activity; the "Fallback" variants never fail on a missing string.
 */
fun ToastFactory.createToastResource(context: Context, messageRes: Int): Toast =
    makeText(context, messageRes, Toast.LENGTH_SHORT)

fun ToastFactory.createToastSafe(context: Context, message: CharSequence?): Toast =
    createToast(context.applicationContext ?: context, message, Toast.LENGTH_SHORT)

fun ToastFactory.createToastResourceSafe(context: Context, messageRes: Int): Toast {
    val host = context.applicationContext ?: context
    return createToast(host, host.getString(messageRes), Toast.LENGTH_SHORT)
}

fun ToastFactory.createToastFallback(context: Context, message: CharSequence?): Toast =
    makeDefaultText(context, message ?: "", Toast.LENGTH_SHORT)

fun ToastFactory.createToastResourceFallback(context: Context, messageRes: Int): Toast {
    val text = try {
        context.getString(messageRes)
    } catch (e: Resources.NotFoundException) {
        ""
    }
    return createToast(context, text, Toast.LENGTH_SHORT)
}
