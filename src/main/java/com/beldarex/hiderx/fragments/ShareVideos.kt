/*
 * Shares the selected videos as copies placed beside their sources, under a scrambled name when
 * isEnabled is true and the plain name otherwise. All content URIs go into one
 * ACTION_SEND_MULTIPLE intent that grants read permission to the receiving app. Copies are added
 * to pathsToDelete, while files already at their target path are shared without copying. A binary
 * target aborts the batch with a toast, and afterwards the progress dialog and action mode are
 * cleared on the main thread.
 */
package com.beldarex.hiderx.fragments

import android.content.Intent
import android.net.Uri
import android.widget.Toast
import androidx.core.content.FileProvider
import app.ui.FileManager
import utils.isBinaryFile
import com.example.resources.R
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.OutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PlaceholderFragment.shareVideos(isEnabled: Boolean) {
    val contentUris = ArrayList<Uri>()
    for (video in selectedVideos) {
        val originalDir = video.path?.substringBeforeLast("/")
        val encryptedRelPath: File


        if(isEnabled) {
             encryptedRelPath =
                File("$originalDir/${FileManager.scrambleName(video.name!!, 17)}")
        }
        else
            encryptedRelPath = File("$originalDir/${video.name!!}")
        val depath=encryptedRelPath.path
        if (isBinaryFile(depath)) {
            withContext(Dispatchers.Main) {
                // runCatching stops a failure here, such as requireContext throwing on a detached
                // fragment, from escaping; the dialog is closed here because the return skips the
                // cleanup at the end.
                runCatching {
                    Toast.makeText(requireContext(), "APK can’t be  shared", Toast.LENGTH_SHORT)
                        .show()
                    progressDialog?.dismiss()
                    progressDialog = null
                }

            }

            return
        }

        // A copy onto the file itself would empty it, so a file already under that name is shared
        // as is and not recorded for deletion.
        if (encryptedRelPath.canonicalPath == File(video.path).canonicalPath) {
            contentUris.add(FileProvider.getUriForFile(requireContext(), getString(R.string.file_provider_authority), encryptedRelPath.absoluteFile))
            continue
        }
        val inputStream = FileInputStream(File(
            video.path))

                 val outputStream: OutputStream = try {
                     // false opens in overwrite mode, so a leftover file under the target name is
                     // truncated instead of appended to.
                     FileOutputStream(encryptedRelPath, false)
                 } catch (e: Throwable) {
                     inputStream.close()
                     throw e
                 }
        val buffer = ByteArray(1024)

        try {
            var length: Int
            while (inputStream.read(buffer).also { length = it } > 0) {
                outputStream.write(buffer, 0, length)
            }
        } finally {
            inputStream.close()
            outputStream.close()

        }


        val contentUri: Uri = FileProvider.getUriForFile(
            requireContext(),
            getString(R.string.file_provider_authority),
            encryptedRelPath.absoluteFile
        )

             contentUris.add(contentUri)
        // Only real copies are recorded here; files shared in place above are never added.
        pathsToDelete.add(encryptedRelPath.absolutePath)
    }

    val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
        type = "*/*"
        putParcelableArrayListExtra(Intent.EXTRA_STREAM, contentUris)

        // Grant permission to any app that may handle this intent
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }


    // The request code is the only thing isEnabled changes in the intent step.
    if(isEnabled){
        startActivityForResult(intent, 456)
    }
    else
    startActivityForResult(intent, 123)
    // This runs as soon as the share activity is started, not when it returns a result.
    withContext(Dispatchers.Main) {
        progressDialog?.dismiss()
        progressDialog = null
        setActionMode(false)
    }
}
