/*
 * Shows a bottom-sheet menu for one cloud account, identified by the email passed to newInstance
 * and read back through getEmail. When the view is created, it fills in the name, initials, email
 * and provider, then shows storage usage: cached values first, then fresh ones from the remote
 * source when that succeeds. Almost every button dismisses the sheet and then hands the action to
 * the hosting activity. The storage-info button also builds its own dialog of label/value rows,
 * filled the same cache-then-remote way. That dialog and the upload action run on the activity's
 * lifecycleScope, so they can finish after the sheet is gone.
 */
package com.ixrovel.cloudstorage

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import cloudstorage.ui.StorageQuota
import cloudstorage.ui.StorageSizeFormatter
import cloudstorage.ui.getCloudStorageActivity
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixrovel.cloudstorage.databinding.DriveBottomSheetBinding
import kotlinx.coroutines.launch

class DriveMenuBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so views are not held after the sheet's
     * view is destroyed. onViewCreated does nothing if it is null.
     */
    private var binding: DriveBottomSheetBinding? = null

    companion object {
        /**
         * The email is stored under the "email" key, which getEmail reads back.
         */
        fun newInstance(email: String): DriveMenuBottomSheetFragment =
            DriveMenuBottomSheetFragment().apply {
                arguments = Bundle().apply { putString("email", email) }
            }
    }

    /**
     * requireArguments throws if the fragment was made without arguments, and a missing key yields
     * an empty string.
     */
    private fun getEmail(): String = requireArguments().getString("email").orEmpty()

    private fun showStorageInfoDialog() {
        // Any exception while building or showing the dialog is swallowed, so a failure shows
        // nothing instead of crashing.
        runCatching {
            val act = activity ?: return

            if (act.isFinishing || act.isDestroyed) return

            // Falls back to the activity's application context, because this runs right after
            // dismiss() and the fragment's context may already be null.
            val appContext = context?.applicationContext ?: act.applicationContext

            val accountEmail = getEmail()

            val view = LayoutInflater.from(act).inflate(R.layout.dialog_storage_info, null)

            val tvAccount = view.findViewById<TextView>(R.id.tv_dialog_title)
            val container = view.findViewById<LinearLayout>(R.id.ll_info_container)
            val tvClose = view.findViewById<TextView>(R.id.tv_close)

            // The title view gets the storage-info heading, and the email goes into the first row
            // instead.
            tvAccount.setText(R.string.storage_info)

            addInfoRow(container, getString(R.string.account), accountEmail)
            addDivider(container)

            // Each row's value view is kept so the loading placeholder can be replaced once quota
            // data arrives.
            val tvUsed = addInfoRow(container, getString(R.string.used), getString(R.string.loading))
            addDivider(container)

            val tvTotal = addInfoRow(container, getString(R.string.total), getString(R.string.loading))
            addDivider(container)

            val tvStatus = addInfoRow(container, getString(R.string.status), getString(R.string.checking))

            val dialog = AlertDialog.Builder(act)
                .setView(view)
                .create()

            // A transparent window lets the inflated layout's own background and shape show
            // through.
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            tvClose.setOnClickListener {
                runCatching { dialog.dismiss() }
            }
            // The activity is checked again just before show(), since showing a dialog on a
            // finishing activity fails.
            if (!act.isFinishing && !act.isDestroyed) {
                dialog.show()
            }

            // Runs on the activity's scope because the sheet has already been dismissed. The
            // coroutine is not tied to the dialog and may update its views after the dialog is
            // closed.
            act.lifecycleScope.launch {
                runCatching {
                    val repo = GoogleDriveRepository()

                    val cachedStorage = repo.getCachedStorageQuota(appContext, accountEmail)

                    // Records whether cached values were shown, so a later remote failure does not
                    // overwrite them.
                    var hasCachedData = false

                    if (cachedStorage != null) {
                        hasCachedData = true
                        tvUsed.text = StorageSizeFormatter.format(cachedStorage.usedBytes)
                        tvTotal.text = StorageSizeFormatter.format(cachedStorage.totalBytes)
                        tvStatus.text = buildStatusText(cachedStorage, appContext)
                    }

                    // On success the fresh quota replaces the cached values. On failure any cached
                    // values stay on screen.
                    val remoteResult = repo.fetchStorageQuota(appContext, accountEmail)

                    remoteResult.getOrNull()?.let { storageQuota ->
                        tvUsed.text = StorageSizeFormatter.format(storageQuota.usedBytes)
                        tvTotal.text = StorageSizeFormatter.format(storageQuota.totalBytes)
                        tvStatus.text = buildStatusText(storageQuota, appContext)
                    }

                    // "Not available" appears only when there was no cache and the remote fetch
                    // failed.
                    if (remoteResult.isFailure && !hasCachedData) {
                        tvUsed.setText(R.string.not_available)
                        tvTotal.setText(R.string.not_available)
                        tvStatus.setText(R.string.status_unavailable)
                    }
                }
            }
        }
    }
    /**
     * 100% or more, or used at or above total, counts as full. For example, 0 used of 0 total
     * gives full, 95% gives almost full, and 50% gives healthy.
     */
    private fun buildStatusText(
        storageQuota: StorageQuota,
        context: Context
    ): String {
        return when {
            storageQuota.usedPercent >= 100.0 || storageQuota.usedBytes >= storageQuota.totalBytes -> context.getString(R.string.storage_full)

            storageQuota.usedPercent >= 90.0 -> context.getString(R.string.storage_almost_full)

            else -> context.getString(R.string.storage_healthy)
        }
    }

    /**
     * Both sizes go through StorageSizeFormatter before being put into the storage_used_of_total
     * string.
     */
    private fun buildUsageText(
        storageQuota: StorageQuota,
        context: Context
    ): String {
        return context.getString(
            R.string.storage_used_of_total,
            StorageSizeFormatter.format(storageQuota.usedBytes),
            StorageSizeFormatter.format(storageQuota.totalBytes)
        )
    }

    /**
     * Adds a horizontal row of label and value with weights 1.2 and 2, so the label gets 1.2/3.2,
     * about 37.5%, of the width. Returns the value view so callers can update it later.
     */
    private fun addInfoRow(
        container: LinearLayout,
        label: String,
        value: String
    ): TextView {

        val context = container.context

        val row = LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                // 8dp is converted to pixels; at density 2.0 that is 16px above and below.
                topMargin =
                    (8 * context.resources.displayMetrics.density).toInt()
                bottomMargin =
                    (8 * context.resources.displayMetrics.density).toInt()
            }

            orientation = LinearLayout.HORIZONTAL
        }

        val tvLabel = TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1.2f
            )

            text = label
            setTextColor(Color.parseColor("#757575"))
            textSize = 14f
            typeface = Typeface.create("sans-serif", Typeface.NORMAL)
        }

        val tvValue = TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                0,
                ViewGroup.LayoutParams.WRAP_CONTENT,
                2f
            )

            text = value
            setTextColor(Color.parseColor("#212121"))
            textSize = 14f
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        }

        row.addView(tvLabel)
        row.addView(tvValue)
        container.addView(row)

        return tvValue
    }

    /**
     * A full-width divider 1dp tall. The pixel height is truncated by toInt().
     */
    private fun addDivider(container: LinearLayout) {

        val context = container.context

        val divider = View(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (1 * context.resources.displayMetrics.density).toInt()
            )

            setBackgroundColor(Color.parseColor("#EEEEEE"))
        }

        container.addView(divider)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToRoot is false because the fragment returns the root and the dialog attaches it.
        val binding = DriveBottomSheetBinding.inflate(inflater, container, false)
        this@DriveMenuBottomSheetFragment.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        // The binding is cleared before super so nothing touches the views while they are being
        // torn down.
        binding = null

        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Clears the Material sheet container's background so the layout's own background is what
        // shows.
        dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)
            ?.background = ColorDrawable(Color.TRANSPARENT)

        (dialog as? BottomSheetDialog)?.behavior?.apply {
            // Opens fully expanded, and skipCollapsed makes dragging down hide the sheet without
            // stopping at a collapsed height.
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // If any of these is missing, no text is set and no button gets a listener.
        val binding = binding ?: return
        val cloudStorageActivity = getCloudStorageActivity() ?: return
        val ctx = context ?: return

        // The last Google sign-in is used only when its email matches this sheet's email, ignoring
        // case.
        val account =
            GoogleSignIn.getLastSignedInAccount(ctx)
                ?.takeIf { it.email.equals(getEmail(), ignoreCase = true) }

        val userName = account?.displayName
            ?.takeIf { it.isNotBlank() }
            ?: getEmail().substringBefore('@')
                .replaceFirstChar { it.uppercase() }

        binding.tvName.text = userName

        binding.tvEmail.text = getEmail()

        // Takes the first letter of up to two words, so "Drive User Account" gives "DU". If that
        // is blank, it uses the email's first letter.
        binding.tvInitials.text = userName
            .split(' ')
            .filter { it.isNotBlank() }
            .take(2)
            .joinToString("") {
                it.first().uppercase()
            }
            .ifBlank {
                getEmail().take(1).uppercase()
            }

        // Scoped to the view lifecycle, so the coroutine is cancelled when the view is destroyed
        // and the captured binding stays valid while it runs.
        viewLifecycleOwner.lifecycleScope.launch {
            val storageManager = cloudStorageActivity.cloudAccountManager

            val providerName =
                storageManager.getProviderName(getEmail())

            binding.tvProvider.text = providerName

            val repo = GoogleDriveRepository()
            val appContext = ctx.applicationContext

            val cachedStorage =
                repo.getCachedStorageQuota(appContext, getEmail())

            var hasCachedData = false

            // Same cache-then-remote order as the storage dialog: cached text first, remote text
            // on success, the unavailable message only when both are missing.
            cachedStorage?.let { storageQuota ->
                hasCachedData = true
                binding.tvStorageUsage.text = buildUsageText(storageQuota, ctx)
            }

            val remoteResult =
                repo.fetchStorageQuota(appContext, getEmail())

            remoteResult.getOrNull()?.let { storageQuota ->
                binding.tvStorageUsage.text = buildUsageText(storageQuota, ctx)
            }

            if (remoteResult.isFailure && !hasCachedData) {
                binding.tvStorageUsage.setText(R.string.storage_unavailable)
            }
        }

        binding.btnClose.setOnClickListener {
            dismiss()
        }
        // Refresh is offered only while the files list is the current screen.
        if (cloudStorageActivity.getCurrentScreen() != CloudStorageActivity.Screen.FILES_LIST) {
            binding.btnRefresh.visibility = View.GONE
        }
        binding.btnRefresh.setOnClickListener {
            dismiss()
            cloudStorageActivity.refreshFiles()
        }
        binding.btnOpenDrive.setOnClickListener {
            dismiss()
            cloudStorageActivity.openDriveAccount(getEmail())
        }
        // The activity and application context are captured before dismiss(), since the fragment's
        // context may be null afterwards.
        binding.btnUpload.setOnClickListener {
            val currentActivity = getCloudStorageActivity()
            val activityContext = context?.applicationContext
            dismiss()
            if (currentActivity != null && activityContext != null) {
                Toast.makeText(
                    activityContext,
                    R.string.upload_starting,
                    Toast.LENGTH_SHORT
                ).show()

                val lifecycleScope = currentActivity.lifecycleScope

                // The activity's scope keeps the upload start running after the sheet is
                // dismissed.
                lifecycleScope.launch {
                    val storageManager = currentActivity.cloudAccountManager
                    val activeEmail = storageManager.getActiveAccount()

                    val filesFragment = currentActivity.supportFragmentManager
                        .findFragmentById(R.id.fragment_container) as? DriveFilesFragment

                    // Use the open folder only when the files list shows this account.
                    var folderId = "root"
                    if (currentActivity.getCurrentScreen() == CloudStorageActivity.Screen.FILES_LIST &&
                        getEmail().equals(activeEmail, ignoreCase = true) &&
                        filesFragment != null
                    ) {
                        // A null current folder also falls back to "root".
                        folderId = filesFragment.getCurrentFolderId() ?: "root"
                    }

                    currentActivity.getUploadManager().startUpload(activityContext, getEmail(), folderId)
                }
            }
        }
            binding.btnAccountDetails.setOnClickListener {
            dismiss()
            cloudStorageActivity.showAccountDetails(getEmail())
        }
        binding.btnRenameConnection.setOnClickListener {
            dismiss()
            cloudStorageActivity.renameConnection(getEmail())
        }
        binding.btnHelp.setOnClickListener {
            dismiss()
            cloudStorageActivity.openHelp()
        }
            // The sheet is dismissed first, and showStorageInfoDialog then relies only on the
            // activity, which is why it falls back to activity contexts.
            binding.btnStorageInfo.setOnClickListener {
            dismiss()
            showStorageInfoDialog()
        }
        binding.btnManageStorage.setOnClickListener {
            dismiss()
            cloudStorageActivity.openStorageManagement(getEmail())
        }
        binding.btnAddAccount.setOnClickListener {
            dismiss()
            cloudStorageActivity.navigateTo(CloudStorageActivity.Screen.CHOOSE_PROVIDER)
        }
        binding.btnSettings.setOnClickListener {
            dismiss()
            cloudStorageActivity.navigateTo(CloudStorageActivity.Screen.SETTINGS)
        }
        // Like the other actions, sign-out happens after the sheet is dismissed and is handled by
        // the activity.
        binding.btnSignOut.setOnClickListener {
            dismiss()
            cloudStorageActivity.signOut(getEmail())
        }
    }

}
