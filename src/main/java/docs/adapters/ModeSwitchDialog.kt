/*
 * Uses the same layout and slots as ClearConfirmDialog, but relabels both buttons. The first
 * button answers true and the second false. The callback runs before dismiss, and closing without
 * a button press calls nothing.
 */
package docs.adapters

import android.app.Activity
import android.app.Dialog
import android.os.Bundle
import android.widget.TextView
import com.torvefen.docskanner.R

/**
 * Picks the pair mode's variant: answers true for black and white, false for colour.
 */
class ModeSwitchDialog(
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
            text = BLACK_AND_WHITE
            setOnClickListener {
                callback(true)
                dismiss()
            }
        }
        view.findViewById<TextView>(R.id.K)?.apply {
            text = COLOUR
            setOnClickListener {
                callback(false)
                dismiss()
            }
        }
    }

    private companion object {
        const val MESSAGE = "Scan the pages in black and white or in colour?"
        const val BLACK_AND_WHITE = "Black & white"
        const val COLOUR = "Colour"
    }
}
