/*
 * Uploads the content behind a URI into a Drive folder for the given account as a chunked
 * resumable upload, reporting percent progress and returning the stored file name. A blank account
 * or folder id, or any other exception, becomes a failed Result, while coroutine cancellation is
 * rethrown.
 */
package com.ixrovel.cloudstorage

import android.content.Context
import android.net.Uri
import android.util.Log
import com.google.api.client.http.InputStreamContent
import com.google.api.services.drive.model.File
import java.io.IOException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive

internal suspend fun GoogleDriveRepository.uploadFileToDrive(
    accountEmail: String,
    parentId: String,
    context: Context,
    uri: Uri,
    onProgress: ((Int) -> Unit)?,
): Result<String> {
    return try {
        if (accountEmail.isBlank()) {
            throw IllegalArgumentException(context.getString(R.string.error_account_required))
        }
        if (parentId.isBlank()) {
            throw IllegalArgumentException(context.getString(R.string.error_parent_folder_required))
        }

        // Captured so the upload progress callback can stop the upload once the coroutine is cancelled
        val callContext = currentCoroutineContext()
        val (fileName, fileSize) = resolveFileInfo(context, uri)
        val totalBytes = fileSize
        // Blank or unknown MIME types fall back to the generic binary type.
        val mimeType = context.contentResolver.getType(uri)
            ?.takeIf(String::isNotBlank)
            ?: "application/octet-stream"
        val drive = createDriveService(context, accountEmail)
        val metadata = File().apply {
            setName(fileName)
            setParents(listOf(parentId))
        }

        context.contentResolver.openInputStream(uri)?.use { inputStream ->
            val mediaContent = InputStreamContent(mimeType, inputStream.buffered()).apply {
                // The length is set only when the size is known; with a size of 0 or less, no
                // percentages are reported until the final 100.
                if (totalBytes > 0L) {
                    setLength(totalBytes)
                }
            }
            val request = drive.files()
                .create(metadata, mediaContent)
                .setSupportsAllDrives(true)
                .setFields("id, name")
            request.mediaHttpUploader?.apply {
                // Disabling direct upload makes the uploader send the file in resumable 1 MiB
                // chunks, calling the listener as it goes.
                setDirectUploadEnabled(false)
                setChunkSize(1048576)
                setProgressListener { uploader ->
                    callContext.ensureActive()
                    if (totalBytes > 0L) {
                        // Multiplying before dividing keeps precision: for example, 524288 of
                        // 2097152 bytes gives 25.
                        val progress = ((uploader.numBytesUploaded * 100) / totalBytes)
                            .toInt()
                            .coerceIn(0, 100)
                        onProgress?.invoke(progress)
                    }
                }
            }

            val uploadedFile = request.execute()
            onProgress?.invoke(100)
            // The name returned by the server is preferred, with the local file name as the
            // fallback.
            Result.success(uploadedFile?.name ?: fileName)
        } ?: Result.failure(IOException(context.getString(R.string.error_open_file)))
    } catch (e: CancellationException) {
        // Rethrowing keeps cancellation, including the one raised by ensureActive in the listener,
        // from being reported as an ordinary failure.
        throw e
    } catch (e: Exception) {
        Log.e("GoogleDriveRepository", "Error uploading file to $parentId", e)
        Result.failure(e)
    }
}
