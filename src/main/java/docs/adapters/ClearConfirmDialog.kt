/*
 * Shows the shared confirm layout with its own message and a Discard button that answers true. The
 * other button keeps its layout text and answers false. Each button calls back before dismissing,
 * and closing the dialog any other way sends no answer.
 */
package docs.adapters

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import com.torvefen.docskanner.R

/**
 * Asks before the pages captured so far are thrown away (on a mode change); answers true to
 * clear them.
 */
class ClearConfirmDialog(
    val activity: Activity,
    val callback: (Boolean) -> Unit
) : Dialog(activity) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = activity.layoutInflater.inflate(R.layout.l, null)
        setContentView(view)
        window?.setBackgroundDrawableResource(R.drawable.f)

        view.findViewById<TextView>(R.id.v0)?.text = MESSAGE
        view.findViewById<TextView>(R.id.A0)?.apply {
            text = CLEAR
            setOnClickListener {
                callback(true)
                dismiss()
            }
        }
        view.findViewById<TextView>(R.id.K)?.setOnClickListener {
            callback(false)
            dismiss()
        }
    }

    private companion object {
        const val MESSAGE = "Changing the mode discards the pages captured so far. Continue?"
        const val CLEAR = "Discard"
    }
}
