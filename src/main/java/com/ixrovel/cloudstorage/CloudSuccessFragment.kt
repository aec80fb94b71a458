/*
 * Shows the active account's name and storage quota. onCreateView inflates the binding, and
 * onViewCreated resets the labels to a loading state and wires both buttons to log an event and
 * return to the storage screen. It then starts a coroutine tied to the view's lifecycle. That
 * coroutine shows any cached quota at once, then fetches a fresh quota and shows it on success.
 * _binding is non-null only between onCreateView and onDestroyView, so code that runs later goes
 * through null checks.
 */
package com.ixrovel.cloudstorage

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import cloudstorage.ui.StorageQuota
import cloudstorage.ui.StorageSizeFormatter
import cloudstorage.ui.getCloudStorageActivity
import com.ixrovel.cloudstorage.databinding.FragmentCloudSuccessBinding
import kotlinx.coroutines.launch

/**
 * Shows the signed-in account and its Google Drive storage quota progress bar.
 * Both buttons log their click and hand control back to [CloudStorageActivity].
 */
class CloudSuccessFragment : Fragment() {

    private var _binding: FragmentCloudSuccessBinding? = null
    /**
     * Throws if read after onDestroyView, so only code that runs while the view is being created
     * uses it.
     */
    private val binding get() = _binding!!

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): NestedScrollView {
        _binding = FragmentCloudSuccessBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // With no cloud storage activity or context, the layout keeps its defaults and neither
        // button gets a listener.
        val cloudActivity = getCloudStorageActivity() ?: return
        val ctx = context ?: return

        _binding?.apply {
            // Reset to loading state
            quotaText.setText(R.string.storage_loading)
            detailText.text = ""
            progressBar.setProgress(0)

            openDriveButton.setOnClickListener {
                getCloudStorageActivity()?.logEvent("open_drive_clicked")
                getCloudStorageActivity()?.returnToStorageScreen()
            }
            doneButton.setOnClickListener {
                getCloudStorageActivity()?.logEvent("done_clicked")
                getCloudStorageActivity()?.returnToStorageScreen()
            }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            // With no active account the coroutine ends here and the loading text stays.
            val signedInEmail = cloudActivity.cloudAccountManager.getActiveAccount() ?: return@launch
            val displayName = cloudActivity.cloudAccountManager.getConnectionName(signedInEmail)
            _binding?.emailText?.text = displayName

            val repository = GoogleDriveRepository()
            // Records that a cached quota is on screen, so a later fetch failure does not replace
            // it with the error text.
            var gotQuota = false

            // Load cached quota immediately (fast)
            repository.getCachedStorageQuota(ctx.applicationContext, signedInEmail)?.let {
                gotQuota = true
                bindQuota(it)
            }

            // Fetch fresh quota
            val result = repository.fetchStorageQuota(ctx.applicationContext, signedInEmail)
            result.onSuccess { quota ->
                bindQuota(quota)
            }

            // Example: cached quota shown, then the fetch fails, so the cached values stay; no
            // cache and a failed fetch shows the error text.
            if (result.isFailure && !gotQuota) {
                _binding?.apply {
                    quotaText.setText(R.string.storage_quota_error)
                    detailText.text = ""
                    progressBar.setProgress(0)
                }
            }
        }
    }

    /**
     * Shows [quota] in the progress bar and quota labels, if the view still exists.
     */
    private fun bindQuota(quota: StorageQuota) {
        // The coroutine can resume after the view is destroyed, so this returns without touching
        // views.
        val b = _binding ?: return
        b.quotaText.text = getString(
            R.string.storage_used_of_total,
            StorageSizeFormatter.format(quota.used),
            StorageSizeFormatter.format(quota.total)
        )
        b.detailText.text = getString(
            R.string.storage_available,
            StorageSizeFormatter.format(quota.available)
        )
        b.progressBar.setProgress(quota.percent)
    }

    override fun onDestroyView() {
        // Clearing the binding makes later callbacks skip their view updates.
        _binding = null
        super.onDestroyView()
    }
}
