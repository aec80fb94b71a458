package com.simplemobiletools.filemanager.pro

import android.app.admin.DeviceAdminReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast

/**
 * Device admin receiver. The system calls these when admin rights change, and they only show a
 * toast.
 */
class Controller() : DeviceAdminReceiver() {
    override fun onEnabled(context: Context, intent: Intent) {
        Toast.makeText(context, "Enabled!", Toast.LENGTH_SHORT).show()
    }

    override fun onDisabled(context: Context, intent: Intent) {
        Toast.makeText(context, "Disabled!", Toast.LENGTH_SHORT).show()
    }

}
