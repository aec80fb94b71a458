package dialogs

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.Window
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView

/**
 * A spinner with a line of text (setMessage), shown while a request runs.
 */
class LoadingDialog(context: Context) : Dialog(context) {
    private var message: CharSequence? = null

    fun setMessage(message: CharSequence?) {
        this.message = message
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        super.onCreate(savedInstanceState)
        val padding = (24 * context.resources.displayMetrics.density).toInt()
        val row = LinearLayout(context).apply {
            gravity = Gravity.CENTER_VERTICAL
            setPadding(padding, padding, padding, padding)
        }
        row.addView(ProgressBar(context).apply { isIndeterminate = true })
        row.addView(TextView(context).apply {
            text = message
            setPadding(padding, 0, 0, 0)
        })
        setContentView(row)
    }
}
