/*
 * Collects two text fields. On continue, it hands the trimmed values to the host activity and then
 * moves to the sign-in info screen. The binding lives from onCreateView to onDestroyView. The
 * click handler returns early if the view is gone or no host activity is found, so in that case
 * nothing is logged or stored.
 */
package com.ixrovel.cloudstorage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import cloudstorage.ui.getCloudStorageActivity
import com.ixrovel.cloudstorage.databinding.CloudAccountFormBinding

class CloudAccountFormFragment : Fragment() {

    private var binding: CloudAccountFormBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {
        val b = CloudAccountFormBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        binding?.continueButton?.setOnClickListener { onContinueClick(it) }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun onContinueClick(v: View) {
        val b = binding ?: return
        val csa = getCloudStorageActivity() ?: return
        csa.logEvent("continue_clicked")
        // An input of "  Work  " yields "Work", while null text or text of only spaces yields an
        // empty string.
        val name = b.nameInput.text?.toString()?.trim().orEmpty().ifBlank { "" }
        val second = b.secondInput.text?.toString()?.trim().orEmpty()
        // Account info is stored before navigating, so the next screen can read it.
        csa.setAccountInfo(name, second)
        csa.showScreen(CloudStorageActivity.Screen.SIGN_IN_INFO)
    }
}
