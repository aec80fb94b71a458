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

/**
 * Same copy-then-share flow as the photo version, for selectedVideos.
 */
internal suspend fun PlaceholderFragment.shareSelectedVideos(obfuscateNames: Boolean) {
    withContext(Dispatchers.IO) {
        val uris: ArrayList<Uri> = arrayListOf()
        selectedVideos.forEach { file->
            val parent: String? = file.path?.substringBeforeLast("/")
            val name: String = file.name!!

            var newFile: File? = null
            if (obfuscateNames) {
                newFile = File("$parent/${FileMover.obfuscateName(name, 17)}")
            } else {
                newFile = File("$parent/$name")
            }

            // An APK among the selection cancels the whole share.
            if (isPackageFile(newFile.path)) {
                withContext(Dispatchers.Main) {
                    showApkShareError()
                }
                // This exits the whole withContext block, so no intent is sent and
                // finishShareVideos never runs. showApkShareError dismisses the dialog instead.
                return@withContext
            }

            val input = FileInputStream(File(file.path!!))
            // Truncates any existing file at the target path.
            val output = FileOutputStream(newFile, false)

            try {
                val buffer = ByteArray(1024)
                var readBytes: Int
                // Copies in 1024-byte chunks until read returns -1.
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
        // Lets the receiving app read the FileProvider content URIs.
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        if (obfuscateNames) {
            // Each mode gets its own request code so the result handler can tell the two apart.
            startActivityForResult(shareIntent, 456)
        } else {
            startActivityForResult(shareIntent, 123)
        }
        withContext(Dispatchers.Main) {
            finishShareVideos()
        }
    }
}
