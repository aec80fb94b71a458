/*
 * Shows a dialog where the user types a name and chooses folder or file, then creates that item
 * inside `path` and reports the outcome through `callback`. The init block reads the night-mode
 * preference on the IO dispatcher, builds and shows the dialog, and wires the positive button to
 * validate the name, check for an existing item off the main thread, and then call createDirectory
 * or createFile on the main thread. Those two methods choose between the Android SAF route, a
 * document-tree SAF route, plain java.io.File, or RootHelpers, depending on the path and on
 * whether scoped storage applies. Successful routes end in success, which closes the dialog and
 * reports true. Failed routes call the per-call lambda, which forwards false with the attempted
 * path.
 */
package com.simplemobiletools.filemanager.pro.dialogs

import com.simplemobiletools.commons.activities.BaseSimpleActivity
import app.ads.AdEventLogger
import android.annotation.SuppressLint
import android.graphics.Color
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import com.example.resources.isScopedStorageSupported
import com.simplemobiletools.commons.SharedPrefs
import com.simplemobiletools.filemanager.pro.R
import com.simplemobiletools.filemanager.pro.databinding.DialogCreateNewBinding
import com.simplemobiletools.filemanager.pro.helpers.RootHelpers
import app.filemanager.extensions.createAndroidSAFDirectory
import app.filemanager.extensions.createAndroidSAFFile
import app.filemanager.extensions.getDocumentFile
import extensions.getFilenameFromPath
import extensions.getInternalStoragePath
import extensions.getMimeType
import extensions.getParentPath
import extensions.getTrimmedText
import extensions.isFileExisting
import extensions.isFilenameValid
import app.filemanager.extensions.needsAndroidSAFDialog
import app.filemanager.extensions.needsStupidWritePermissions
import app.filemanager.extensions.showDialog
import extensions.showErrorToast
import extensions.showKeyboard
import extensions.showToast
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.File
import java.io.IOException

/**
 * `path` is the parent directory that gets the new item. `callback` receives true on success, or
 * false with the attempted full path on failure.
 */
@SuppressLint("ClickableViewAccessibility")
class CreateNewItemDialog(
    val activity: BaseSimpleActivity,
    var positiveButtonText: String,
    var negativeButtonText: String,
    val path: String,
    val callback: (Boolean, String) -> Unit
) {
    /**
     * This is written in the init coroutine before showDialog runs, and it is read only inside
     * showDialog's callback, so the stored preference is already loaded when the buttons are
     * styled.
     */
    private var darkTheme = false
    /**
     * The binding is inflated at construction, so itemName and dialogRadioGroup exist before the
     * coroutine below shows the dialog.
     */
    private val view: DialogCreateNewBinding = DialogCreateNewBinding.inflate(activity.layoutInflater)

    init {

        // The dialog is built only after the preference read finishes. lifecycleScope ties this
        // work to the activity's lifecycle.
        activity.lifecycleScope.launch {
            darkTheme = withContext(Dispatchers.IO){
                SharedPrefs.getBoolean(activity, "NIGHT_MODE", false)
            }

            val builder = AlertDialog.Builder(activity)
                .setPositiveButton(com.example.resources.R.string.u0, null)
                .setNegativeButton(com.zenrera.notelib.R.string.c, null)

            val alertDialog = builder.create()

            // AlertDialog buttons can only be fetched once the dialog exists, so focusing, styling
            // and click wiring all happen in this callback.
            activity.showDialog(view.root, alertDialog, com.example.resources.R.string.H) {
                alertDialog.showKeyboard(view.itemName)
                alertDialog.getButton(AlertDialog.BUTTON_POSITIVE).apply {
                    darkTheme?.let {
                        if (it) {
                            setTextColor(Color.WHITE)
                        } else {
                            setTextColor(Color.BLACK)
                        }
                    }
                    // Putting a listener directly on the Button replaces AlertDialog's own
                    // handler, so clicks no longer auto-dismiss. The dialog closes only through
                    // success, and a rejected name leaves it open for editing.
                    setOnClickListener {
                        CoroutineScope(Dispatchers.Main).launch {
                            val name = view.itemName.getTrimmedText()
                            // A name of only spaces trims to "" and is rejected here before any
                            // storage work.
                            if (name.isEmpty()) {
                                activity.showToast(com.example.resources.R.string.S)
                                return@launch
                            }

                            if (!name.isFilenameValid()) {
                                if (path.isEmpty()) {
                                    activity.showToast(
                                        com.example.resources.R.string.g0
                                    )
                                    return@launch
                                }
                                activity.showToast(com.example.resources.R.string.g0)
                                return@launch
                            }

                            // For example, path "/storage/emulated/0/Docs" and name "a.txt" give
                            // "/storage/emulated/0/Docs/a.txt".
                            val newPath = "$path/$name"
                            // The existence check may touch storage, so it runs on IO. UI updates
                            // and creation switch back to Main.
                            withContext(Dispatchers.IO) {
                                runCatching {
                                    val isExits = activity.isFileExisting(newPath)
                                    withContext(Dispatchers.Main) {
                                        if (isExits) {
                                            activity.showToast(
                                                com.example.resources.R.string.n0
                                            )
                                            // This leaves only the inner withContext block:
                                            // nothing is created, the callback is not called, and
                                            // the dialog stays open.
                                            return@withContext
                                        }
                                        // Only the directory radio button leads to
                                        // createDirectory. Any other selection creates a file.
                                        if (view.dialogRadioGroup.checkedRadioButtonId == R.id.dialog_radio_directory) {
                                            createDirectory(newPath, alertDialog) {
                                                // This lambda is reached only on failure routes,
                                                // because successful routes call success, which
                                                // invokes the class-level callback directly.
                                                callback(it, newPath)
                                            }
                                        } else {
                                            createFile(newPath, alertDialog) {
                                                callback(it, newPath)
                                            }
                                        }
                                    }
                                }.onFailure { e ->
                                    withContext(Dispatchers.Main) {
                                        // Failures thrown by the existence check or by the
                                        // creation calls land here. A toast is shown only for
                                        // Exception subclasses, but false is reported for every
                                        // failure.
                                        if (e is Exception) activity.showErrorToast(e)
                                        callback(false, newPath)
                                    }
                                }
                            }
                        }
                    }
                }

                alertDialog.getButton(AlertDialog.BUTTON_NEGATIVE).apply {
                    darkTheme?.let {
                        if (it) {
                            setTextColor(Color.WHITE)
                        } else {
                            setTextColor(Color.GRAY)
                        }
                    }

                }
            }

        }


    }


    /**
     * Every successful route logs folder_created before calling success. The failure routes show a
     * toast and report false through the per-call lambda, except when a permission is simply not
     * granted on the document-tree route.
     */
    private fun createDirectory(
        path: String,
        alertDialog: AlertDialog,
        callback: (wasSuccess: Boolean) -> Unit
    ) {
        // This logs the name taken from the new folder's parent path, not the new folder's own
        // name.
        fun sendEvent() {
            AdEventLogger.logEvent(activity, "folder_created", mapOf("parent_folder" to path.getParentPath().getFilenameFromPath()))
        }

        // Paths outside internal storage before scoped storage need SAF or root access
        if (isScopedStorageSupported() || path.startsWith(
                activity.getInternalStoragePath(),
                true
            )
        ) {
            // The Android SAF route runs only after handleAndroidSAFDialog reports that access was
            // granted. A refusal reports false without a toast.
            if (activity.needsAndroidSAFDialog(path)) {
                activity.handleAndroidSAFDialog(path) {
                    if (!it) {
                        callback(false)
                        return@handleAndroidSAFDialog
                    }
                    if (activity.createAndroidSAFDirectory(path)) {
                        sendEvent()
                        // An empty createdPath is passed here, so on this route the class callback
                        // receives "" rather than the new path.
                        success(alertDialog = alertDialog, "")
                    } else {
                        activity.showToast(
                            activity.getString(com.example.resources.R.string.G).format(path)
                        )
                        callback(false)
                    }
                }
            } else {
                // mkdirs also creates any missing parent directories. This is the only route in
                // either method that reports the created path to success.
                if (File(path).mkdirs()) {
                    sendEvent()
                    success(alertDialog = alertDialog, createdPath = path)
                }
            }
        } else if (activity.needsStupidWritePermissions(path)) {
            // On this route the parent's DocumentFile is resolved and the child is created by
            // name, so the parent must already be reachable through the granted tree.
            activity.handleSAFDialog(path) {
                if (it) {
                    val document = activity.getDocumentFile(path.getParentPath())
                    if (document == null) {
                        activity.showToast(
                            activity.getString(com.example.resources.R.string.G).format(path)
                        )
                        callback(false)
                        return@handleSAFDialog

                    }

                    if (document.createDirectory(path.getFilenameFromPath()) == null) {
                        activity.showToast(
                            activity.getString(com.example.resources.R.string.G).format(path)
                        )
                        callback(false)
                        return@handleSAFDialog
                    }
                    sendEvent()
                    success(alertDialog, "")
                }
            }
        } else {
            // This is reached only for paths outside internal storage before scoped storage, when
            // the document-tree route is not needed. The false flag asks RootHelpers for a folder.
            RootHelpers(activity).createFileFolder(
                path,
                false
            ) {
                if (it) {
                    sendEvent()
                    success(alertDialog, "")
                } else {
                    callback(false)
                }
            }
        }
    }

    /**
     * The checks run in a different order than in createDirectory: both SAF routes are tried
     * before plain File creation, so a SAF-restricted internal path goes through SAF here. The
     * IOException catch covers the synchronous createNewFile call.
     */
    private fun createFile(
        path: String,
        alertDialog: AlertDialog,
        callback: (wasSuccess: Boolean) -> Unit
    ) {
        try {
            if (activity.needsAndroidSAFDialog(path)) {
                activity.handleAndroidSAFDialog(path) {
                    if (!it) {
                        callback(false)
                        return@handleAndroidSAFDialog
                    }
                    if (activity.createAndroidSAFFile(path)) {
                        success(alertDialog = alertDialog, "")
                    } else {
                        activity.showToast(
                            activity.getString(com.example.resources.R.string.F).format(path)
                        )
                        callback(false)
                    }
                }

            } else if (activity.needsStupidWritePermissions(path)) {
                activity.handleSAFDialog(path) {
                    if (it) {
                        val document = activity.getDocumentFile(path.getParentPath())
                        if (document == null) {
                            activity.showToast(
                                activity.getString(com.example.resources.R.string.F).format(path)
                            )
                            callback(false)
                            return@handleSAFDialog
                        }

                        // The MIME type is derived from the path, and the display name is the last
                        // path segment. A null result means the provider refused to create the
                        // file.
                        if (document.createFile(
                            path.getMimeType(),
                            path.getFilenameFromPath()
                        ) == null) {
                            activity.showToast(
                                activity.getString(com.example.resources.R.string.F).format(path)
                            )
                            callback(false)
                            return@handleSAFDialog
                        }
                        success(alertDialog, "")
                    }
                }
            } else if (isScopedStorageSupported() || path.startsWith(
                    activity.getInternalStoragePath(),
                    true
                )
            ) {
                // createNewFile returns false if the file already exists and throws IOException on
                // I/O errors, which the catch below reports.
                if (File(path).createNewFile()) {
                    success(alertDialog, "")
                }
            } else {
                // The true flag asks RootHelpers for a file rather than a folder.
                RootHelpers(activity).createFileFolder(
                    path,
                    true
                ) {
                    if (it) {
                        success(alertDialog, "")
                    } else {
                        callback(false)
                    }
                }
            }
        } catch (e: IOException) {
            activity.showErrorToast(e)
            callback(false)
        }
    }

    /**
     * The dialog is dismissed before the callback runs, so the caller sees it already closed. This
     * invokes the constructor's callback, not the per-call lambda.
     */
    private fun success(alertDialog: AlertDialog, createdPath: String) {
        alertDialog.dismiss()
        callback(true, createdPath)
    }
}
