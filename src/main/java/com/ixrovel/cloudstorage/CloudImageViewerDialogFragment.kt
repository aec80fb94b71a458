/*
 * Shows one Drive file as a full-screen image inside a dialog. newInstance stores the file id and
 * name in the arguments, and onCreate copies them into fields. onViewCreated then shows the name,
 * wires the close button and calls loadImageFromDrive. That method checks for an active account
 * and downloads and decodes the file on the IO dispatcher. Back on the main thread, it hides the
 * progress view and either shows the bitmap or shows a toast and dismisses. onStart stretches the
 * window to full screen on black.
 */
package com.ixrovel.cloudstorage

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.DriveScopes
import com.ixrovel.cloudstorage.databinding.CloudImageViewerBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.util.Collections

/**
 * Full-screen image viewer that loads and decodes a Drive image off the main thread.
 */
class CloudImageViewerDialogFragment : DialogFragment() {

    /**
     * Non-null only while the view exists; cleared in onDestroyView.
     */
    private var binding: CloudImageViewerBinding? = null
    private var fileId = ""
    private var fileName = ""

    companion object {
        private const val ARG_FILE_ID = "arg_file_id"
        private const val ARG_FILE_NAME = "arg_file_name"

        /**
         * Values go into arguments rather than fields, so a fragment the system recreates still
         * gets them back in onCreate.
         */
        fun newInstance(fileId: String, fileName: String) =
            CloudImageViewerDialogFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_FILE_ID, fileId)
                    putString(ARG_FILE_NAME, fileName)
                }
            }
    }

    /**
     * Must run after the view is created, because viewLifecycleOwner throws before then; with no
     * binding it returns without loading.
     */
    fun loadImageFromDrive(act: CloudStorageActivity, ctx: Context) {
        val b = binding ?: return

        val fragment = this
        viewLifecycleOwner.lifecycleScope.launch {
            try {
                val account = act.cloudAccountManager.getActiveAccount()
                // A null or empty account ends the load with a toast and dismissal, before any
                // network work.
                if (account.isNullOrEmpty()) {
                    Toast.makeText(ctx, R.string.no_active_account, Toast.LENGTH_SHORT).show()
                    fragment.dismiss()
                    return@launch
                }

                val bitmap = withContext(Dispatchers.IO) {
                    // Any failure in building the credential, the request or the download becomes
                    // null, so it takes the same path as a stream that decodeStream cannot turn
                    // into a bitmap.
                    runCatching {
                        // The credential is limited to the DRIVE_FILE scope and bound to the
                        // active account name.
                        val credential = GoogleAccountCredential.usingOAuth2(
                            ctx.applicationContext,
                            Collections.singleton(DriveScopes.DRIVE_FILE)
                        ).apply { selectedAccountName = account }

                        val drive = Drive.Builder(
                            NetHttpTransport(),
                            GsonFactory.getDefaultInstance(),
                            credential
                        ).setApplicationName("Example Drive Viewer").setRootUrl(CloudStorageConfig.driveRootUrl).build()

                        // The file content is streamed, and use closes the stream once decoding
                        // finishes, whether or not it succeeds.
                        drive.files().get(fragment.fileId)
                            .executeMediaAsInputStream()
                            .use { BitmapFactory.decodeStream(it) }
                    }.getOrNull()
                }

                // After the IO suspension the dialog may already be dismissed or its view gone, so
                // the UI is touched only when both checks pass.
                if (fragment.isAdded && fragment.binding != null) {
                    b.progress.visibility = View.GONE
                    if (bitmap != null) {
                        b.imageView.setImageBitmap(bitmap)
                    } else {
                        Toast.makeText(ctx, R.string.image_load_failed, Toast.LENGTH_SHORT).show()
                        fragment.dismiss()
                    }
                }
            } catch (e: Exception) {
                if (fragment.isAdded && fragment.binding != null) {
                    b.progress.visibility = View.GONE
                    Toast.makeText(ctx, R.string.image_load_failed, Toast.LENGTH_SHORT).show()
                    fragment.dismiss()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing argument becomes an empty string, not null.
        fileId = arguments?.getString(ARG_FILE_ID).orEmpty()
        fileName = arguments?.getString(ARG_FILE_NAME).orEmpty()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = CloudImageViewerBinding.inflate(inflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Any failure while resizing the window is ignored, and a null dialog skips the resize.
        runCatching {
            dialog?.window?.apply {
                setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
                setBackgroundDrawable(ColorDrawable(Color.BLACK))
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = binding ?: return
        val act = activity as? CloudStorageActivity ?: return
        // loadImageFromDrive receives the application context and uses it for its toasts and the
        // credential.
        val ctx = context?.applicationContext ?: return

        b.fileNameText.text = fileName
        b.closeButton.setOnClickListener { dismiss() }

        loadImageFromDrive(act, ctx)
    }
}
