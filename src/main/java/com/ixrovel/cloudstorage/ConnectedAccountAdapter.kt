package com.ixrovel.cloudstorage

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import cloudstorage.ui.StorageQuota
import cloudstorage.ui.StorageSizeFormatter
import com.ixrovel.cloudstorage.databinding.ItemConnectedAccountBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * RecyclerView adapter that renders connected Google Drive accounts.
 *
 * Each row shows:
 * - The account email address
 * - A slim progress bar reflecting the account's storage usage
 * - A one-line label with the used and total storage
 *
 * An item equal to "native_ad_item_email" is rendered as a native ad container instead.
 *
 * Quota data is fetched asynchronously via [coroutineScope]. Cached values are
 * shown immediately (before the network call) so the UI feels instant.
 *
 * Use [DiffUtil] through [ListAdapter] for efficient list updates.
 */
class ConnectedAccountAdapter(
    private val activity: CloudStorageActivity,
    private val coroutineScope: CoroutineScope,
    private val onAccountClicked: (email: String) -> Unit
) : ListAdapter<String, RecyclerView.ViewHolder>(DiffCallback()) {

    companion object {
        private const val VIEW_TYPE_ACCOUNT = 1
        private const val VIEW_TYPE_AD = 0
    }

    /**
     * One repository shared by every row of this adapter.
     */
    private val repository = GoogleDriveRepository()

    override fun getItemViewType(position: Int): Int {
        // Items are plain strings, so this sentinel marks the ad slot. An account whose email
        // equals it would render as an ad.
        return if (getItem(position) == "native_ad_item_email") VIEW_TYPE_AD else VIEW_TYPE_ACCOUNT
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == VIEW_TYPE_AD) {
            // Margins are 12dp top and bottom and 24dp at the sides. At density 2.0 that is 24px
            // and 48px.
            val dp: Float = parent.resources.displayMetrics.density
            val margin = (12 * dp).toInt()
            val margin2 = (24 * dp).toInt()
            val frameLayout = FrameLayout(parent.context)
            val layoutParams = RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            layoutParams.topMargin = margin
            layoutParams.leftMargin = margin2
            layoutParams.rightMargin = margin2
            layoutParams.bottomMargin = margin
            frameLayout.layoutParams = layoutParams
            return NativeAdViewHolder(
                frameLayout
            )
        }
        val binding = ItemConnectedAccountBinding.inflate(
            LayoutInflater.from(parent.context), parent, false
        )
        return AccountViewHolder(binding)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is AccountViewHolder -> holder.bind(getItem(position))
            is NativeAdViewHolder -> holder.bind()
        }
    }

    /**
     * Cancels the row's quota job so a reused holder never shows the previous account's figures.
     */
    override fun onViewRecycled(holder: RecyclerView.ViewHolder) {
        (holder as? AccountViewHolder)?.unbind()
        super.onViewRecycled(holder)
    }

    // ── ViewHolder ────────────────────────────────────────────────────────────────

    inner class NativeAdViewHolder(private val container: FrameLayout) : RecyclerView.ViewHolder(container) {
        fun bind() {
            CloudStorageActivity.adManager.showNativeAd(this@ConnectedAccountAdapter.activity, container)
        }
    }

    inner class AccountViewHolder(
        private val binding: ItemConnectedAccountBinding
    ) : RecyclerView.ViewHolder(binding.root) {

        /** Coroutine Job for the current quota fetch. Cancelled on [unbind]. */
        private var quotaJob: Job? = null

        fun bind(email: String) {
            // Cancel any in-flight quota request from a previous bind.
            quotaJob?.cancel()

            // Show loading state while quota is fetched.
            binding.emailText.text = email
            binding.statusText.setText(R.string.account_status_placeholder)
            binding.progressBar.progress = 0
            binding.quotaText.setText(R.string.storage_loading)
            binding.detailText.text = ""

            // Runs in the adapter's scope, not the holder's. Only bind and unbind cancel it.
            quotaJob = coroutineScope.launch {
                val role = activity.cloudAccountManager.getConnectionName(email)
                // After suspending, the holder may be detached or rebound. The email label is set
                // synchronously in bind, so it identifies the account currently shown.
                if (adapterPosition == RecyclerView.NO_POSITION || binding.emailText.text.toString() != email) {
                    return@launch
                }

                // Connection name label
                binding.statusText.text = role

                var gotCached = false

                // Show cached quota immediately
                repository.getCachedStorageQuota(
                    binding.root.context.applicationContext, email
                )?.let { cached ->
                    gotCached = true
                    updateQuotaIfEmailMatches(email, cached)
                }

                // Fetch fresh quota
                val result = repository.fetchStorageQuota(
                    binding.root.context.applicationContext, email
                )
                result.onSuccess { fresh ->
                    updateQuotaIfEmailMatches(email, fresh)
                }

                // An error replaces the loading text only if no cached value was shown. A failed
                // refresh keeps cached figures.
                if (result.isFailure && !gotCached) {
                    // Only clear if no email mismatch
                    if (binding.emailText.text.toString() == email) {
                        binding.progressBar.progress = 0
                        binding.quotaText.setText(R.string.storage_quota_error)
                        binding.detailText.text = ""
                    }
                }
            }

            // Cleared in unbind so a recycled row doesn't report the old email.
            binding.root.setOnClickListener { onAccountClicked(email) }
        }

        fun unbind() {
            quotaJob?.cancel()
            quotaJob = null
            binding.root.setOnClickListener(null)
        }

        /**
         * Called after suspension points. Writes only if the row is still attached and still shows
         * this email.
         */
        private fun updateQuotaIfEmailMatches(email: String, quota: StorageQuota) {
            // Double-check the binding still refers to this account before updating.
            if (adapterPosition != RecyclerView.NO_POSITION &&
                binding.emailText.text.toString() == email
            ) {
                updateQuota(quota)
            }
        }

        fun updateQuota(quota: StorageQuota) {
            binding.progressBar.progress = quota.percent
            binding.quotaText.text = binding.root.context.getString(
                R.string.account_storage_used_of_total,
                StorageSizeFormatter.format(quota.used),
                StorageSizeFormatter.format(quota.total)
            )
            binding.detailText.text = StorageSizeFormatter.formatDetail(quota)
        }
    }

    // ── DiffUtil ──────────────────────────────────────────────────────────────────

    private class DiffCallback : DiffUtil.ItemCallback<String>() {
        /**
         * An email is both identity and content. A changed list yields inserts and removals, never
         * in-place changes, and duplicate emails count as the same item.
         */
        override fun areItemsTheSame(oldItem: String, newItem: String) = oldItem == newItem
        override fun areContentsTheSame(oldItem: String, newItem: String) = oldItem == newItem
    }
}
