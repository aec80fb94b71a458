/*
 * Shows the Google Drive entry screen. Its main button logs an event and then switches the host
 * activity to the connection-details screen, a second button opens the unavailable-provider
 * dialog, and a banner ad is loaded into the layout's container.
 */
package com.ixrovel.cloudstorage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import com.ixrovel.cloudstorage.databinding.GoogleDriveEntryBinding
import cloudstorage.ui.ProviderUnavailableDialog
import cloudstorage.ui.getCloudStorageActivity
import cloudstorage.ui.showDialog

class GoogleDriveEntryFragment : Fragment() {
    private var binding: GoogleDriveEntryBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): ConstraintLayout {
        return GoogleDriveEntryBinding.inflate(inflater, container, false)
            .also { binding = it }
            .root
    }

    override fun onDestroyView() {
        // Clearing the binding here lets the view hierarchy be released while the fragment itself
        // lives on; later accesses all go through safe calls.
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        binding?.googleDriveButton?.setOnClickListener {
            getCloudStorageActivity()?.logEvent("google_drive_entered")
            getCloudStorageActivity()?.showScreen(CloudStorageActivity.Screen.CONNECTION_DETAILS)
        }
        binding?.unavailableButton?.setOnClickListener {
            showDialog(ProviderUnavailableDialog(), "provider_unavailable")
        }

        // The banner loads only when both the host activity and the ad container are present;
        // otherwise nothing is loaded.
        getCloudStorageActivity()?.let { activity ->
            binding?.adContainer?.let { adContainer ->
                CloudStorageActivity.adManager.loadBanner(activity, adContainer)
            }
        }
    }
}
