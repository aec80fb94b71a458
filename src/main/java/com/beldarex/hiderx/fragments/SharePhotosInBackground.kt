/*
 * Copies each selected photo on the IO dispatcher, exposes each copy through FileProvider, and
 * sends all copies in one multi-item share intent. It then calls finishSharePhotos on the main
 * thread. Each copy's path is recorded in sharedPaths as soon as it is written.
 */
package com.beldarex.hiderx.fragments

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import app.util.FileMover
import util.isPackageFile
import com.example.resources.R
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun PlaceholderFragment.sharePhotosInBackground(obfuscateNames: Boolean) {
    withContext(Dispatchers.IO)
    {
        val uris: ArrayList<Uri> = arrayListOf()
        selectedPhotos.forEachIndexed { index, files ->
            val parent: String? = files.path?.substringBeforeLast("/")
            val name: String = files.name!!

            var newFile: File? = null
            if (obfuscateNames) {
                newFile = File("$parent/${FileMover.obfuscateName(name, 17)}")
            } else {
                newFile = File("$parent/$name")
            }

            // An APK among the selection cancels the whole share.
            if (isPackageFile(newFile.path)) {
                withContext(Dispatchers.Main) {
                    showPhotosApkError()
                }
                // Returning here skips the share and finishSharePhotos, while earlier copies stay
                // on disk and in sharedPaths.
                return@withContext
            }

            val input = FileInputStream(File(files.path!!))
            // Closes the input before rethrowing so a failed open doesn't leak it.
            val output = try {
                FileOutputStream(newFile, false)
            } catch (e: Throwable) {
                input.close()
                throw e
            }

            try {
                val buffer = ByteArray(1024)
                var readBytes: Int
                // read gives -1 at end of stream, which ends the loop, and only readBytes bytes
                // are written each pass.
                while (input.read(buffer).also { readBytes = it } > 0) {
                    output.write(buffer, 0, readBytes)
                }
            } finally {
                input.close()
                output.close()
            }

            val uri =
                FileProvider.getUriForFile(
                    requireContext(),
                    getString(R.string.file_provider_authority),
                    newFile.absoluteFile
                )
            uris += uri
            sharedPaths += newFile.absolutePath
        }

        val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
        shareIntent.type = "*/*"
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        if (obfuscateNames) {
            // The two modes use different request codes.
            startActivityForResult(shareIntent, 654)
        } else {
            startActivityForResult(shareIntent, 321)
        }

        withContext(
            Dispatchers.Main
        ) {
            finishSharePhotos()
        }
    }
}
