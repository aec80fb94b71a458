/*
 * Copies each selected video to a file named after the entry in the same folder and wraps each
 * copy in a FileProvider content URI. All the URIs then go out in one SEND_MULTIPLE intent with
 * read permission granted. Each copy's path goes into the fragment's tempFiles, and the shared
 * counter and progress dialog advance once per file. Afterwards, on both success and failure,
 * action mode is turned off on the main thread.
 */
package com.beldarex.hiderx.fragments

import android.content.Intent
import android.net.Uri
import android.util.Log
import androidx.core.content.FileProvider
import app.core.ProgressDialogHelper
import com.example.resources.R
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun shareSelectedVideo(
    fragment: HiddenVideosFragment,
    count: Ref.IntRef,
    progressDialogHelper: Ref.ObjectRef<ProgressDialogHelper>,
    target: Int
) {
    // Any exception ends the whole share, so the intent is not sent; the dialog and action mode
    // are reset below.
    runCatching {

        // Holds one content URI per copied file. It stays empty if the fragment has no context on
        // every iteration.
        val filesMayTobeShared = ArrayList<Uri>()

        for (mFile in fragment.selectedVideos) {
            val destination = File(
                mFile.path.substringBeforeLast("/") + "/" + mFile.name
            )

            val inns = FileInputStream(File(mFile.path))
            val out = try { FileOutputStream(destination, false) } catch (e: Throwable) { inns.close(); throw e }
            val buf = ByteArray(1024)
            try {
                var len: Int
                // Copies in 1024-byte chunks. The loop ends when read returns -1 at the end of the
                // stream.
                while ((inns.read(buf).also { len = it }) > 0) {
                    out.write(buf, 0, len)
                }

            } finally {
                //Close the streams
                inns.close()
                out.close()
            }
            // With no context the copy is still written, but it is not shared, not recorded in
            // tempFiles and not counted.
            fragment.context?.let {
                val apkURI = FileProvider
                    .getUriForFile(
                        fragment.requireContext(), fragment.getString(R.string.file_provider_authority), destination.absoluteFile
                    )

                filesMayTobeShared.add(apkURI)
                fragment.tempFiles.add(destination.absolutePath)
                progressDialogHelper.element.setProgressAndTarget(++count.element, target)

            }

        }

        // The intent is only sent when at least one URI was built. The dialog is dismissed only
        // while the host activity is neither finishing nor destroyed.
        if (filesMayTobeShared.isNotEmpty()) {
            if (fragment.activity != null && !fragment.requireActivity().isFinishing && !fragment.requireActivity().isDestroyed)
                progressDialogHelper.element.dismissDelayed()

            val sendIntent = Intent("android.intent.action.SEND_MULTIPLE")
            sendIntent.type = "*/*"


            sendIntent.putParcelableArrayListExtra(
                Intent.EXTRA_STREAM,
                filesMayTobeShared
            )
            // Without this flag, receiving apps could not open the content URIs.
            sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            fragment.startActivityForResult(sendIntent, 123)
        }

        withContext(Dispatchers.Main) {
            fragment.setActionMode(false)
        }
    }.onFailure { e ->
        Log.e("shareSelectedVideo", "Sharing videos failed", e)
        withContext(Dispatchers.Main) {
            if (fragment.activity != null && !fragment.requireActivity().isFinishing && !fragment.requireActivity().isDestroyed)
                progressDialogHelper.element.dismissDelayed()
            fragment.setActionMode(false)
        }
    }
}
