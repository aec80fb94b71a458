package dialog

import android.app.Activity
import androidx.appcompat.app.AlertDialog
import com.zenrera.notelib.R

/**
 * Asks whether to go premium for a locked item: onConfirm runs when the user accepts, onCancel when
 * the user declines or dismisses the dialog.
 */
class ConfirmActionDialog(
    private val activity: Activity,
    private val onConfirm: () -> Unit,
    private val onCancel: () -> Unit
) {
    private var answered = false

    private val dialog: AlertDialog = AlertDialog.Builder(activity)
        .setTitle(R.string.premium_background_title)
        .setMessage(R.string.premium_background_message)
        .setPositiveButton(R.string.go_premium) { _, _ ->
            answered = true
            onConfirm()
        }
        .setNegativeButton(R.string.cancel) { _, _ ->
            answered = true
            onCancel()
        }
        .setOnDismissListener { if (!answered) onCancel() }
        .create()

    fun show() {
        if (!activity.isFinishing && !activity.isDestroyed) dialog.show()
    }
}
