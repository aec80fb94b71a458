/*
 * Builds a title-less confirmation dialog from a view binding and sizes its window from dimension
 * resources when it starts. Confirm dismisses and then reports true to the host
 * CloudStorageActivity; cancel only dismisses, so no false result is ever sent.
 */
package cloudstorage.ui

import android.app.Dialog
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.ixrovel.cloudstorage.databinding.ConfirmDialogBinding
import com.ixrovel.cloudstorage.CloudStorageActivity
import com.ixrovel.cloudstorage.R

class ConfirmDialogFragment : DialogFragment() {

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val binding = ConfirmDialogBinding.inflate(layoutInflater)
        // Without a context it falls back to the default DialogFragment dialog, which lacks this
        // layout and its buttons.
        val context = context ?: return super.onCreateDialog(savedInstanceState)

        return Dialog(context).apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(binding.root)
            window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            setCanceledOnTouchOutside(false)

            binding.confirmButton.setOnClickListener {
                dismiss()
                (activity as? CloudStorageActivity)?.onConfirmResult(true)
            }
            binding.cancelButton.setOnClickListener {
                dismiss()
            }
        }
    }

    override fun onStart() {
        super.onStart()
        // Applied in onStart, after the dialog exists: dimenRes2 gives the width and dimenRes1 the
        // height.
        dialog?.window?.setLayout(
            resources.getDimensionPixelSize(R.dimen.dimenRes2),
            resources.getDimensionPixelSize(R.dimen.dimenRes1)
        )
    }
}
