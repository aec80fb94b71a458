package com.simplemobiletools.commons

import android.app.Activity
import androidx.appcompat.app.AlertDialog

typealias ConfirmDialog = ConfirmationDialog

/**
 * Asks the user to confirm and shows itself at once. The text is [message], or the string
 * [messageId] when message is blank. [onConfirm] gets true for the positive button and false for
 * the negative one; dismissing the dialog otherwise calls nothing.
 */
class ConfirmationDialog(
    private val activity: Activity,
    private val message: String = "",
    private val messageId: Int = 0,
    private val positive: Int = android.R.string.ok,
    private val negative: Int = android.R.string.cancel,
    private val onConfirm: (Boolean) -> Unit
) {
    var dialog: AlertDialog? = null
        private set

    init {
        if (!activity.isFinishing && !activity.isDestroyed) {
            dialog = AlertDialog.Builder(activity)
                .setMessage(if (message.isNotBlank() || messageId == 0) message else activity.getString(messageId))
                .setPositiveButton(positive) { _, _ -> onConfirm(true) }
                .setNegativeButton(negative) { _, _ -> onConfirm(false) }
                .show()
        }
    }
}
