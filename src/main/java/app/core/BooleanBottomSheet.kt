/*
 * Shows a bottom sheet as soon as it is constructed and reports a yes/no choice: tapping the
 * footer dismisses it and passes true, and tapping the header dismisses it and passes false. The
 * icon only dismisses, so callback is not called on that path and a caller may never get an
 * answer.
 */
package app.core

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import app.binding2.ScreenLottieBinding
import com.example.resources.R
import com.google.android.material.bottomsheet.BottomSheetDialog

class BooleanBottomSheet(context: Context, private val callback: (Boolean) -> Unit) {
    private val dialog: BottomSheetDialog

    init {
        val binding = ScreenLottieBinding.inflate(LayoutInflater.from(context))
        dialog = BottomSheetDialog(context, R.style.a)
        dialog.setContentView(binding.root)
        dialog.show()

        binding.footerLayout.setOnClickListener {
            onPositiveClick(it)
        }

        binding.headerLayout.setOnClickListener {
            onNegativeClick(it)
        }

        binding.icon.setOnClickListener {
            onCloseClick(it)
        }
    }

    private fun onPositiveClick(view: View) {
        dialog.dismiss()
        callback(true)
    }

    private fun onNegativeClick(view: View) {
        dialog.dismiss()
        callback(false)
    }

    private fun onCloseClick(view: View) {
        dialog.dismiss()
    }

}
