/*
 * Shows a themed dialog offering three share choices and reports the chosen one to the caller as
 * "picture", "text" or "pdf", then dismisses the dialog.
 */
package notesapp.view

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.CollectionUtils
import com.zenrera.notelib.R
import notesapp.setupDummyDialogStuff

class ShareDialog(activity: AppCompatActivity, callback: (String) -> Unit) {
    val binding: CollectionUtils = CollectionUtils.inflate(activity.layoutInflater)

    init {
        // Use the custom dialog constructor with style
        val dialog = AlertDialog.Builder(activity, R.style.dialogTheme).create()

        // Setup dialog content
        val dialogView = binding.root
        // show() runs only inside the lambda given to setupDummyDialogStuff, so that helper
        // decides when the dialog appears.
        activity.setupDummyDialogStuff(dialogView, dialog) {
            dialog.show()
        }

        // Handle image sharing
        binding.sharePicture.setOnClickListener {
            callback("picture")
            dialog.dismiss()
        }

        // Handle text sharing
        binding.shareText.setOnClickListener {
            callback("text")
            dialog.dismiss()
        }

        // Handle PDF sharing
        binding.sharePdf.setOnClickListener {
            callback("pdf")
            dialog.dismiss()
        }
    }
}
