/*
 * Builds a one-button message dialog: the constructor inflates a message layout, sets its text,
 * and creates an AlertDialog whose positive button calls confirm, which closes the dialog and then
 * runs the callback. While building, it launches a coroutine on the activity's lifecycle scope
 * that reads a night mode flag from SharedPrefs and then colours the positive button.
 */
package com.simplemobiletools.commons.dialogs

import com.simplemobiletools.commons.activities.BaseSimpleActivity
import android.graphics.Color
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.simplemobiletools.commons.R
import com.simplemobiletools.commons.SharedPrefs
import extensions.setupDialogView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HidetoHiderxDialog(
    activity: BaseSimpleActivity,
    message: String = "",
    positiveButtonText: Int = R.string.ok,
    private val callback: () -> Unit,
) {
    private val dialog: AlertDialog
    private var nightMode =  false

    init {
        val view = activity.layoutInflater.inflate(R.layout.dialog_message, null).apply {
            findViewById<TextView>(R.id.message).text = message
        }

        dialog = AlertDialog.Builder(activity, R.style.DialogTheme)
            .setPositiveButton(positiveButtonText) { dialog, which -> confirm() }
            .create()
            .apply {
                activity.setupDialogView(view, this)
                val w = getButton(AlertDialog.BUTTON_POSITIVE)
                // The preference is read on Dispatchers.IO and the colour is applied after
                // withContext returns, so the button keeps its theme colour until that read
                // finishes.
                activity.lifecycleScope.launch {
                    nightMode = withContext(Dispatchers.IO) {
                        SharedPrefs.getBoolean(activity, "NIGHT_MODE", false)
                    }
                    // Positive button is red in night mode, black otherwise
                    if(nightMode) {
                        w.setTextColor(Color.RED)
                    }
                    else{
                        w.setTextColor(Color.BLACK)
                    }
                }

            }
    }

    /**
     * The dialog is dismissed before the callback runs, so the callback always sees it closed.
     */
    private fun confirm() {
        dialog.dismiss()
        callback()
    }
}
