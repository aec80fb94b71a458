/*
 * Shows an exit confirmation dialog with a custom layout, a title, and an exit button label. It
 * reports the choice through callback, with "Exit" for the exit button and an empty string for
 * cancel, and dismisses itself after either.
 */
package docs.adapters

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.torvefen.docskanner.R

class ExitDialog(
    val activity: Activity,
    val mainString: String,
    val exitBtnValue: String,
    val callback: (String) -> Unit
) : Dialog(activity) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Inflated without a parent, because setContentView then attaches the view to the dialog
        // window.
        val view = activity.layoutInflater.inflate(R.layout.l, null)

        setContentView(view)
        window?.setBackgroundDrawableResource(R.drawable.f)

        val okButton = view.findViewById<TextView>(R.id.A0)
        val cancelButton = view.findViewById<TextView>(R.id.K)
        val titleView = view.findViewById<TextView>(R.id.v0)
        // The views are looked up null-safely, so a layout lacking one of these ids leaves that
        // part without text or listener instead of crashing.
        okButton?.text = exitBtnValue
        titleView?.text = mainString

        cancelButton?.setOnClickListener(::onCancelClick)
        okButton?.setOnClickListener(::onExitClick)

    }

    private fun onExitClick(view: View) {
        callback("Exit")
        dismiss()
    }

    private fun onCancelClick(view: View) {
        callback("")
        dismiss()
    }


}
