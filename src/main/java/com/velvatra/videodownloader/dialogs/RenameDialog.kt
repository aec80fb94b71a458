/*
 * Shows a rename prompt as soon as it is built and passes the typed name to the subclass.
 */
package com.velvatra.videodownloader.dialogs

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.content.DialogInterface
import android.view.ViewGroup
import android.widget.EditText
import com.example.resources.R
import com.velvatra.videodownloader.R as AppResources
import com.velvatra.videodownloader.utils.Utils

/**
 * Subclasses supply onOK. The context must be an Activity, because onClick casts it to hide the
 * keyboard.
 */
abstract class RenameDialog(
    private val context: Context,
    hint: String?
) : DialogInterface.OnClickListener, DialogInterface.OnDismissListener {
    private val text: EditText
    private val dialog: AlertDialog

    init {

        text = EditText(context)
        text.layoutParams = ViewGroup.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
        text.hint = hint
        dialog = AlertDialog.Builder(context)
            .setView(text)
            .setMessage(context.getString(AppResources.string.type_new_name))
            .setPositiveButton(context.getString(R.string.u0), this)
            .setNegativeButton(context.getString(R.string.v), this).create()
        // The dialog is shown during construction, so creating an instance is enough to open it.
        dialog.show()
    }

    fun dismiss() {
        dialog.dismiss()
    }

    val isActive: Boolean
        get() = dialog.isShowing

    abstract fun onOK(newName: String?)
    /**
     * Both buttons come here. The keyboard is hidden on either one, but only the positive button
     * calls onOK, which may receive an empty string.
     */
    override fun onClick(dialog: DialogInterface, which: Int) {
        Utils.hideSoftKeyboard(context as Activity, text.windowToken)
        if (which == DialogInterface.BUTTON_POSITIVE) {
            onOK(text.text.toString())
        }
    }
}
