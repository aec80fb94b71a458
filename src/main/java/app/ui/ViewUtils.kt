/*
 * Visibility helpers that write only when the state would change, plus a case-insensitive test for
 * five binary or package file suffixes.
 */
package app.ui

import android.view.View
import java.util.Locale

fun View.hide() {
    // Only a VISIBLE view changes here, so hide() leaves an INVISIBLE view INVISIBLE rather than
    // making it GONE.
    if (isVisible()) this.visibility = View.GONE
}

fun View.makeInvisible() {
    if (isVisible()) this.visibility = View.INVISIBLE
}

fun View.setVisibleState(hide: Boolean) {
    if (hide) {
        makeInvisible()
    } else {
        show()
    }
}

fun View.show() {
    if (!isVisible()) this.visibility = View.VISIBLE
}

fun View.isVisible(): Boolean = this.visibility == View.VISIBLE

fun isBinaryFile(uri: String): Boolean {
    val lowerCaseUri = uri.lowercase(Locale.ROOT)
    return (lowerCaseUri.endsWith(".so") || lowerCaseUri.endsWith(".apk")
            || lowerCaseUri.endsWith(".dex") || lowerCaseUri.endsWith(".jar")
            || lowerCaseUri.endsWith(".aab"))
}
