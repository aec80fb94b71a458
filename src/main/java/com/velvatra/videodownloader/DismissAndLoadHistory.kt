/*
 * Closes the dialog first, then reloads history in the browser activity.
 */
package com.velvatra.videodownloader

import androidx.appcompat.app.AlertDialog

suspend fun dismissAndLoadHistory(dialog: AlertDialog, activity: BrowserActivity) {
    dialog.dismiss()
    activity.loadHistory()
}
