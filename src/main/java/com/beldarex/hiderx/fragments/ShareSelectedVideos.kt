/*
 * Copies selected videos next to their sources, wraps each copy in a FileProvider content URI and
 * sends them all in one ACTION_SEND_MULTIPLE chooser with read access granted. The
 * HiddenVideosFragment variant drives a shared progress dialog and resets selection whatever
 * happens. The PlaceholderFragment variant runs on the IO dispatcher, can scramble copy names and
 * stops at a package file. Each copied path is recorded in a fragment list, pathsToDelete or
 * sharedPaths.
 */
package com.beldarex.hiderx.fragments

import android.content.Intent
import android.net.Uri
import androidx.core.content.FileProvider
import app.files.ProgressDialogHelper
import com.example.resources.R
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.util.ArrayList
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.withContext
import app.util.FileMover
import util.isPackageFile

/**
 * currentItem and progressDialogHelper are Refs, so the running count and the dialog are shared
 * with the caller; totalItems is only the progress upper bound.
 */
internal suspend fun HiddenVideosFragment.shareSelectedVideos(
    currentItem: Ref.IntRef,
    progressDialogHelper: Ref.ObjectRef<ProgressDialogHelper>,
    totalItems: Int
) {
    try {
        val uriArrayList = ArrayList<Uri>()
        selectedItems.forEach {
            // The copy goes in the source's directory under it.name, e.g. source /a/b/x.dat with
            // name clip.mp4 becomes /a/b/clip.mp4.
            val destination = File(
                it.path.substringBeforeLast("/")
                        + "/" + it.name
            )
            val inStream = FileInputStream(File(it.path))
            // If the output cannot be opened, the input is closed before rethrowing, and the error
            // reaches the outer catch.
            val outStream = try {
                FileOutputStream(destination, false)
            } catch (e: Throwable) {
                inStream.close()
                throw e
            }
            val buffer = ByteArray(1024)
            var length: Int
            try {
                // Copies in 1024-byte chunks; the loop stops once read returns 0 or -1.
                while (inStream.read(buffer).also { length = it } > 0) outStream.write(
                    buffer, 0, length
                )
            } finally {
                // Both streams close even if a read or write throws.
                inStream.close()
                outStream.close()
            }

            // Recorded before the context check, so a copy made after the fragment detached is
            // still tracked though not shared.
            pathsToDelete.add(destination.absolutePath)

            // requireContext throws when detached, so without a context the item is neither shared
            // nor counted. Each counted item raises currentItem by one: from 0 with totalItems 3,
            // the second file reports (2, 3).
            if (context != null) {
                val finalPath = FileProvider.getUriForFile(
                    requireContext(),
                    getString(R.string.file_provider_authority),
                    destination.absoluteFile
                )
                uriArrayList.add(finalPath)
                currentItem.element++
                progressDialogHelper.element.setProgressRange(
                    currentItem.element, totalItems
                )
            }
        }

        // With no URIs no chooser starts, but the progress is still hidden below.
        if (uriArrayList.isNotEmpty()) {
            // The activity checks keep requireActivity from throwing on a detached or closing
            // screen before the dialog is dismissed.
            if (activity != null && !requireActivity().isFinishing && !requireActivity().isDestroyed
            ) progressDialogHelper.element.postDismiss()

            val intent = Intent(Intent.ACTION_SEND_MULTIPLE)
            intent.type = "*/*"
            intent.putParcelableArrayListExtra(
                Intent.EXTRA_STREAM, uriArrayList
            )
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            // The other variant also uses 123 for plain names and 456 for scrambled ones.
            startActivityForResult(intent, 123)
        }

        // On any exception the catch below performs this reset instead.
        withContext(Dispatchers.Main) {
            hideShareProgress()
        }
    } catch (t: Throwable) {
        // On failure or cancellation the share progress is still hidden.
        withContext(NonCancellable + Dispatchers.Main) {
            hideShareProgress()
        }
        // Only cancellation is rethrown; any other error ends here after the reset, so the caller
        // sees normal completion.
        if (t is CancellationException) throw t
    }
}

/**
 * All work, including starting the chooser, runs inside Dispatchers.IO; only the error and finish
 * callbacks switch to Main.
 */
internal suspend fun PlaceholderFragment.shareSelectedVideos(obfuscateNames: Boolean) {
    withContext(Dispatchers.IO) {
        val uris: ArrayList<Uri> = arrayListOf()
        selectedVideos.forEach { file->
            val parent: String? = file.path?.substringBeforeLast("/")
            // A null name throws here; nothing catches inside, so the exception leaves withContext
            // and finishShareVideos is not called.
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
                // Leaves the whole withContext block: no intent is sent, finishShareVideos is
                // skipped, and copies already made stay on disk and in sharedPaths.
                return@withContext
            }

            val input = FileInputStream(File(file.path!!))
            // Closes the input if the output cannot be opened, then rethrows.
            val output = try {
                FileOutputStream(newFile, false)
            } catch (e: Throwable) {
                input.close()
                throw e
            }

            try {
                val buffer = ByteArray(1024)
                var readBytes: Int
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
            // Added only after both the copy and the URI succeed.
            sharedPaths += newFile.absolutePath
        }

        val shareIntent = Intent(Intent.ACTION_SEND_MULTIPLE)
        shareIntent.type = "*/*"
        shareIntent.putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
        shareIntent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        // The request code tells the modes apart. An empty selection still sends an intent with an
        // empty list.
        if (obfuscateNames) {
            startActivityForResult(shareIntent, 456)
        } else {
            startActivityForResult(shareIntent, 123)
        }
        // Reached only when the loop ends with no package file and no exception.
        withContext(Dispatchers.Main) {
            finishShareVideos()
        }
    }
}
