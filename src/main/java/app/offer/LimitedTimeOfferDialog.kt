/*
 * Shows a title-less dialog on a transparent window, with three text views set in bundled OpenSans
 * fonts, where tapping the third view closes it. onCreate prepares the window and then calls
 * setupViews, which inflates the layout, styles the views and registers the listeners. Both
 * dismissal and cancellation call the callback passed in.
 */
package app.offer

import android.app.Activity
import android.app.Dialog
import android.content.DialogInterface
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import android.widget.TextView
import com.zenlalin.core_pulgin.R
import com.zenlalin.core_pulgin.core.utils.FontHelper
import app.util.ViewClickHelper

class LimitedTimeOfferDialog(private val activity: Activity, private val callbackListener: () -> Unit) : Dialog(activity) {

    private fun dismissDialog() {
        dismiss()
    }

    private fun onDismissCallback(dialog: DialogInterface) {
        callbackListener()
    }

    private fun onCancelCallback(dialog: DialogInterface) {
        callbackListener()
    }

    fun setupViews() {


        setContentView(R.layout.lto_purchase_complete_dialog)

        val tvOfferTitle = findViewById<TextView>(R.id.C)
        FontHelper.setFont(tvOfferTitle, "fonts/OpenSans-SemiBold.ttf")

        val tvTimeLeft = findViewById<TextView>(R.id.A)
        FontHelper.setFont(tvTimeLeft, "fonts/OpenSans-Regular.ttf")

        val tvCloseDialog = findViewById<TextView>(R.id.b)
        FontHelper.setFont(tvCloseDialog, "fonts/OpenSans-SemiBold.ttf")
        ViewClickHelper.setOnClick(tvCloseDialog) { dismissDialog() }

        setOnDismissListener { dialog -> onDismissCallback(dialog) }
        // Dialog.cancel also dismisses the dialog, so a cancel reaches this listener and the
        // dismiss listener, and the callback runs once from each.
        setOnCancelListener { dialog -> onCancelCallback(dialog) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must come before setContentView, so this call has to stay ahead of
        // setupViews.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        if (window != null) {
            window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Only outside taps are blocked here, so the back key can still cancel the dialog and
        // trigger the callback.
        setCanceledOnTouchOutside(false)
        setupViews()
    }
}
