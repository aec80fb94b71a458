/*
 * Helpers for input dialogs: reading trimmed text, and showing the keyboard before moving the
 * cursor once layout completes.
 */
package extensions

import android.view.WindowManager
import android.widget.EditText
import androidx.appcompat.app.AlertDialog

/**
 * Null text gives an empty string; for example, "  a b " gives "a b".
 */
fun EditText.getTrimmedText(): String = text?.toString()?.trim().orEmpty()

/** Focuses [editText] and opens the soft keyboard for it while the dialog is up. */
fun AlertDialog.showKeyboard(editText: EditText) {
    window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
    editText.requestFocus()
    // Deferred until the next layout, so the cursor lands after the whole text.
    editText.onGlobalLayout {
        editText.setSelection(editText.text?.length ?: 0)
    }
}

private fun EditText.onGlobalLayout(action: () -> Unit) {
    viewTreeObserver.addOnGlobalLayoutListener(object : android.view.ViewTreeObserver.OnGlobalLayoutListener {
        override fun onGlobalLayout() {
            // The listener removes itself first, so the action runs only once.
            viewTreeObserver.removeOnGlobalLayoutListener(this)
            action()
        }
    })
}
