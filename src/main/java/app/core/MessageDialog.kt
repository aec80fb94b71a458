/*
 * Builds and immediately shows an alert with a message and a positive button that dismisses it and
 * runs onConfirm; an optional negative button just closes it. showDialog shows only while the
 * activity is alive, attaches an optional custom title and swallows any exception, so in those
 * cases nothing appears.
 */
package app.core

import android.app.Activity
import android.content.DialogInterface
import android.graphics.Color
import android.view.View
import android.view.Window
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import app.binding2.TextViewBinding
import com.example.resources.R

class MessageDialog(
    private val activity: Activity,
    message: String = "",
    messageRes: Int = R.string.C0,
    positiveRes: Int = R.string.J,
    negativeRes: Int = R.string.v,
    private val onConfirm: () -> Unit
) {
    private lateinit var dialog: AlertDialog

    init {
        val binding = TextViewBinding.inflate(activity.layoutInflater)

        // An empty message falls back to the string resource messageRes.
        binding.primaryText.text = message.ifEmpty { activity.resources.getString(messageRes) }

        val builder = AlertDialog.Builder(activity, R.style.d)
            .setPositiveButton(positiveRes) { dialog, which ->
                onPositiveClick(dialog, which)
            }

        // Passing 0 for negativeRes leaves out the negative button; with a null listener, that
        // button only closes the dialog without running onConfirm.
        if (negativeRes != 0) {
            builder.setNegativeButton(negativeRes, null)
        }
        val infoDialog = builder.create()

        showDialog(binding.root, infoDialog)
        // Buttons exist only once the dialog is shown, so their colors are set after showDialog.
        infoDialog.getButton(AlertDialog.BUTTON_POSITIVE)
            ?.setTextColor(Color.BLACK)
        infoDialog.getButton(AlertDialog.BUTTON_NEGATIVE)
            ?.setTextColor(Color.GRAY)

        dialog = infoDialog
    }

    private fun onPositiveClick(dialog: DialogInterface, wich: Int) {
        dismissAndInvoke()
    }

    /**
     * Dismisses first, then runs onConfirm; it reads the dialog field set at the end of init.
     */
    private fun dismissAndInvoke() {
        dialog.dismiss()
        onConfirm.invoke()
    }


    fun showDialog(
        view: View,
        dialog: AlertDialog,
        titleRes: Int = 0,
        titleText: String = "",
        function: (() -> Unit)? = null
    ) {
        var customTitleView: TextView? = null
        try {
            if (!activity.isDestroyed && !activity.isFinishing) {
                //inflate a custom title view based on resource id or string
                if (titleRes != 0 || titleText != "") {
                    customTitleView =
                        activity.layoutInflater.inflate(R.layout.j, null) as TextView?
                    customTitleView?.text = titleText
                    if (titleText != "") {
                        customTitleView?.text = titleText
                    } else {
                        customTitleView?.setText(titleRes)
                    }
                }
                dialog.setView(view)
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
                dialog.setCustomTitle(customTitleView)
                dialog.setCanceledOnTouchOutside(true)
                dialog.show()
                // function runs only after show succeeded.
                if (function != null) function()
            }
        } catch (ignored: Exception) {
        }
    }


}
