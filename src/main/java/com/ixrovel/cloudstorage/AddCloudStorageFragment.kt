/*
 * Shows a screen whose add button logs an event and asks the host activity to switch to the
 * provider-choice screen. The binding exists only between onCreateView and onDestroyView, so
 * onViewCreated reaches it through a null check.
 */
package com.ixrovel.cloudstorage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import cloudstorage.ui.getCloudStorageActivity
import com.ixrovel.cloudstorage.databinding.AddCloudStorageBinding

class AddCloudStorageFragment : Fragment() {

    private var binding: AddCloudStorageBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        val b = AddCloudStorageBinding.inflate(inflater, container, false)
        binding = b
        return b.root
    }

    override fun onViewCreated(view: android.view.View, savedInstanceState: Bundle?) {
        binding?.addButton?.setOnClickListener { onAddClick(it) }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun onAddClick(v: View) {
        // If getCloudStorageActivity() returns null, the safe calls skip both logging and
        // navigation.
        getCloudStorageActivity()?.logEvent("add_cloud_storage")
        getCloudStorageActivity()?.showScreen(
            CloudStorageActivity.Screen.CHOOSE_PROVIDER
        )
    }
}
