package utils

import android.app.Dialog
import android.content.Context
import android.view.Gravity
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/** A small non-cancelable dialog with a spinner and an optional [message], shown while files are processed. */
open class LoadingDialog @JvmOverloads constructor(context: Context, message: CharSequence? = null) : Dialog(context) {
    private val messageView = TextView(context)

    init {
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val padding = (16 * context.resources.displayMetrics.density).toInt()
        val content = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER_VERTICAL
            setPadding(padding, padding, padding, padding)
            addView(ProgressBar(context))
            addView(messageView, LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                marginStart = padding
            })
        }
        setMessage(message)
        setContentView(content)
    }

    fun setMessage(message: CharSequence?) {
        messageView.text = message ?: ""
    }

    override fun dismiss() {
        if (isShowing) super.dismiss()
    }
}
