/*
 * Builds an unlock dialog as soon as the class is constructed and passes its content view and a
 * show action to setupDummyDialogStuff.
 */
package notesapp

import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.zenrera.notelib.R
import databinding.UnlockDialogBinding

class UnlockDialog(val activity: AppCompatActivity) {

    init {
        val binding = UnlockDialogBinding.inflate(activity.layoutInflater)

        val unlockDialog =
            AlertDialog.Builder(activity, R.style.dialogTheme).create()

        activity.setupDummyDialogStuff(
            binding.root,
            unlockDialog
        ) {
            unlockDialog.show()
        }

        unlockDialog.setCanceledOnTouchOutside(true)

        // Returns true for every key, so all key events are consumed; only back dismisses the
        // dialog.
        unlockDialog.setOnKeyListener { _, keyCode, _ ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                unlockDialog.dismiss()
            }
            return@setOnKeyListener true
        }

        binding.dismissButton.setOnClickListener { unlockDialog.dismiss() }

    }
}
