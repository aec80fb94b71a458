package compat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import androidx.core.content.ContextCompat

/**
 * Registers a receiver for broadcasts sent by the system or other apps (for example the system
 * download manager's DOWNLOAD_COMPLETE), exported as Android 13+ requires it to be stated.
 */
object ReceiverCompat {
    fun registerReceiver(context: Context?, receiver: BroadcastReceiver?, filter: IntentFilter) {
        if (context == null || receiver == null) return
        ContextCompat.registerReceiver(context, receiver, filter, ContextCompat.RECEIVER_EXPORTED)
    }
}
