package dialogs

import android.app.Activity
import androidx.appcompat.app.AlertDialog

/**
 * Explains why an access is needed; the positive button runs [callback] so the caller can ask again.
 */
class PermissionDialog(
    activity: Activity,
    title: String,
    messageId: Int,
    positiveTextId: Int,
    callback: () -> Unit
) {
    init {
        AlertDialog.Builder(activity)
            .apply { if (title.isNotEmpty()) setTitle(title) }
            .setMessage(messageId)
            .setPositiveButton(positiveTextId) { _, _ -> callback() }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }
}
