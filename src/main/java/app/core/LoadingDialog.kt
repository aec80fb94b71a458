/*
 * A progress dialog built in code with no layout file; the message has to be set before the dialog
 * is first shown, since onCreate reads it only once.
 */
package app.core

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A borderless dialog holding a spinner, shown while work runs; with [setMessage], a line of text beside it.
 */
open class LoadingDialog(context: Context) : Dialog(context) {
    private var message: CharSequence? = null

    fun setMessage(message: CharSequence?) {
        this.message = message
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Has to come before setContentView, after which window features can no longer be
        // requested.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        // 24dp in pixels, e.g. 72 px at density 3.
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        val row = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        row.addView(ProgressBar(context).apply { isIndeterminate = true })
        // Without text, the window background is made transparent so only the spinner shows.
        if (message == null) {
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        } else {
            row.addView(TextView(context).apply {
                text = message
                setPadding(padding, 0, 0, 0)
            })
        }
        setContentView(row)
    }
}
