/*
 * Saves one cloud file into the public Downloads folder and returns a Result instead of throwing.
 * It first adjusts and sanitizes the name and MIME type. On Android 10 and later it streams into a
 * new MediaStore Downloads row. Earlier versions write a File directly and then ask the media
 * scanner to index it. In both branches a failed download removes the partial row or file.
 */
package com.ixrovel.cloudstorage

import android.content.ContentResolver
import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.util.Log
import cloudstorage.ui.CloudFile
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.util.concurrent.CancellationException

internal suspend fun downloadFileToDownloads(
    file: CloudFile,
    context: Context,
    repository: GoogleDriveRepository,
    accountName: String
): Result<Unit> {
    return try {
        var fileName = file.name
        var targetMimeType = file.mimeType

        // Native Google Workspace files are saved as PDF
        val isGoogleWorkspaceFile =
            file.mimeType.startsWith("application/vnd.google-apps.", ignoreCase = true)
        // Workspace types such as application/vnd.google-apps.document get a PDF name and MIME
        // type here, so "Budget" becomes "Budget.pdf". downloadDriveFile still receives the
        // original file.mimeType.
        if (isGoogleWorkspaceFile) {
            targetMimeType = "application/pdf"
            if (!fileName.endsWith(".pdf", ignoreCase = true)) {
                fileName = "$fileName.pdf"
            }
        }

        // Sanitize filename to block path traversal or illegal characters
        fileName = fileName.replace(Regex("[\\\\/:*?\"<>|\\p{Cntrl}]"), "_").trim()
            .take(180)
        // Separators, wildcards, quotes, pipes and control characters become underscores, then the
        // name is trimmed and cut to 180 chars, so "a/b:c.txt" becomes "a_b_c.txt". A
        // whitespace-only name ends up blank and falls back.
        if (fileName.isBlank()) {
            fileName = "drive-download"
        }

        // This fallback feeds only the MediaStore row and the scanner call, never the download
        // itself.
        val resolvedMimeType =
            targetMimeType.ifBlank { "application/octet-stream" }
        val resolver: ContentResolver = context.contentResolver

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val contentValues = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, fileName)
                put(MediaStore.MediaColumns.MIME_TYPE, resolvedMimeType)
                put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_DOWNLOADS
                )
            }
            val downloadUri =
                resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, contentValues)
                    ?: return Result.failure(IOException("Failed to create MediaStore entry in Downloads"))
            return try {
                resolver.openOutputStream(downloadUri)
                    ?.use { outputStream ->
                        repository.downloadDriveFile(
                            context,
                            accountName,
                            file.id,
                            file.mimeType,
                            outputStream
                        )
                            .onFailure { err ->
                                resolver.delete(downloadUri, null, null)
                                // Result.onFailure is inline, so this return leaves
                                // downloadFileToDownloads itself after deleting the half-written
                                // row, and use still closes the stream.
                                return Result.failure(err)
                            }
                    }
                    ?: run {
                        // openOutputStream gave null, so the empty row is removed before failing.
                        resolver.delete(downloadUri, null, null)
                        return Result.failure(IOException("Failed to open output stream"))
                    }
                Result.success(Unit)
            } catch (error: Exception) {
                // Any exception, including cancellation, deletes the row before it reaches the
                // outer handlers.
                resolver.delete(downloadUri, null, null)
                throw error
            }
        } else {
            val downloadsDir =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
            if (!downloadsDir.exists()) {
                downloadsDir.mkdirs()
            }

            // Generate unique file name to avoid collisions
            var targetFile = File(downloadsDir, fileName)
            // A counter goes before the last extension. If "report.pdf" is taken, the target
            // becomes "report (1).pdf", then "report (2).pdf". A name without a dot, such as
            // "notes", becomes "notes (1)".
            val baseName = fileName.substringBeforeLast('.', fileName)
            val extension =
                if (fileName.contains('.')) ".${fileName.substringAfterLast('.')}" else ""
            var counter = 1
            while (targetFile.exists()) {
                targetFile = File(downloadsDir, "$baseName ($counter)$extension")
                counter++
            }

            FileOutputStream(targetFile).use { fos ->
                repository.downloadDriveFile(
                    context,
                    accountName,
                    file.id,
                    file.mimeType,
                    fos
                )
                    .onFailure { err ->
                        // Remove empty/corrupted file
                        targetFile.delete()
                        // This is again a non-local return, so a deleted file is never scanned.
                        return Result.failure(err)
                    }
            }
            // Trigger media scanner so it shows up immediately in system Download apps
            MediaScannerConnection.scanFile(
                context,
                arrayOf(targetFile.absolutePath),
                arrayOf(resolvedMimeType),
                null
            )
            Result.success(Unit)
        }
    } catch (ce: CancellationException) {
        // This is caught ahead of the generic handler so that cancellation never becomes a failure
        // Result.
        throw ce
    } catch (e: Exception) {
        Log.e(
            "GoogleDriveRepository",
            "Failed to download cloud file: ${file.name}",
            e
        )
        Result.failure(e)
    }
}
