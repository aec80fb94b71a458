package display

import android.annotation.SuppressLint
import android.content.Context

object DisplayUtils {
    /**
     * Height of the system status bar in pixels, 0 when the platform does not define one.
     */
    @SuppressLint("InternalInsetResource", "DiscouragedApi")
    @JvmStatic
    fun getStatusBarHeight(context: Context): Int {
        val resId = context.resources.getIdentifier("status_bar_height", "dimen", "android")
        return if (resId > 0) context.resources.getDimensionPixelSize(resId) else 0
    }
}
