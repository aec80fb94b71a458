/*
 * Shares the selected photos through one ACTION_SEND_MULTIPLE intent. Each photo is copied beside
 * its source, under a scrambled or plain name, and exposed through the FileProvider authority.
 * Copies are added to pathsToDelete, while a file already at its target path is shared without
 * copying. A binary target stops the whole share before any intent is sent.
 */
package com.beldarex.hiderx.fragments

import android.content.Intent
import android.net.Uri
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

suspend fun PlaceholderFragment.sharePhotos(isEnabled: Boolean) {
    val contentUris = ArrayList<Uri>()

    for (photo in selectedPhotos) {
        // For "/a/b/x.jpg" this gives "/a/b", so the target always lands in the source's own
        // directory.
        val originalDir = photo.path?.substringBeforeLast("/")
        val encryptedRelPath: File
        if(isEnabled) {
             encryptedRelPath =
                File("$originalDir/${FileManager.scrambleName(photo.name!!, 17)}")
        }
        else
         encryptedRelPath = File("$originalDir/${photo.name!!}")
        val dathPath= encryptedRelPath.path
        // The check runs on the target path, and returning here drops the URIs already gathered,
        // so no intent is started for this batch.
        if (isBinaryFile(dathPath)) {
            withContext(Dispatchers.Main) {
                showApkShareError()
            }

            return
        }
        // A copy onto the file itself would empty it, so a file already under that name is shared
        // as is and not recorded for deletion.
        if (encryptedRelPath.canonicalPath == File(photo.path).canonicalPath) {
            contentUris.add(FileProvider.getUriForFile(requireContext(), getString(R.string.file_provider_authority), encryptedRelPath.absoluteFile))
            continue
        }
        val inputStream = FileInputStream(File(
            photo.path))
        // If the target cannot be opened, the input stream that is already open is closed before
        // the error is rethrown.
        val outputStream: OutputStream = try {
            FileOutputStream(encryptedRelPath, false)
        } catch (e: Throwable) {
            inputStream.close()
            throw e
        }
        val buffer = ByteArray(1024)

        try {
            var length: Int
            // read returns -1 at end of file, which ends the loop; only the bytes actually read
            // are written, so a short last chunk is not padded.
            while (inputStream.read(buffer).also { length = it } > 0) {
                outputStream.write(buffer, 0, length)
            }
        } finally {
            inputStream.close()
            outputStream.close()

        }
        val contentUri = FileProvider.getUriForFile(
            requireContext(),
            getString(R.string.file_provider_authority),
           encryptedRelPath.absoluteFile
        )
        contentUris.add(contentUri)
        pathsToDelete.add(encryptedRelPath.absolutePath)

    }
    val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
        type = "*/*" // Or specify a more specific MIME type
        putParcelableArrayListExtra(Intent.EXTRA_STREAM, contentUris)
    }



    // Only the request code depends on isEnabled; the intent is the same either way.
    if(isEnabled){
        startActivityForResult(intent, 654)
    }
    else
    startActivityForResult(intent, 321)
    withContext(Dispatchers.Main) {
        finishPhotoShare(this@sharePhotos)
    }
}
