/*
 * Shows a bottom-sheet menu of actions for one cloud file and carries them out. newInstance packs
 * the file's fields into the fragment arguments, and onCreate rebuilds a CloudFile from them, so
 * the file survives fragment recreation. onViewCreated then fills the header and wires each
 * button. Copy and cut hand the file to the activity-scoped CloudStorageViewModel, rename and
 * delete go through the same view model after a dialog, download calls GoogleDriveRepository
 * directly, and open and share start viewers or intents. Work that must outlive the sheet runs in
 * the activity's lifecycleScope with the application context, because the sheet dismisses itself
 * as soon as an action starts.
 */
package com.ixrovel.cloudstorage

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.auth.UserRecoverableAuthException
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import cloudstorage.ui.CloudFile
import cloudstorage.ui.showDialog
import com.ixrovel.cloudstorage.databinding.BottomSheetFileMenuBinding
import kotlinx.coroutines.launch
import java.util.Locale

class FileMenuBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Backing field for the view binding, set in onCreateView and cleared in onDestroyView so the
     * fragment keeps no views after they are destroyed; the binding getter throws if read outside
     * that window.
     */
    private var _binding: BottomSheetFileMenuBinding? = null
    private val binding get() = _binding!!
    /**
     * Rebuilt from the arguments in onCreate, and every later method reads it, so none of them may
     * run before onCreate.
     */
    private lateinit var cloudFile: CloudFile

    companion object {
        /**
         * A Bundle long cannot hold null, so a null modified time is stored as 0 and onCreate
         * turns any value that is not positive back into null; for example a file with no modified
         * time round-trips as 0L and comes back as null.
         */
        fun newInstance(file: CloudFile): FileMenuBottomSheetFragment {
            val fragment = FileMenuBottomSheetFragment()
            val args = Bundle()
            args.putString("id", file.id)
            args.putString("folder", file.folder)
            args.putString("name", file.name)
            args.putLong("size", file.sizeBytes)
            args.putString("mime", file.mimeType)
            args.putLong("modified", file.modifiedTimeMillis ?: 0L)
            fragment.arguments = args
            return fragment
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requireArguments throws if the fragment was built without arguments; missing strings
        // become empty strings and a missing size reads as 0, which onViewCreated shows as an
        // unknown size.
        val args = requireArguments()
        cloudFile = CloudFile(
            id = args.getString("id").orEmpty(),
            folder = args.getString("folder").orEmpty(),
            name = args.getString("name").orEmpty(),
            sizeBytes = args.getLong("size"),
            mimeType = args.getString("mime").orEmpty(),
            modifiedTimeMillis = args.getLong("modified").takeIf { it > 0 }
        )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = BottomSheetFileMenuBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        _binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Clears the sheet container's background so the layout's own background shows; this runs
        // in onStart because the dialog and its views exist only by then.
        dialog?.findViewById<FrameLayout>(com.google.android.material.R.id.design_bottom_sheet)?.background = ColorDrawable(Color.TRANSPARENT)
        (dialog as? BottomSheetDialog)?.behavior?.apply {
            state = BottomSheetBehavior.STATE_EXPANDED
            skipCollapsed = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Each early return leaves every button unwired, which is what happens when the host is
        // not a CloudStorageActivity, since copy, cut and the other actions need its account
        // manager.
        val binding = _binding ?: return
        val activity = activity as? CloudStorageActivity ?: return
        val context = context ?: return

        // Computed once and reused by the details dialog so both show the same text; a size of 0
        // or less, including the 0 from missing arguments, shows the unknown-size string.
        val fileSizeStr = if (cloudFile.sizeBytes > 0) CloudFileAdapter.formatFileSize(cloudFile.sizeBytes) else getString(R.string.unknown_size)

        binding.fileInfoText.text = getString(R.string.file_name_with_size, cloudFile.name, fileSizeStr)
        setFileIcon(binding)

        binding.closeButton.setOnClickListener { dismiss() }

        // isApk checks the name suffix and isApkMime the MIME type, and either one hides sharing;
        // for example a file named app.apk with a generic MIME type still gets no share button.
        val isFolder = cloudFile.mimeType.equals("application/vnd.google-apps.folder", ignoreCase = true)
        val isApk = cloudFile.name.isApkFile()
        val isApkMime = cloudFile.mimeType.equals("application/vnd.android.package-archive", ignoreCase = true)
        val isApkOrPackage = isApk || isApkMime

        // Folders cannot be downloaded, executable or package files cannot be shared
        binding.downloadButton.visibility = if (isFolder) View.GONE else View.VISIBLE
        binding.shareButton.visibility = if (isApkOrPackage) View.GONE else View.VISIBLE

        binding.openButton.setOnClickListener {
            openFile()
            dismiss()
        }

        binding.copyButton.setOnClickListener {
            // The view model is obtained from the activity's store, so the clipboard it holds
            // lives on after this sheet is gone.
            val cloudViewModel = ViewModelProvider(activity).get(CloudStorageViewModel::class.java)
            viewLifecycleOwner.lifecycleScope.launch {
                val accountId = activity.cloudAccountManager.getActiveAccount()
                // The boolean tells copy (true) from cut (false, as the cut button passes); the
                // account id comes from getActiveAccount and may be null.
                cloudViewModel.setClipboardFile(cloudFile, true, accountId)
                Toast.makeText(context, getString(R.string.file_copied, cloudFile.name), Toast.LENGTH_SHORT).show()
                dismiss()
            }
        }

        binding.cutButton.setOnClickListener {
            val cloudViewModel = ViewModelProvider(activity).get(CloudStorageViewModel::class.java)
            viewLifecycleOwner.lifecycleScope.launch {
                val accountId = activity.cloudAccountManager.getActiveAccount()
                cloudViewModel.setClipboardFile(cloudFile, false, accountId)
                Toast.makeText(context, getString(R.string.file_cut, cloudFile.name), Toast.LENGTH_SHORT).show()
                dismiss()
            }
        }

        binding.shareButton.setOnClickListener {
            shareFile()
            dismiss()
        }

        binding.renameButton.setOnClickListener {
            showRenameDialog()
            dismiss()
        }

        binding.downloadButton.setOnClickListener {
            queueDownload()
            dismiss()
        }

        binding.detailsButton.setOnClickListener {
            showDetails(fileSizeStr)
            dismiss()
        }

        binding.deleteButton.setOnClickListener {
            showFileDeleteConfirmDialog()
            dismiss()
        }
    }

    /**
     * Takes the first match among folder MIME type, video/ prefix, audio/ prefix and a .pdf name
     * suffix, else the generic icon; for example MIME audio/mpeg gets the audio icon, and a file
     * named report.PDF with MIME application/octet-stream gets the PDF icon because the suffix
     * test ignores case.
     */
    fun setFileIcon(binding: BottomSheetFileMenuBinding) {
        val iconRes: Int
        val bgColor: String
        when {
            cloudFile.mimeType.equals("application/vnd.google-apps.folder", ignoreCase = true) -> {
                iconRes = R.drawable.ic_folder
                bgColor = "#FFF8E1"
            }
            cloudFile.mimeType.startsWith("video/", ignoreCase = true) -> {
                iconRes = R.drawable.ic_video
                bgColor = "#F1EDFF"
            }
            cloudFile.mimeType.startsWith("audio/", ignoreCase = true) -> {
                iconRes = R.drawable.ic_audio
                bgColor = "#E5F8F3"
            }
            cloudFile.name.endsWith(".pdf", ignoreCase = true) -> {
                iconRes = R.drawable.ic_pdf
                bgColor = "#FFF0F1"
            }
            else -> {
                iconRes = R.drawable.ic_file
                bgColor = "#EAF6FE"
            }
        }
        applyIcon(binding, iconRes, bgColor)
    }

    /**
     * The color string goes through Color.parseColor, which throws IllegalArgumentException for a
     * malformed value, so callers must pass a well-formed hex color.
     */
    fun applyIcon(currentBinding: BottomSheetFileMenuBinding, icon: Int, color: String) {
        currentBinding.fileIcon.setImageResource(icon)
        currentBinding.iconCard.setCardBackgroundColor(Color.parseColor(color))
    }

    /**
     * Shares a text message holding a Drive web link built from the file id, not the file
     * contents, so the receiver needs its own access to the file to open it.
     */
    fun shareFile() {
        val activity = activity ?: return
        val intent = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_SUBJECT, cloudFile.name)
            putExtra(Intent.EXTRA_TEXT, getString(R.string.share_file_text, cloudFile.name, "https://drive.google.com/file/d/${cloudFile.id}/view"))
        }
        activity.startActivity(Intent.createChooser(intent, getString(R.string.share_file_chooser_title)))
    }

    /**
     * Runs in the activity's scope with the application context so the download and its result
     * toasts carry on after this sheet is dismissed.
     */
    fun queueDownload() {
        val activity = activity as? CloudStorageActivity ?: return
        val appContext = context?.applicationContext ?: return

        activity.lifecycleScope.launch {
            val accountId = activity.cloudAccountManager.getActiveAccount()
            // A null or empty account stops here, before the download-started toast is shown.
            if (accountId.isNullOrEmpty()) {
                Toast.makeText(appContext, R.string.no_account_signed_in, Toast.LENGTH_SHORT).show()
                return@launch
            }
            Toast.makeText(appContext, R.string.download_started, Toast.LENGTH_SHORT).show()

            val repository = GoogleDriveRepository()
            // The outcome is a Kotlin Result, so a failure arrives as its exception rather than
            // being thrown here.
            val result = repository.downloadFileToDownloads(appContext, accountId, cloudFile)

            if (result.isSuccess) {
                Toast.makeText(appContext, R.string.download_completed, Toast.LENGTH_SHORT).show()
            } else {
                val exception = result.exceptionOrNull()
                // A UserRecoverableAuthException means the user must grant Drive access; its
                // intent goes to the activity so the consent screen can be shown, and without an
                // intent only a permission error toast appears.
                if (exception is UserRecoverableAuthException) {
                    val consentIntent = exception.intent
                    if (consentIntent != null) {
                        activity.launchAuthRecovery(consentIntent)
                    } else {
                        Toast.makeText(appContext, R.string.drive_permission_error, Toast.LENGTH_LONG).show()
                    }
                } else {
                    Toast.makeText(appContext, R.string.download_failed, Toast.LENGTH_LONG).show()
                }
            }
        }
        dismiss()
    }

    /**
     * Matches on the lowercased name suffix, so X.APK and libfoo.so both count; the result feeds
     * the share button's visibility.
     */
    fun String.isApkFile(): Boolean {
        val name = lowercase()
        return name.endsWith(".so") || name.endsWith(".apk") || name.endsWith(".dex") ||
                name.endsWith(".jar") || name.endsWith(".aab")
    }

    /**
     * Suffix test on the lowercased name, used by openFile when the MIME type does not start with
     * image/.
     */
    fun String.isImageFile(): Boolean {
        val name = lowercase()
        return name.endsWith(".jpg") || name.endsWith(".jpeg") || name.endsWith(".png") ||
                name.endsWith(".gif") || name.endsWith(".webp") || name.endsWith(".bmp") ||
                name.endsWith(".heic") || name.endsWith(".svg")
    }

    /**
     * Suffix test on the lowercased name, used by openFile when the MIME type does not start with
     * audio/.
     */
    private fun String.isAudioFile(): Boolean {
        val name = lowercase()
        return name.endsWith(".mp3") || name.endsWith(".wav") || name.endsWith(".aac") ||
                name.endsWith(".m4a") || name.endsWith(".flac") || name.endsWith(".ogg")
    }

    /**
     * Branch order decides the viewer: folder, then image, then audio, then everything else; for
     * example a file named song.mp3 with MIME application/octet-stream fails both image tests and
     * opens in the audio player.
     */
    fun openFile() {
        val activity = activity as? CloudStorageActivity ?: return
        val fileFragment = parentFragmentManager.findFragmentById(R.id.fragment_container) as? DriveFilesFragment

        when {
            cloudFile.mimeType.equals("application/vnd.google-apps.folder", true) -> {
                // Folder navigation is handed to the DriveFilesFragment in the container; if
                // another fragment is there, the ?. call skips navigation and the tap only closes
                // the sheet.
                fileFragment?.onFolderNavigationClicked(cloudFile.id, cloudFile.name)
            }

            cloudFile.mimeType.startsWith("image/", true) || cloudFile.name.isImageFile() -> {
                showDialog(CloudImageViewerDialogFragment.newInstance(cloudFile.id, cloudFile.name), "cloud_image_viewer")
            }

            cloudFile.mimeType.startsWith("audio/", true) || cloudFile.name.isAudioFile() -> {
                showDialog(CloudAudioPlayerBottomSheetFragment.newInstance(cloudFile.id, cloudFile.name), "cloud_audio_player")
            }

            else -> {
                try {

                    // Any other type opens the Drive web page for the file id in whatever app
                    // handles it; startActivity throws ActivityNotFoundException when no app does,
                    // and the catch turns that into a toast.
                    val intent = Intent(Intent.ACTION_VIEW).apply {
                        data = Uri.parse("https://drive.google.com/file/d/${cloudFile.id}/view")
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    }
                    startActivity(intent)
                } catch (e: Exception) {
                    context?.applicationContext?.let {
                        Toast.makeText(it, R.string.open_file_failed, Toast.LENGTH_SHORT).show()
                    }
                }
            }
        }
    }

    /**
     * Rows are added as name, size, type, folder and then modified, with a divider between each
     * pair; the size text is the one computed in onViewCreated so it matches the header.
     */
    fun showDetails(fileSizeStr: String) {
        if (activity == null) return
        val context = context ?: return

        val dialogView = LayoutInflater.from(context).inflate(R.layout.dialog_file_details, null)
        val titleTV = dialogView.findViewById<TextView>(R.id.dialog_title)
        val detailsContainer = dialogView.findViewById<LinearLayout>(R.id.details_container)
        val closeBtn = dialogView.findViewById<TextView>(R.id.close_button)

        titleTV.text = getString(R.string.file_details)

        addDetailRow(detailsContainer, getString(R.string.label_name), cloudFile.name)
        addDivider(detailsContainer)

        addDetailRow(detailsContainer, getString(R.string.label_size), fileSizeStr)
        addDivider(detailsContainer)

        addDetailRow(detailsContainer, getString(R.string.label_type), cloudFile.mimeType)
        addDivider(detailsContainer)

        addDetailRow(detailsContainer, getString(R.string.label_folder), cloudFile.folder)

        // The modified row and the divider before it appear only for a positive timestamp, so no
        // divider ever trails the last row; with 0 or null nothing follows the folder row.
        cloudFile.modifiedTimeMillis?.takeIf { it > 0 }?.let {
            addDivider(detailsContainer)
            // Formats in the device locale and default time zone with a 24-hour clock.
            val dateFormatter = java.text.SimpleDateFormat("d MMMM yyyy, HH:mm", Locale.getDefault())
            val dateString = dateFormatter.format(java.util.Date(it))
            addDetailRow(detailsContainer, getString(R.string.label_modified), dateString)
        }

        val dialog = AlertDialog.Builder(context).setView(dialogView).create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        closeBtn.setOnClickListener { dialog.dismiss() }
        dialog.show()
    }

    /**
     * Label and value share the row width by weights 1.2 and 2.0 over a zero base width, so the
     * value column gets 2.0 / 3.2, about 62 percent; the 8 dp vertical margins are converted with
     * the display density, giving 16 px each at density 2.0.
     */
    fun addDetailRow(container: LinearLayout, label: String, value: String) {
        val context = container.context
        val row = LinearLayout(context).apply {
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            ).apply {
                val margin = (8 * context.resources.displayMetrics.density).toInt()
                topMargin = margin
                bottomMargin = margin
            }
            orientation = LinearLayout.HORIZONTAL
        }

        val labelTV = TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1.2f)
            text = label
            setTextColor(Color.parseColor("#757575"))
            textSize = 14f
            typeface = Typeface.create("sans-serif", Typeface.NORMAL)
        }

        val valueTV = TextView(context).apply {
            layoutParams = LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 2.0f)
            text = value
            setTextColor(Color.parseColor("#212121"))
            textSize = 14f
            typeface = Typeface.create("sans-serif-medium", Typeface.NORMAL)
        }

        row.addView(labelTV)
        row.addView(valueTV)
        container.addView(row)
    }

    private fun addDivider(container: LinearLayout) {
        val context = container.context
        val divider = View(context).apply {
            // The height is 1 dp truncated to whole pixels by toInt, so at density 0.75 it comes
            // out as 0 px.
            layoutParams = LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                (1 * context.resources.displayMetrics.density).toInt()
            )
            setBackgroundColor(Color.parseColor("#EEEEEE"))
        }
        container.addView(divider)
    }

    /**
     * The account and the current folder are read when confirm is tapped, not when the dialog
     * opens; the folder id falls back to root when the file list fragment is absent or returns
     * null, and goes to renameFile with the new name.
     */
    fun showRenameDialog() {
        val activity = activity as? CloudStorageActivity ?: return
        val appContext = context?.applicationContext ?: return
        val fileFragment = parentFragmentManager.findFragmentById(R.id.fragment_container) as? DriveFilesFragment

        val context = context ?: return
        val root = LayoutInflater.from(context).inflate(R.layout.dialog_rename_file, null, false)

        val titleText = root.findViewById<TextView>(R.id.dialog_title)
        val mainText = root.findViewById<TextView>(R.id.rename_message)
        val nameInput = root.findViewById<EditText>(R.id.name_input)
        val cancelBtn = root.findViewById<TextView>(R.id.cancel_button)
        val confirmBtn = root.findViewById<TextView>(R.id.rename_button)

        titleText.setText(R.string.rename_file)
        mainText.setText(R.string.rename_file_message)
        nameInput.setText(cloudFile.name)
        // Puts the cursor after the last character so typing continues at the end of the current
        // name.
        nameInput.setSelection(nameInput.text.length)

        val dialog = AlertDialog.Builder(context).setView(root).create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        cancelBtn.setOnClickListener { dialog.dismiss() }

        confirmBtn.setOnClickListener {
            // Surrounding whitespace is trimmed, and a name that is empty after trimming keeps the
            // dialog open and shows a toast instead.
            val newName = nameInput.text.toString().trim()
            if (newName.isNotEmpty()) {
                activity.lifecycleScope.launch {
                    val accountId = activity.cloudAccountManager.getActiveAccount()
                    val currentFolderId = fileFragment?.getCurrentFolderId() ?: "root"

                    // With no active account nothing is renamed and no toast is shown.
                    if (accountId != null) {
                        val cloudViewModel = ViewModelProvider(activity).get(CloudStorageViewModel::class.java)
                        cloudViewModel.renameFile(appContext, accountId, cloudFile.id, newName, currentFolderId)
                        Toast.makeText(appContext, R.string.file_renamed, Toast.LENGTH_SHORT).show()
                    }
                }
                dialog.dismiss()
            } else {
                Toast.makeText(activity, R.string.rename_empty_name, Toast.LENGTH_SHORT).show()
            }
        }
        dialog.show()
    }

    /**
     * Asks for confirmation before deleting; the deletion runs in the activity's scope with the
     * application context because the dialog is dismissed right after the coroutine starts.
     */
    fun showFileDeleteConfirmDialog() {
        val activity = activity as? CloudStorageActivity ?: return
        val appContext = context?.applicationContext ?: return
        val fileFragment = parentFragmentManager.findFragmentById(R.id.fragment_container) as? DriveFilesFragment
        val context = context ?: return

        val root = LayoutInflater.from(context).inflate(R.layout.dialog_delete_file, null, false)

        val titleText = root.findViewById<TextView>(R.id.dialog_title)
        val mainText = root.findViewById<TextView>(R.id.delete_message)
        val cancelBtn = root.findViewById<TextView>(R.id.cancel_button)
        val deleteBtn = root.findViewById<TextView>(R.id.delete_button)

        titleText.text = getString(R.string.delete_file)
        mainText.text = getString(R.string.delete_file_message, cloudFile.name)
        deleteBtn.text = getString(R.string.delete_file)

        val dialog = AlertDialog.Builder(context).setView(root).create()
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        cancelBtn.setOnClickListener { dialog.dismiss() }
        deleteBtn.setOnClickListener {
            activity.lifecycleScope.launch {
                val accountId = activity.cloudAccountManager.getActiveAccount()
                // The folder id falls back to root when the file list fragment is absent or
                // returns null, and is passed to deleteFile together with the file id.
                val currentFolderId = fileFragment?.getCurrentFolderId() ?: "root"
                // With no active account nothing is deleted and no toast is shown.
                if (accountId != null) {
                    val cloudViewModel = ViewModelProvider(activity).get(CloudStorageViewModel::class.java)
                    cloudViewModel.deleteFile(appContext, accountId, cloudFile.id, currentFolderId)
                    Toast.makeText(appContext, R.string.file_deleted, Toast.LENGTH_SHORT).show()
                }
            }
            dialog.dismiss()
        }
        dialog.show()
    }
}
