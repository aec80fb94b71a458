/*
 * Builds an untitled dialog with a transparent background from the delete-confirm layout, restyled
 * with a camera permission message, an icon and an allow button. Confirm calls the listener from
 * setOpenSettingsListener, then dismisses. Cancel only dismisses. The binding exists only between
 * onCreateDialog and onDestroyView.
 */
package com.zenrera.textrecognizer

import android.app.Dialog
import android.os.Bundle
import android.view.Window
import androidx.fragment.app.DialogFragment
import com.zenrera.textrecognizer.databinding.DialogDeleteConfirmBinding

class OpenSettingDialog : DialogFragment() {
    private var _binding: DialogDeleteConfirmBinding? = null
    /**
     * Throws if read before onCreateDialog or after onDestroyView, since _binding is null then.
     */
    private val binding get() = _binding!!

    /**
     * Plain field, so a fragment the system recreates has no listener until it is set again, and
     * confirm then only dismisses.
     */
    private var openSettingListeners: OnOpenSettingListener? = null

    override fun onCreateDialog(savedInstanceState: Bundle?): Dialog {
        val dialog = Dialog(requireContext())
        _binding = DialogDeleteConfirmBinding.inflate(layoutInflater)
        dialog.apply {
            requestWindowFeature(Window.FEATURE_NO_TITLE)
            setContentView(binding.root)

            window?.setBackgroundDrawableResource(android.R.color.transparent)
            binding.dialogText.text =
                getString(R.string.camera_permission_is_required_to_take_picture_from_camera)

            binding.dialogIcon.setImageResource(R.drawable.permission_icon_tr)
            // Converts 120 dp to pixels: at density 2.0 the icon height becomes 240 px. Only the
            // height changes.
            val width = (120 * binding.root.context.resources.displayMetrics.density).toInt()
            val layoutParams = binding.dialogIcon.layoutParams
            layoutParams.height = width
            binding.dialogIcon.layoutParams = layoutParams
            binding.btnDelete.text = getString(R.string.allow)

            binding.btnDelete.apply {
                setOnClickListener {
                    openSettingListeners?.openSetting()
                    this@OpenSettingDialog.dismiss()
                }
            }
            binding.btnCancel.setOnClickListener {
                this@OpenSettingDialog.dismiss()
            }
        }

        return dialog
    }


    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    fun setOpenSettingsListener(openSettingListener: OnOpenSettingListener) {
        openSettingListeners = openSettingListener
    }
}
