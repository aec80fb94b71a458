package extensions

import android.app.Activity
import android.view.View
import androidx.appcompat.app.AlertDialog

/** Puts [view] into the created [dialog] and shows it. */
fun Activity.setupDialogView(view: View, dialog: AlertDialog) {
    dialog.setView(view)
    dialog.show()
}
