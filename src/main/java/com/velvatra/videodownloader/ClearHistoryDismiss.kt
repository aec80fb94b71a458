/*
 * Closes the dialog, then reloads the history through the activity's loadHistory.
 */
package com.velvatra.videodownloader

import androidx.appcompat.app.AlertDialog

internal fun clearHistoryDismiss(dialog: AlertDialog, activity: BrowserActivity) {
    dialog.dismiss()
    activity.loadHistory()
}
