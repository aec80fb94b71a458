/*
 * Shows a bottom sheet with three actions for the cloud storage screen: create a folder, create a
 * file, or upload a file. Each button runs its action and then dismisses the sheet. The two create
 * actions build a name-input dialog on the host CloudStorageActivity. On confirmation they launch
 * a coroutine in that activity's lifecycle scope, which fetches the active account and calls the
 * activity-scoped CloudStorageViewModel. Upload is handed to the DriveFilesFragment in the
 * fragment container, which is also where the target folder id is read from.
 */
package com.ixrovel.cloudstorage

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.ixrovel.cloudstorage.databinding.CreateMenuBottomSheetBinding
import kotlinx.coroutines.launch

class CreateMenuBottomSheetFragment : BottomSheetDialogFragment() {

    /**
     * Set in onCreateView and cleared in onDestroyView, so the sheet holds no views once its view
     * is destroyed.
     */
    private var binding: CreateMenuBottomSheetBinding? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CreateMenuBottomSheetBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = binding ?: return

        b.closeButton.setOnClickListener { dismiss() }

        // The dialog is shown before dismiss() and is built on the activity, not on this sheet, so
        // it stays open after the sheet closes.
        b.createFolderButton.setOnClickListener {
            showCreateFolderDialog()
            dismiss()
        }

        b.createFileButton.setOnClickListener {
            showCreateFileDialog()
            dismiss()
        }

        b.uploadFileButton.setOnClickListener {
            uploadFile()
            dismiss()
        }
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        (dialog as? BottomSheetDialog)?.apply {
            // Clears the sheet container's default background so the inflated layout's own
            // background shows through.
            findViewById<View>(com.google.android.material.R.id.design_bottom_sheet)?.setBackgroundColor(Color.TRANSPARENT)
            behavior.apply {
                // Opens fully expanded; skipCollapsed makes a downward drag hide the sheet instead
                // of stopping at the collapsed height.
                state = BottomSheetBehavior.STATE_EXPANDED
                skipCollapsed = true
            }
        }
    }

    fun showCreateFolderDialog() {
        val parent = activity as? CloudStorageActivity ?: return
        // The application context is kept because the confirmation toast fires after this sheet
        // has been dismissed, when its own context may no longer be attached.
        val ctx = context?.applicationContext ?: return
        // The folder is captured when the dialog opens, so navigating elsewhere before pressing OK
        // does not change the target. If no DriveFilesFragment is in the container, or it returns
        // null, the target falls back to "root".
        val currentFolderId = (parentFragmentManager.findFragmentById(R.id.fragment_container) as? DriveFilesFragment)
            ?.getCurrentFolderId() ?: "root"

        val dialogView = LayoutInflater.from(parent).inflate(R.layout.dialog_name_input, null)
        dialogView.findViewById<TextView>(R.id.dialog_title).setText(R.string.create_folder_title)
        dialogView.findViewById<TextView>(R.id.dialog_message).setText(R.string.create_folder_message)

        val editText = dialogView.findViewById<EditText>(R.id.dialog_input)
        editText.setText(R.string.default_folder_name)
        // Places the cursor after the prefilled default name.
        editText.setSelection(editText.text.length)
        val cancelBtn = dialogView.findViewById<TextView>(R.id.cancel_button)
        val okBtn = dialogView.findViewById<TextView>(R.id.ok_button)

        val dialog = AlertDialog.Builder(parent)
            .setView(dialogView)
            .create()

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        cancelBtn.setOnClickListener { dialog.dismiss() }

        okBtn.setOnClickListener {
            // The name is trimmed, so an input of only spaces counts as empty. In that case the
            // dialog stays open and shows a hint toast.
            val name = editText.text.toString().trim()
            if (name.isNotEmpty()) {
                // The dialog closes at once without waiting for the coroutine. If there is no
                // active account, the coroutine returns quietly with no toast.
                parent.lifecycleScope.launch {
                    val account = parent.cloudAccountManager.getActiveAccount() ?: return@launch
                    // ViewModelProvider keyed on the activity returns the same view model instance
                    // that other screens of that activity use.
                    ViewModelProvider(parent).get(CloudStorageViewModel::class.java)
                        .createFolder(ctx, account, name, currentFolderId)
                    Toast.makeText(ctx, R.string.folder_created, Toast.LENGTH_SHORT).show()
                }
                dialog.dismiss()
            } else {
                Toast.makeText(parent, R.string.enter_folder_name, Toast.LENGTH_SHORT).show()
            }
        }

        dialog.show()
    }

    /**
     * Follows the same flow as showCreateFolderDialog, but uses the file strings and calls
     * createFile instead of createFolder.
     */
    fun showCreateFileDialog() {
        val parent = activity as? CloudStorageActivity ?: return
        val ctx = context?.applicationContext ?: return
        val currentFolderId = (parentFragmentManager.findFragmentById(R.id.fragment_container) as? DriveFilesFragment)
            ?.getCurrentFolderId() ?: "root"

        val dialogView = LayoutInflater.from(parent).inflate(R.layout.dialog_name_input, null)
        dialogView.findViewById<TextView>(R.id.dialog_title).setText(R.string.create_file_title)
        dialogView.findViewById<TextView>(R.id.dialog_message).setText(R.string.create_file_message)

        val editText = dialogView.findViewById<EditText>(R.id.dialog_input)
        editText.setText(R.string.default_file_name)
        editText.setSelection(editText.text.length)
        val cancelBtn = dialogView.findViewById<TextView>(R.id.cancel_button)
        val okBtn = dialogView.findViewById<TextView>(R.id.ok_button)

        val dialog = AlertDialog.Builder(parent)
            .setView(dialogView)
            .create()

        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        cancelBtn.setOnClickListener { dialog.dismiss() }

        okBtn.setOnClickListener {
            val name = editText.text.toString().trim()
            if (name.isNotEmpty()) {
                parent.lifecycleScope.launch {
                    val account = parent.cloudAccountManager.getActiveAccount() ?: return@launch
                    ViewModelProvider(parent).get(CloudStorageViewModel::class.java)
                        .createFile(ctx, account, name, currentFolderId)
                    Toast.makeText(ctx, R.string.file_created, Toast.LENGTH_SHORT).show()
                }
                dialog.dismiss()
            } else {
                Toast.makeText(parent, R.string.enter_file_name, Toast.LENGTH_SHORT).show()
            }
        }

        dialog.show()
    }

    fun uploadFile() {
        val filesFragment = parentFragmentManager.findFragmentById(R.id.fragment_container) as? DriveFilesFragment
        // Without the files fragment there is no picker to launch. The toast is shown only if this
        // sheet is still attached to a context.
        if (filesFragment == null) {
            context?.let { Toast.makeText(it, R.string.files_not_ready, Toast.LENGTH_SHORT).show() }
            return
        }
        (activity as? CloudStorageActivity)?.logEvent("cloud_storage_upload_file_clicked")
        filesFragment.launchFilePicker()
    }
}
