/*
 * Lists the user's documents and adds a password to the chosen PDF. The document list comes from a
 * DocsViewModel tied to the host DashboardActivity. A loading dialog is shown when the view is
 * created and closed when the list arrives. Picking an unencrypted, readable file asks for a
 * password. An encrypted copy is then written on the IO dispatcher and made known to the media
 * store, and the original is deleted. The new file opens in a viewer; when that viewer returns any
 * result, the fragment goes back. Files that are already encrypted or cannot be read are refused
 * with a toast, and the selection is cleared.
 */
package com.torvefen.docskanner.ui

import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import app.core.LoadingDialog
import pdf.PdfEncryptor
import app.ui.injection.PasswordDialog
import app.viewbinding.DocsGridBinding
import com.example.resources.R
import com.example.resources.ThemeUtils
import com.example.resources.deleteMediaFile
import com.example.resources.scanMediaFiles
import com.example.resources.withMainContext
import com.itextpdf.text.DocumentException
import com.itextpdf.text.pdf.PdfReader
import com.torvefen.docskanner.DocsViewModel
import com.torvefen.docskanner.ui.dashboard.DashboardActivity
import com.torvefen.docskanner.ui.dashboard.fragment.DashboardFragment
import com.torvefen.docskanner.ui.views.docs.DocModel
import docs.adapters.DocSelectionAdapter
import docs.adapters.hide
import docs.adapters.show
import java.io.File
import java.io.IOException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class ProtectPdfFragment : Fragment() {

    /**
     * Stays null unless the host is a DashboardActivity; the safe calls in onViewCreated then do
     * nothing.
     */
    private var viewModel: DocsViewModel? = null
    /**
     * showDialog can skip assigning this, so dismissDialog checks isInitialized before using it.
     */
    private lateinit var dialog: LoadingDialog
    private var adapter: DocSelectionAdapter? = null
    private val binding: DocsGridBinding by lazy {
        DocsGridBinding.inflate(layoutInflater)
    }

    private var docs = ArrayList<DocModel>()
    /**
     * Registered in a property initializer, so registration happens while the fragment is
     * constructed. The result code is ignored, and any return from the launched screen goes back.
     */
    val resultLauncher = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult(),
    ) {
        activity?.onBackPressed()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        if (activity != null && activity is DashboardActivity) {
            viewModel = ViewModelProvider(activity as DashboardActivity).get(
                DocsViewModel::class.java,
            )
        }
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        showDialog()

        // The fetch is started before observing, and every later emission of distinctDocs is
        // handled again by this observer.
        viewModel?.fetchDocs(activity as DashboardActivity)
        viewModel?.distinctDocs?.observe(viewLifecycleOwner) {
            // A non-empty list replaces docs and rebuilds the adapter. A null or empty list shows
            // the no-PDF view and hides the list.
            if (!it.isNullOrEmpty()) {
                docs = it as ArrayList<DocModel>
                dismissDialog()
                setupAdapter()
            } else {
                binding.noPdfFound.show()
                binding.mergepdfRv.hide()
                dismissDialog()
            }
        }

        binding.iconView.setOnClickListener {
            activity?.onBackPressed()
        }
    }

    private fun dismissDialog() {
        if (ThemeUtils.isActivityAlive(activity)) {
            if (::dialog.isInitialized && dialog.isShowing) {
                dialog.dismiss()
            }
        }
    }

    private fun setupAdapter() {
        context?.let {
            // Tapping a document goes straight into the password flow for that document.
            adapter = DocSelectionAdapter(it, docs) { file ->
                showNameDialog(file)
            }
        } ?: run {
            // Without a context the adapter is cleared, so the list shows nothing.
            adapter = null
        }
        binding.mergepdfRv.adapter = adapter
    }

    private fun showDialog() {
        // Any exception while creating or showing the dialog is swallowed, so view setup carries
        // on without it.
        try {
            if (ThemeUtils.isActivityAlive(activity)) {
                dialog = LoadingDialog(requireActivity())
                dialog.run {
                    setCancelable(true)
                    setCanceledOnTouchOutside(true)
                    show()
                }
            }
        } catch (e: Exception) {
        }
    }

    fun showNameDialog(file: DocModel) {
        val pdfEncryptor = PdfEncryptor(activity)

        // Only files that open and report no encryption go on to the password prompt.
        if (!isPdfEncrypted(file.path)) {
            requestPassword { password ->
                lifecycleScope.launch {
                    try {
                        // encrypt runs off the main thread and returns the path of the new file,
                        // which is used for scanning and for the viewer.
                        val path = withContext(Dispatchers.IO) {
                            pdfEncryptor.encrypt(file.path, password)
                        }

                        withMainContext {
                            // Before Android Q the file is announced with a scan broadcast; from Q
                            // on it goes through scanMediaFiles.
                            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) scanFile(File(path))
                            else context?.let { scanMediaFiles(it, arrayOf(path), arrayOf(""))
                            }

                            // Remove the original, unprotected document.
                            try {
                                // Any failure while deleting, even an Error, is ignored, so a
                                // leftover original does not stop the viewer from opening.
                                File(file.path).delete()
                                val uri = MediaStore.Files.getContentUri("external")
                                deleteMediaFile(context, file.path, uri)
                            } catch (e: Exception) {
                            } catch (e: Error) {
                            }
                        }

                        // Passing resultLauncher means the fragment goes back when the viewer
                        // closes.
                        DashboardFragment.openPdfViewer(File(path), resultLauncher)

                    } catch (e: IOException) {
                        // Only IOException and DocumentException get this toast; other exceptions
                        // are not caught here.
                        Toast.makeText(activity, "Cannot add password", Toast.LENGTH_LONG)
                            .show()
                    } catch (e: DocumentException) {
                        Toast.makeText(activity, "Cannot add password", Toast.LENGTH_LONG)
                            .show()
                    }
                }
            }
        } else {
            // An already encrypted file is refused, and its selection is cleared.
            adapter?.clearSelection()
            Toast.makeText(context, getString(R.string.E0), Toast.LENGTH_SHORT)
                .show()
        }
    }

    private fun scanFile(file: File) {
        // runCatching discards any failure in building or sending the broadcast.
        runCatching {
            val mediaScanIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE)
            mediaScanIntent.data = Uri.fromFile(file)
            context?.sendBroadcast(mediaScanIntent)
        }
    }

    /**
     * If the constructor throws, pdfReader stays null and close is skipped. For example, a missing
     * path gives an IOException and returns true, so the file is refused as already protected.
     * Exceptions other than IOException propagate.
     */
    private fun isPdfEncrypted(filePath: String): Boolean {
        var isEncrypted: Boolean
        var pdfReader: PdfReader? = null

        // A file that cannot be read is treated as encrypted.
        try {
            pdfReader = PdfReader(filePath)
            isEncrypted = pdfReader.isEncrypted()
        } catch (e: IOException) {
            isEncrypted = true
        } finally {
            pdfReader?.close()
        }

        return isEncrypted
    }

    /**
     * An empty password or a cancelled dialog clears the selection. A non-empty one goes to
     * callback, and a null callback does nothing.
     */
    fun requestPassword(callback: ((String) -> Unit)?) {
        PasswordDialog(
            activity = requireActivity() as DashboardActivity,
            callback = { password ->

                if (password.isEmpty()) {
                    adapter?.clearSelection()
                } else {
                    callback?.invoke(password)
                }
            },
        ).apply {
            setOnCancelListener {
                adapter?.clearSelection()
            }
        }.show()
    }
}
