/*
 * Shows a dialog built from a timestamp item layout that cannot be closed by tapping outside it,
 * and reports the choice through callback. The time text reports true; the subtitle text or the
 * back key reports false.
 */
package notesapp

import android.view.KeyEvent

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity

import app.ui.binding.TimestampItemBinding

import com.zenrera.notelib.R

class AlertDialogDeleteNote(
    val activity: AppCompatActivity,
    val callback: (Boolean) -> Unit
) {

    val binding: TimestampItemBinding =
        TimestampItemBinding.inflate(activity.layoutInflater)

    init {
        val dialog = AlertDialog.Builder(activity, R.style.AlertDialogTheme).create()
        activity.setupDummyDialogStuff(binding.root, dialog) {
            dialog.show()
        }
        dialog.setCanceledOnTouchOutside(false)
        // The listener returns true for every key, so no key gets default handling; only the back
        // key dismisses the dialog.
        dialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                dialog.dismiss()
                callback(false)
            }
            true
        }

        binding.timeText.setOnClickListener {
            dialog.dismiss()
            callback(true)
        }

        binding.subtitleText.setOnClickListener {
            dialog.dismiss()
            callback(false)
        }

    }
}
