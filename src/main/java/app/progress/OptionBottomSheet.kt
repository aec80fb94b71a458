/*
 * Wraps a bottom-sheet dialog with two options tied to one item position. The first option calls
 * onStepFinished with that position and the second calls onStepStarted, and each then closes the
 * sheet. The dialog is built in init, so show works right after construction.
 */
package app.progress

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixrovel.themelibrary.R
import ui.binding.OptionSheetBinding

class OptionBottomSheet(private val context: Context, private val listener: ProgressCallback, private val position: Int)
{
    var dialog: BottomSheetDialog? = null
        private set

    init {
        dialog = BottomSheetDialog(context, R.style.b)
        val binding = OptionSheetBinding.inflate(LayoutInflater.from(context))
        dialog?.setContentView(binding.root)
        binding.optionOne?.setOnClickListener(::onOptionOneClicked)
        binding.optionTwo?.setOnClickListener(::onOptionTwoClicked)


    }

    private fun onOptionOneClicked(view: View) {
        listener.onStepFinished(position)
        dialog?.dismiss()
    }

    private fun onOptionTwoClicked(view: View) {
        listener.onStepStarted(position)
        dialog?.dismiss()
    }

    fun show() {
        dialog?.show()
    }

}
