/*
 * Shares the selected hidden photos by copying each into its own folder under its name, turning
 * the copy into a FileProvider content URI and sending all URIs in one multi-item intent. Each
 * copy's path is added to the fragment's deletion list. Because of runCatching, an exception
 * partway through stops the loop silently and nothing is sent.
 */
package com.beldarex.hiderx.fragments

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.example.resources.R
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun HiddenPhotosFragment.shareSelectedPhotos() {
    runCatching {
        val uris = ArrayList<Uri>()
        for (photo in selectedPhotos) {
            // Copy the hidden photo next to itself under its original name so it can be shared
            val tempFile = File("${photo.path.substringBeforeLast("/")}/${photo.name}")
            val fis = FileInputStream(File(photo.path))
            // If the output cannot be opened, the already open input stream is closed before
            // rethrowing so it does not leak.
            val fos = try {
                FileOutputStream(tempFile, false)
            } catch (e: Exception) {
                fis.close()
                throw e
            }
            try {
                val buffer = ByteArray(1024)
                var len: Int
                // Copies in chunks of up to 1024 bytes until read returns -1 at end of stream.
                while (fis.read(buffer).also {
                        len = it
                    } > 0) {
                    fos.write(buffer, 0, len)
                }
            } finally {
                fis.close()
                fos.close()
            }
            val photoURI = FileProvider.getUriForFile(
                requireContext(), getString(R.string.d), tempFile.absoluteFile
            )
            uris.add(photoURI)
            getPathsToDelete().add(tempFile.absolutePath)
        }
        val sendIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
        sendIntent.type = "*/*"
        sendIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        sendIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        startActivityForResult(sendIntent, 123)
        // Leaving action mode changes views, so it is switched to the main thread.
        withContext(Dispatchers.Main) { setActionMode(false) }
    }
}
