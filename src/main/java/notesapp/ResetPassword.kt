package notesapp

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.zenrera.notelib.R

/**
 * Offers to reset the vault PIN after repeated wrong entries; function receives true when the user
 * chooses to reset and false when the dialog is cancelled.
 */
class ResetPassword(val activity: AppCompatActivity, val function: (Boolean) -> Unit) {
    private val dialog: AlertDialog = AlertDialog.Builder(activity)
        .setTitle(R.string.forgot_pin_title)
        .setMessage(R.string.forgot_pin_message)
        .setPositiveButton(R.string.reset_pin) { _, _ -> function(true) }
        .setNegativeButton(R.string.cancel) { _, _ -> function(false) }
        .setOnCancelListener { function(false) }
        .create()

    fun show() {
        if (activity.isAlive()) dialog.show()
    }
}
