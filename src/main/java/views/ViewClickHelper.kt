/*
 * View helpers that accept null and are static for Java callers: visibility switches between
 * VISIBLE and GONE, clicks pass the tapped view on, and URL checks trim the text first.
 */
package views

import android.util.Patterns
import android.view.View

object ViewClickHelper {
    @JvmStatic
    fun setVisible(view: View?, visible: Boolean) {
        view?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    @JvmStatic
    fun setOnClick(view: View?, action: (View) -> Unit) {
        view?.setOnClickListener { action(it) }
    }

    @JvmStatic
    fun isValidUrl(text: String?): Boolean {
        val candidate = text?.trim().orEmpty()
        return candidate.isNotEmpty() && Patterns.WEB_URL.matcher(candidate).matches()
    }
}
