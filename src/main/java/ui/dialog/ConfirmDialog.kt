/*
 * Asks a yes/no question and reports the answer through callback: tapping labelText sends false,
 * tapping valueText sends true, then the dialog closes. Closing it any other way does not call
 * callback.
 */
package ui.dialog

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import app.ui.binding2.ListItemBinding
import com.beldarex.hiderx.R

class ConfirmDialog(
    private val activity: Activity,
    private val callback: (Boolean) -> Unit
) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val binding = ListItemBinding.inflate(activity.layoutInflater)
        setContentView(binding.root)
        window?.setBackgroundDrawableResource(R.drawable.dialog_background)

        binding.labelText.setOnClickListener { onCancelClicked() }
        binding.valueText.setOnClickListener { onConfirmClicked() }
    }

    private fun onCancelClicked() {
        callback(false)
        dismiss()
    }

    private fun onConfirmClicked() {
        callback(true)
        dismiss()
    }
}
