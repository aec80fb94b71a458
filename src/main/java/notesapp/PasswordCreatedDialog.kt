/*
 * Shows a confirmation dialog as soon as it is constructed and reports the outcome through
 * callback: true from the confirm button, false from the back key.
 */
package notesapp

import android.view.KeyEvent
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import com.zenrera.notelib.R
import databinding.PasswordCreatedBinding

class PasswordCreatedDialog(val activity: AppCompatActivity, val callback: ((Boolean) -> Unit)) {

    init {
        val b = PasswordCreatedBinding.inflate(activity.layoutInflater)
        val mChoicesDialog = AlertDialog.Builder(activity, R.style.AlertDialogTheme).create()
        activity.setupDummyDialogStuff(b.root, mChoicesDialog) {mChoicesDialog.show()}
        mChoicesDialog.setCanceledOnTouchOutside(false)
        // Returning true consumes every key event, so with outside touches disabled, only back and
        // confirm close the dialog.
        mChoicesDialog.setOnKeyListener { dialogInterface, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                mChoicesDialog.dismiss()
                callback.invoke(false)
            }
            true
        }

        b.confirmButton.setOnClickListener {
            mChoicesDialog.dismiss()
            callback.invoke(true)
        }
    }
}
