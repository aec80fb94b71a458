/*
 * Tells whether the calling thread is the main (UI) thread.
 */
package util

import android.os.Looper

object ThreadHelper {
    fun isMainThread(): Boolean = Looper.myLooper() == Looper.getMainLooper()
}
