/*
 * Lets the user pick any number of files of any type with the system content picker, then passes
 * the URIs to the view model for upload to a given account and folder. startUpload records the
 * target before launching. The callback reads and clears the email, so a result with no recorded
 * email is ignored.
 */
package com.ixrovel.cloudstorage

import android.content.Context
import androidx.activity.result.contract.ActivityResultContracts

class CloudUploadManager(private val activity: CloudStorageActivity) {

    private var pendingEmail: String? = null
    private var pendingFolderId: String = "root"
    private var appContext: Context? = null

    /**
     * Registered while the activity is being built, before it starts.
     */
    private val picker = activity.registerForActivityResult(ActivityResultContracts.GetMultipleContents()) { uris ->
        val email = pendingEmail ?: return@registerForActivityResult
        val context = appContext ?: activity.applicationContext
        pendingEmail = null
        if (!uris.isNullOrEmpty()) {
            activity.getViewModel().uploadFiles(context, email, uris, pendingFolderId)
        }
    }

    fun startUpload(context: Context, email: String, folderId: String) {
        appContext = context.applicationContext
        pendingEmail = email
        pendingFolderId = folderId
        picker.launch("*/*")
    }
}
