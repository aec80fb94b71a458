/*
 * Opens a Drive file in an in-app viewer: it checks for an active account, fetches an access token
 * on the IO dispatcher, builds the file's alt=media download URL, and starts either the PDF viewer
 * or the media player activity with that URL and the token as extras. An auth error the user can
 * fix goes to the activity's recovery flow, while any other failure is only logged.
 */
package com.ixrovel.cloudstorage

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log
import android.widget.Toast
import cloudstorage.ui.CloudFile
import com.google.android.gms.auth.UserRecoverableAuthException
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun openDriveMedia(
    activity: CloudStorageActivity,
    context: Context,
    file: CloudFile,
    isPdf: Boolean,
) {
    try {
        val account = activity.cloudAccountManager.getActiveAccount()
        if (account.isNullOrEmpty()) {
            Toast.makeText(context, R.string.no_account_connected, Toast.LENGTH_SHORT).show()
            return
        }

        // The token lookup blocks, so it runs on Dispatchers.IO rather than on the caller's
        // dispatcher.
        val token = withContext(Dispatchers.IO) {
            fetchDriveToken(context, account)
        }
        // A null or empty token shows a long toast and ends here without starting any activity.
        if (token.isNullOrEmpty()) {
            Toast.makeText(context, R.string.drive_token_unavailable, Toast.LENGTH_LONG).show()
            return
        }

        // Example: file id abc gives <driveRootUrl>/drive/v3/files/abc?alt=media, with appendPath
        // encoding the id as a single path segment.
        val mediaUrl = Uri.parse(CloudStorageConfig.driveRootUrl).buildUpon()
            .appendPath("drive")
            .appendPath("v3")
            .appendPath("files")
            .appendPath(file.id)
            .appendQueryParameter("alt", "media")
            .build()
            .toString()

        val intent = if (isPdf) {
            Intent().setClassName(
                activity,
                "com.rajat.pdfviewer.PdfViewerActivity",
            ).apply {
                putExtra("pdf_file_url", mediaUrl)
                putExtra("pdf_file_title", file.name)
                putExtra("pdf_file_directory", "")
                putExtra("enable_download", false)
                putExtra("FROM_PATH", false)
                putExtra("drive_auth_token", token)
                // A file without modifiedTimeMillis is sent as version 0.
                putExtra("drive_pdf_version", file.modifiedTimeMillis ?: 0L)
                putExtra("is_from_cloud", true)
            }
        } else {
            Intent().setClassName(
                activity,
                "com.example.common_player.activity.CommonPlayerMainActivity",
            ).apply {
                putExtra("single_url", mediaUrl)
                putExtra("media_title", file.name)
                putExtra("drive_auth_token", token)
                putExtra("pos", 0)
            }
        }

        activity.startActivity(intent)
    } catch (e: CancellationException) {
        // Cancellation is rethrown so the Throwable catch below does not swallow coroutine
        // cancellation.
        throw e
    } catch (e: UserRecoverableAuthException) {
        // The consent screen is launched so the user can grant access.
        activity.launchAuthRecovery(e.intent)
    } catch (t: Throwable) {
        Log.e("DriveFilesFragment", "Unable to open Drive media", t)
    }
}
