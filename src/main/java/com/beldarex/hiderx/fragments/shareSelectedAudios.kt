package com.beldarex.hiderx.fragments

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import com.example.resources.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream

suspend fun HiddenAudiosFragment.shareSelectedAudios() {
    val fileUris = ArrayList<Uri>()

    for (audio in selectedAudios) {
        // Copy the hidden file next to itself under its original name so it can be shared
        val tempFile = File(audio.path.substringBeforeLast("/") + "/" + audio.name)
        // A copy onto the file itself would empty it, so a file already under that name is shared
        // as is and not recorded for deletion.
        if (tempFile.canonicalPath == File(audio.path).canonicalPath) {
            fileUris.add(FileProvider.getUriForFile(requireContext(), context?.getString(R.string.file_provider_authority).toString(), tempFile.absoluteFile))
            continue
        }
        val input = FileInputStream(File(audio.path))
        // append is false, so a file already using that name is overwritten.
        val output = try {
            FileOutputStream(tempFile, false)
        } catch (e: Exception) {
            input.close()
            throw e
        }
        val buffer = ByteArray(1024)
        try {
            var bytesRead: Int
            // Copies in 1024-byte chunks until read returns -1 at end of stream.
            while (input.read(buffer).also { bytesRead = it } > 0) {
                output.write(buffer, 0, bytesRead)
            }
        } finally {
            input.close()
            output.close()
        }

        // A FileProvider content URI is used because plain file URIs can't be shared with other
        // apps. The authority must match the declared provider.
        val uri = FileProvider.getUriForFile(requireContext(), context?.getString(R.string.file_provider_authority).toString(), tempFile.absoluteFile
        )

        fileUris.add(uri)
        // The copies are recorded in tempFilePaths so they can be found after sharing.
        tempFilePaths.add(tempFile.absolutePath)
    }

    val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
        type = "*/*"
        putParcelableArrayListExtra(Intent.EXTRA_STREAM, fileUris)
        // Lets receiving apps read the content URIs.
        addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
    }

    startActivityForResult(shareIntent, 123)
    // finishShare touches views, so it runs on Main.
    withContext(Dispatchers.Main) { finishShare() }
}
