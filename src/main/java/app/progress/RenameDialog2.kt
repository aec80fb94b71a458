/*
 * Builds an alert dialog around a text field. The action view hands the field's text to onRename
 * and closes the dialog. The label view closes it without calling onRename.
 */
package app.progress

import android.app.AlertDialog
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.ixrovel.themelibrary.R
import ui.binding.EditTextDialogBinding

class RenameDialog2(context: Context?, onRename: (String?) -> Unit) {
    var dialog: AlertDialog? = null
        private set

    init {
        // With a null context no dialog is built, dialog stays null and show does nothing.
        if(context != null) {
            dialog = AlertDialog.Builder(context).create()
            val binding = EditTextDialogBinding.inflate(LayoutInflater.from(context))
            dialog?.setView(binding.root)
            dialog?.window?.setBackgroundDrawableResource(R.drawable.S)
            binding.labelText?.setOnClickListener(::onCancelClicked)
            binding.actionText?.setOnClickListener { onConfirmClicked(onRename, binding, it) }
        }
    }

    private fun onCancelClicked(view: View) {
        dialog?.dismiss()
    }


    private fun onConfirmClicked(
        onRename: (String?) -> Unit,
        binding: EditTextDialogBinding,
        view: View?
    ) {
        // Passes null when the binding has no input field, and the empty string when the field is
        // blank.
        onRename(binding.inputEditText?.text?.toString())
        dialog?.dismiss()
    }

    fun show() {
        dialog?.show()
    }
}
