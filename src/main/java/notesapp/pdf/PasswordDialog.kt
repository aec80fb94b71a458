/*
 * Collects a password in a dialog and passes non-empty input to the caller's callback; submitting
 * does not close it, so the caller ends it through dismissDialog.
 */
package notesapp.pdf

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.Toast
import com.zenrera.notelib.R
import pdfbindings.DialogPasswordBinding

class PasswordDialog(
    private val activity: Activity,
    private val callback: (password: CharSequence) -> Unit,
) : Dialog(activity) {

     private lateinit var binding: DialogPasswordBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DialogPasswordBinding.inflate(activity.layoutInflater)
        setContentView(binding.root)
       window?.setBackgroundDrawableResource(R.drawable.bg_dialog_rounded)
        binding.submitButton.setOnClickListener(::submitPassword)
    }

    private fun submitPassword(view: View?) {
        val password = binding.passwordInput.text.toString()
        // Empty input shows a toast and returns without calling callback, leaving the dialog open.
        if (password.isEmpty()) {
            Toast.makeText(activity, "Empty password", Toast.LENGTH_SHORT).show()
            return
        }
        callback(password)
    }

    fun dismissDialog(isPasswordRequired: Boolean) {
        // With isPasswordRequired false the dismiss listener is cleared first, so this dismissal
        // does not trigger it.
        if (!isPasswordRequired) setOnDismissListener(null)
        dismiss()
    }

}
