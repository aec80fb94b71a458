/*
 * Shows a plain dialog offering a new feature. Try Now runs the caller's callback and then closes
 * the dialog, while Maybe Later only closes it.
 */
package com.zenrera.textrecognizer

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.zenrera.textrecognizer.databinding.LayoutNewFeatureBottomSheetBinding

class NewFeatureDialog(context: Context, val callback: () -> Unit) : Dialog(context) {
    private lateinit var binding: LayoutNewFeatureBottomSheetBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = LayoutNewFeatureBottomSheetBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Clears the window background so only the inflated layout's own background shows.
        window?.setBackgroundDrawableResource(android.R.color.transparent)

        binding.btnTryNow.setOnClickListener {
            callback.invoke()
            dismiss()
        }
        binding.btnMaybeLater.setOnClickListener {
            dismiss()
        }
    }
}
