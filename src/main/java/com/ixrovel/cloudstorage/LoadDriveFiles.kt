/*
 * Lists the non-trashed children of one Drive folder page by page and maps them to CloudFile
 * items. Blank inputs are rejected with localized messages. Pages are then fetched until the token
 * runs out or the cap is hit, with a cancellation check before each request. Recoverable auth
 * errors are returned unchanged, other failures are wrapped with localized text, and cancellation
 * is rethrown.
 */
package com.ixrovel.cloudstorage

import android.content.Context
import android.util.Log
import cloudstorage.ui.CloudFile
import com.google.api.client.googleapis.extensions.android.gms.auth.UserRecoverableAuthIOException
import com.google.api.services.drive.model.File
import kotlinx.coroutines.currentCoroutineContext
import kotlinx.coroutines.ensureActive
import java.io.IOException
import java.util.concurrent.CancellationException

/**
 * Loads file metadata from a Google Drive folder, up to 5000 entries. Shortcuts are exposed with
 * their target's id and MIME type.
 */
internal suspend fun loadDriveFiles(
    accountName: String,
    folderId: String,
    repository: GoogleDriveRepository,
    context: Context
): Result<List<CloudFile>> {
    return try {
        if (accountName.isBlank()) throw IllegalArgumentException(context.getString(R.string.drive_account_required))
        if (folderId.isBlank()) throw IllegalArgumentException(context.getString(R.string.drive_folder_required))

        val drive = repository.createDriveService(context, accountName)
        val targetLimit = 5000
        val rawFiles = mutableListOf<File>()
        var nextPageToken: String? = null

        do {
            currentCoroutineContext().ensureActive()
            // Backslashes are escaped before quotes so the backslash added for a quote is not
            // doubled again. An id like a'b is sent as 'a\'b'.
            val safeFolderId = folderId.replace("\\", "\\\\").replace("'", "\\'")
            // Each request asks for min(1000, remaining) items. Five full pages reach 5000 and end
            // the loop, and take trims any page that returns more than was asked.
            val remaining = targetLimit - rawFiles.size
            val result = drive.files().list()
                .setQ("'$safeFolderId' in parents and trashed = false")
                .setSupportsAllDrives(true)
                .setIncludeItemsFromAllDrives(true)
                .setPageSize(minOf(1000, remaining))
                .setPageToken(nextPageToken)
                .setFields("nextPageToken, files(id, name, size, mimeType, modifiedTime, thumbnailLink, shortcutDetails)")
                .execute()

            rawFiles.addAll((result.files ?: emptyList()).take(remaining))
            nextPageToken = result.nextPageToken
        } while (!nextPageToken.isNullOrBlank() && rawFiles.size < targetLimit)

        // Entries with a null or blank id are dropped. shortcutDetails is read only for the
        // shortcut MIME type, and a shortcut without details keeps its own id and type.
        val files = rawFiles
            .mapNotNull { file ->
                file.id?.takeIf { it.isNotBlank() }?.let { fileId ->
                    val shortcut = file.mimeType.equals("application/vnd.google-apps.shortcut", ignoreCase = true)
                        .takeIf { it }
                        ?.let { file.shortcutDetails }
                    val targetFileId = shortcut?.targetId ?: fileId
                    val targetMimeType = shortcut?.targetMimeType ?: file.mimeType ?: "application/octet-stream"

                    // folder is always the requested folderId. A missing name or size becomes the
                    // untitled string or 0.
                    CloudFile(
                        id = targetFileId,
                        folder = folderId,
                        name = file.name ?: context.getString(R.string.untitled_file),
                        sizeBytes = file.getSize() ?: 0L,
                        mimeType = targetMimeType,
                        modifiedTimeMillis = file.modifiedTime?.value,
                        thumbnailLink = file.thumbnailLink
                    )
                }
            }

        Result.success(files)
    } catch (authEx: UserRecoverableAuthIOException) {
        // This catch comes before the IOException catch because the auth error is an IOException
        // subclass. It is returned unwrapped so callers still see its type.
        Log.e("GoogleDriveRepository", "User recoverable auth error", authEx)
        Result.failure(authEx)
    } catch (ioEx: IOException) {
        Log.e("GoogleDriveRepository", "Network/IO Exception during file fetch", ioEx)
        Result.failure(
            Exception(
                context.getString(R.string.drive_network_error, ioEx.localizedMessage ?: ""),
                ioEx
            )
        )
    } catch (ce: CancellationException) {
        throw ce
    } catch (ex: Exception) {
        Log.e("GoogleDriveRepository", "Unexpected crash-prevented error during file fetch", ex)
        Result.failure(
            Exception(
                context.getString(R.string.drive_unexpected_error, ex.localizedMessage ?: ""),
                ex
            )
        )
    }
}
