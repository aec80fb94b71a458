/*
 * A confirmation dialog built from a view binding inside an untitled Dialog with a transparent
 * background. Delete runs onDelete and then dismisses, while cancel only dismisses. fromText swaps
 * the wording, button label and icon for a remove prompt.
 */
package com.zenrera.textrecognizer

import android.app.Dialog
import android.os.Bundle
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.zenrera.textrecognizer.databinding.DialogDeleteConfirmBinding

class DeleteConfirmDialog(
    val onDelete: () -> Unit,
    val onClose: () -> Unit,
    val fromText: Boolean = false
) : DialogFragment() {

    private var _binding: DialogDeleteConfirmBinding? = null
    /**
     * Valid only between the inflate in onCreateDialog and onDestroyView, which sets it to null.
     */
    private val binding get() = _binding!!

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        _binding = DialogDeleteConfirmBinding.inflate(layoutInflater)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(binding.root)
        dialog.window?.setBackgroundDrawableResource(android.R.color.transparent)


        if (fromText){
            binding.apply {
                dialogText.text = getString(R.string.are_you_sure_you_want_to_nremove_your_text)
                btnDelete.text = getString(R.string.remove)
                dialogIcon.apply {
                    setImageResource(R.drawable.text_remove_icon)
                }
            }
        }

        binding.btnDelete.setOnClickListener {
            onDelete()
            dismiss()
        }

        binding.btnCancel.setOnClickListener {
            dismiss()
        }

        return dialog
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    /**
     * onClose runs whenever the fragment is destroyed, so it follows delete and cancel alike.
     */
    override fun onDestroy() {
        onClose()
        super.onDestroy()
    }
}
