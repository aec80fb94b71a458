package app.core

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build

/**
 * Registers a receiver for the app's own broadcasts (such as DOWNLOAD_FINISH_ACTION), not
 * exported to other apps.
 */
object ReceiverRegistrar {
    private const val RECEIVER_NOT_EXPORTED = 0x4

    fun register(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) context.registerReceiver(receiver, filter, RECEIVER_NOT_EXPORTED)
        else context.registerReceiver(receiver, filter)
    }
}
