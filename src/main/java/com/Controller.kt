/*
 * Shows a short toast whenever Android reports that this app's device admin rights were granted or
 * revoked.
 */
package com

import android.app.admin.DeviceAdminReceiver
import android.content.Context
import android.content.Intent
import android.widget.Toast

class Controller : DeviceAdminReceiver() {
    override fun onEnabled(context: Context, intent: Intent) {
        Toast.makeText(context, "Enabled!", Toast.LENGTH_SHORT).show()
    }
    /**
     * Runs when admin rights are revoked, mirroring onEnabled.
     */
    override fun onDisabled(context: Context, intent: Intent) {
        Toast.makeText(context, "Disabled!", Toast.LENGTH_SHORT).show()
    }
}
