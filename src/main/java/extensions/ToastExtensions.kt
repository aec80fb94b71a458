/*
 * Toast helpers that accept a null context and then do nothing. They can be called from any
 * thread. Error variants default to a long duration, and the string and exception forms prefix the
 * text with "Error: ".
 */
package extensions

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.widget.Toast

private fun Context.postToast(message: CharSequence, length: Int) {
    // Prefers the application context, so the toast does not hold onto this context.
    val show = { Toast.makeText(applicationContext ?: this, message, length).show() }
    // Shows directly on the main thread; from any other thread, the toast is posted to the main
    // looper.
    if (Looper.myLooper() == Looper.getMainLooper()) show() else Handler(Looper.getMainLooper()).post(show)
}

fun Context?.showToast(messageRes: Int, length: Int = Toast.LENGTH_SHORT) {
    this ?: return
    postToast(getString(messageRes), length)
}

fun Context?.showToast(message: String?, length: Int = Toast.LENGTH_SHORT) {
    this ?: return
    // A null or empty message shows nothing, unlike showErrorToast(String?), which still shows the
    // "Error: " prefix.
    if (message.isNullOrEmpty()) return
    postToast(message, length)
}

fun Context?.toast(messageRes: Int, length: Int = Toast.LENGTH_SHORT) = showToast(messageRes, length)

fun Context?.toast(message: String?, length: Int = Toast.LENGTH_SHORT) = showToast(message, length)

fun Context?.showErrorToast(messageRes: Int, length: Int = Toast.LENGTH_LONG) = showToast(messageRes, length)

fun Context?.showErrorToast(message: String?, length: Int = Toast.LENGTH_LONG) {
    this ?: return
    postToast("Error: ${message.orEmpty()}", length)
}

fun Context?.showErrorToast(exception: Exception, length: Int = Toast.LENGTH_LONG) =
    showErrorToast(exception.toString(), length)
