package compat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build

/**
 * Registers a receiver for broadcasts sent by the system or other apps (for example the system
 * download manager's DOWNLOAD_COMPLETE), exported as Android 13+ requires it to be stated.
 */
object ReceiverCompat {
    private const val RECEIVER_EXPORTED = 0x2

    fun registerReceiver(context: Context?, receiver: BroadcastReceiver?, filter: IntentFilter) {
        if (context == null || receiver == null) return
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) context.registerReceiver(receiver, filter, RECEIVER_EXPORTED)
        else context.registerReceiver(receiver, filter)
    }
}
