/*
 * Shows toast messages through one process-wide instance that holds a reference to its last stored
 * toast and cancels it before each new message. Context, audio manager, resources and screen size
 * are read from AppContext on every access, so they become null or 0 while no context is held. The
 * show methods differ in which ToastFactory creator they call and in how failures are handled:
 * some let exceptions escape, some fall back to a plain Toast.makeText, and one discards every
 * exception through runCatching. Callers reach the instance only through getInstance, since the
 * constructor is private.
 */
package app.toast

import android.content.Context
import android.content.res.Resources
import android.media.AudioManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import appcontext.AppContext
import toast.ToastFactory

class ToastManager private constructor() {

    /**
     * Null when no context is held or the service is not an AudioManager.
     */
    val audioManager: AudioManager?
        get() = (AppContext.contextHolder.context?.getSystemService(Context.AUDIO_SERVICE) as? AudioManager)

    val resources: Resources?
        get() = AppContext.contextHolder.context?.resources

    /**
     * Falls back to 0 when resources are unavailable, so callers cannot tell that case from a real
     * size.
     */
    val screenWidth: Int
        get() = resources?.displayMetrics?.widthPixels ?: 0

    val screenHeight: Int
        get() = resources?.displayMetrics?.heightPixels ?: 0

    /**
     * Returns 0 both without a context and when the lookup throws, e.g. for an unknown resource
     * id; 0 is also fully transparent as an ARGB value.
     */
    fun getColorOrDefault(colorRes: Int): Int {
        return try {
            if (AppContext.contextHolder.context != null) {
                ContextCompat.getColor(AppContext.contextHolder.context!!, colorRes)
            } else {
                0
            }
        } catch (e: Exception) {
            0
        }
    }

    /**
     * Last toast stored by a show method; each show cancels it before replacing it.
     */
    private var toast: Toast? = null

    fun showMessage(msg: String) {
        // The cancel runs even when no context is held, so the old toast goes away even if no new
        // one appears.
        toast?.cancel()
        if (AppContext.contextHolder.context != null) {
            toast = ToastFactory.createToast(AppContext.contextHolder.context!!, msg)
            toast?.show()
        }
    }

    fun showMessageResource(tvResource: Int) {
        toast?.cancel()
        if (AppContext.contextHolder.context != null) {
            toast = ToastFactory.createToastResourceFallback(AppContext.contextHolder.context!!, tvResource)
            toast?.show()
        }
    }

    /**
     * Any exception from cancel or creation leads to a plain toast; that fallback is not stored in
     * toast, so the next call cannot cancel it.
     */
    fun showMessageSafely(msg: String) {
        try {
            toast?.cancel()
            if (AppContext.contextHolder.context != null) {
                toast = ToastFactory.createToastSafe(AppContext.contextHolder.context!!, msg)
                toast?.show()
            }
        } catch (e: Exception) {
            // ultimate fallback
            Toast.makeText(AppContext.contextHolder.context, msg, Toast.LENGTH_SHORT).show()
        }
    }

    fun showMessageResourceSafely(tvResource: Int) {
        toast?.cancel()
        if (AppContext.contextHolder.context != null) {
            try {
                toast = ToastFactory.createToastResourceSafe(AppContext.contextHolder.context!!, tvResource)
                toast?.show()
            } catch (e: Exception) {
                // Unlike showMessageSafely, this fallback is stored, so the next call can cancel
                // it.
                toast = Toast.makeText(AppContext.contextHolder.context, tvResource, Toast.LENGTH_SHORT)
                toast?.show()
            }
        }
    }

    fun showMessageFallback(msg: String) {
        toast?.cancel()
        if (AppContext.contextHolder.context != null) {
            try {
                toast = ToastFactory.createToastFallback(AppContext.contextHolder.context!!, msg)
                toast?.show()
            } catch (e: Exception) {
                // This fallback toast is shown but not stored.
                Toast.makeText(AppContext.contextHolder.context!!, msg, Toast.LENGTH_SHORT).show()
            }
        }
    }

    fun showMessageResourceLogged(tvResource: Int) {
        // Every exception, including one from cancel, is caught and the result is dropped.
        runCatching {
            toast?.cancel()
            if (AppContext.contextHolder.context != null) {
                toast = ToastFactory.createToastResource(AppContext.contextHolder.context!!, tvResource)
                toast?.show()
            }
        }
    }

    companion object Holder {
        /**
         * Volatile so a thread that skips the lock still sees a fully built instance.
         */
        @Volatile private var instance: ToastManager? = null
        fun getInstance(): ToastManager {
            // The outer check avoids locking once the instance exists; the inner check stops two
            // threads that both saw null from creating two instances.
            if (instance == null) {
                synchronized(ToastManager::class.java) {
                    if (instance == null) {
                        instance = ToastManager()
                    }
                }
            }
            return instance!!
        }
    }
}
