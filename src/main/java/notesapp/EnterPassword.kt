/*
 * Shows a password dialog whose confirm button is enabled only when the entered text has at least
 * four characters. A match with pwd dismisses the dialog and calls back with CORRECT_PWD. A
 * mismatch shows the error label, and the second mismatch dismisses and calls back with
 * RESET_PSWD. Closing through the title view dismisses with no callback.
 */
package notesapp

import android.app.Dialog
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import app.ui.binding.DialogEditNoteBinding
import com.zenrera.notelib.R

/**
 * Outcome values passed to callback.
 */
const val CORRECT_PWD = "correct_pwd"
const val RESET_PSWD = "reset_pwd"

class EnterPassword(
    val activity: AppCompatActivity,
    val removeLock: Boolean,
    var title: String,
    val pwd: String?,
    val callback: (state: String) -> Unit
) : Dialog(activity) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val binding = DialogEditNoteBinding.inflate(activity.layoutInflater)
        setContentView(binding.root)
        window?.setBackgroundDrawableResource(R.drawable.bg_dialog_rounded)
        binding.subtitleText.text = title
        // Wrong-attempt counter local to this onCreate, so it starts at zero each time the dialog
        // content is built.
        var localCount = 0
        // countText is shown only when the dialog is used to remove a lock.
        if (removeLock) {
            binding.countText.doVisible()
        } else {
            binding.countText.doGone()
        }
        binding.inputField.onTextChangeListener {
            // For example, "123" keeps the button disabled and "1234" enables it; null text counts
            // as length 0.
            if ((binding.inputField.text?.length ?: 0) >= 4) {
                binding.dateText.isEnabled = true
                binding.dateText.backgroundTintList =
                    ContextCompat.getColorStateList(activity, R.color.button_enabled_tint)
                binding.dateText.setTextColor(activity.resources.getColor(R.color.button_text_enabled))
            } else {
                binding.dateText.backgroundTintList = null
                binding.dateText.isEnabled = false
                binding.dateText.setBackgroundResource(R.drawable.bg_button_disabled)
                binding.dateText.setTextColor(activity.resources.getColor(R.color.button_text_disabled))
            }
        }

        binding.titleText.setOnClickListener {
            dismiss()
        }

        binding.dateText.setOnClickListener {
            val text = binding.inputField.text?.toString()
            // A null pwd never matches, so every attempt counts as wrong.
            if (pwd != null && pwd == text) {
                dismiss()
                callback(CORRECT_PWD)
            } else {
                localCount++
                binding.labelText.doVisible()
                // After the second wrong attempt the caller is asked to reset the password
                if (localCount == 2) {
                    dismiss()
                    callback(RESET_PSWD)
                }
            }
        }
    }
}
