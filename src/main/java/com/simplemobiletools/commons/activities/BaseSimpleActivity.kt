/*
 * Turns permission ids into runtime permission requests, and storage paths into document-tree
 * requests. handlePermission either answers at once through hasPermission or keeps one callback
 * until onRequestPermissionsResult. The two SAF dialogs store a target folder and a callback, open
 * the tree picker at that folder, and treePicker checks the picked tree against the folder before
 * it persists the grant. Every path maps to a volume id ("primary", or a removable volume's folder
 * name) plus a relative path. That mapping builds the picker's start URI and also decides whether
 * a granted tree covers a path.
 */
package com.simplemobiletools.commons.activities

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.os.storage.StorageManager
import android.provider.DocumentsContract
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import com.simplemobiletools.commons.FileDirItem
import com.simplemobiletools.filemanager.pro.copyMoveFilesTo as copyMoveItemsTo
import java.io.File

/**
 * Base of the file manager screens. It runs runtime permission requests for handlePermission and
 * the storage access framework tree grants that writes to SD cards and to Android/data or
 * Android/obb need.
 */
open class BaseSimpleActivity : AppCompatActivity() {

    companion object {
        /**
         * Ids accepted by handlePermission and hasPermission. permissionStrings maps each id to
         * platform permissions.
         */
        const val PERMISSION_READ_STORAGE = 1
        const val PERMISSION_WRITE_STORAGE = 2
        const val PERMISSION_CAMERA = 3
        const val PERMISSION_POST_NOTIFICATIONS = 4

        /**
         * The request code that onRequestPermissionsResult reacts to. Results with other codes
         * only reach super.
         */
        private const val GENERIC_PERM_HANDLER = 100
    }

    /**
     * True from the moment a permission request is sent until its result arrives.
     */
    var isAskingPermissions = false
        internal set
    private var actionOnPermission: ((granted: Boolean) -> Unit)? = null

    /**
     * pendingTreePath and treeCallback hold the one open tree request between askForTree and the
     * picker result. A second request overwrites the first.
     */
    private var pendingTreePath: String? = null
    private var treeCallback: ((granted: Boolean) -> Unit)? = null

    private val treePicker: ActivityResultLauncher<Uri?> =
        registerForActivityResult(ActivityResultContracts.OpenDocumentTree()) { treeUri ->
            val path = pendingTreePath
            val callback = treeCallback
            // Both are cleared before the callback runs, so a callback that starts another request
            // keeps its new state.
            pendingTreePath = null
            treeCallback = null
            // Granted only when a tree came back and it covers the folder that was asked for. For
            // example, asking for /storage/1234-ABCD and picking its DCIM folder gives tree id
            // 1234-ABCD:DCIM. That tree does not cover the root, so the result is false.
            val granted = treeUri != null && path != null && treeMatchesPath(treeUri, path)
            if (granted) {
                val flags = Intent.FLAG_GRANT_READ_URI_PERMISSION or Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                // Persisting keeps the grant across restarts. A SecurityException here is
                // swallowed, and the callback still gets true.
                try {
                    contentResolver.takePersistableUriPermission(treeUri!!, flags)
                } catch (_: SecurityException) {
                }
            }
            callback?.invoke(granted)
        }

    /**
     * Runs callback with true at once when the permission is held. Otherwise it asks for it and
     * runs callback from onRequestPermissionsResult. From Android 11 on, write access to storage is
     * the all-files access that only the settings screen can grant, so id 2 answers at once.
     */
    fun handlePermission(permissionId: Int, callback: (granted: Boolean) -> Unit) {
        // Drops any earlier stored callback, so only the latest request's callback can run.
        actionOnPermission = null
        if (hasPermission(permissionId)) {
            callback(true)
            return
        }
        // An empty array means nothing can be asked for: an unknown id, or write access from
        // Android 11 on without all-files access. The callback then gets false.
        val permissions = permissionStrings(permissionId)
        if (permissions.isEmpty()) {
            callback(false)
            return
        }
        isAskingPermissions = true
        actionOnPermission = callback
        requestPermissions(permissions, GENERIC_PERM_HANDLER)
    }

    fun hasPermission(permissionId: Int): Boolean {
        // From Android 11 on, write access is judged only by all-files access.
        if (permissionId == PERMISSION_WRITE_STORAGE && Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            return hasAllFilesAccess()
        }
        // Before Android 13, notifications need no runtime permission, so the answer is true.
        if (permissionId == PERMISSION_POST_NOTIFICATIONS && Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            return true
        }
        val permissions = permissionStrings(permissionId)
        // Every mapped permission must be granted, and an empty mapping counts as not held. For
        // example, read access on Android 13 needs all three media permissions.
        return permissions.isNotEmpty() && permissions.all {
            ContextCompat.checkSelfPermission(this, it) == PackageManager.PERMISSION_GRANTED
        }
    }

    private fun hasAllFilesAccess(): Boolean = try {
        // Any runtime exception from the check is read as no access.
        Environment.isExternalStorageManager(Environment.getExternalStorageDirectory())
    } catch (_: RuntimeException) {
        false
    }

    private fun permissionStrings(permissionId: Int): Array<String> = when (permissionId) {
        // From Android 13 on, storage read access is split into image, video and audio
        // permissions.
        PERMISSION_READ_STORAGE -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(
                Manifest.permission.READ_MEDIA_IMAGES,
                Manifest.permission.READ_MEDIA_VIDEO,
                Manifest.permission.READ_MEDIA_AUDIO
            )
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        PERMISSION_WRITE_STORAGE -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            emptyArray()
        } else {
            arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        PERMISSION_CAMERA -> arrayOf(Manifest.permission.CAMERA)
        PERMISSION_POST_NOTIFICATIONS -> if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arrayOf(Manifest.permission.POST_NOTIFICATIONS)
        } else {
            emptyArray()
        }
        else -> emptyArray()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == GENERIC_PERM_HANDLER) {
            isAskingPermissions = false
            val callback = actionOnPermission
            actionOnPermission = null
            // Empty results, as from a cancelled request, give false. Otherwise every permission
            // asked for must be granted.
            val granted = grantResults.isNotEmpty() && grantResults.all { it == PackageManager.PERMISSION_GRANTED }
            callback?.invoke(granted)
        }
    }

    /**
     * For a path on a removable volume without a persisted tree grant, asks the user to pick that
     * volume's root and returns true; callback then runs with the answer. Any other path runs
     * callback with true at once and returns false.
     */
    fun handleSAFDialog(path: String, callback: (granted: Boolean) -> Unit): Boolean {
        val volumeRoot = removableVolumeRoot(path)
        // Paths that are not on a removable volume, and paths already covered by a persisted write
        // grant, need no picker.
        if (volumeRoot == null || hasTreeGrantFor(path)) {
            callback(true)
            return false
        }
        return askForTree(volumeRoot, callback)
    }

    /**
     * The same for Android/data and Android/obb on the internal storage from Android 11 on, where
     * direct file access stops and only a grant on that folder lets the app write.
     */
    fun handleAndroidSAFDialog(path: String, callback: (granted: Boolean) -> Unit): Boolean {
        val folder = restrictedAndroidFolder(path)
        // Paths outside Android/data and Android/obb, and paths that already have a write grant,
        // need no picker.
        if (folder == null || hasTreeGrantFor(path)) {
            callback(true)
            return false
        }
        return askForTree(folder, callback)
    }

    private fun askForTree(folder: String, callback: (granted: Boolean) -> Unit): Boolean {
        pendingTreePath = folder
        treeCallback = callback
        // If launch throws, the stored state is cleared, the callback gets false, and the method
        // returns false just as when no picker is shown.
        return try {
            treePicker.launch(initialTreeUri(folder))
            true
        } catch (_: Exception) {
            pendingTreePath = null
            treeCallback = null
            callback(false)
            false
        }
    }

    /**
     * The trailing slash is trimmed so prefix tests and removePrefix see a single form, such as
     * /storage/emulated/0.
     */
    private fun internalStoragePath(): String =
        Environment.getExternalStorageDirectory().absolutePath.trimEnd('/')

    private fun removableVolumeRoot(path: String): String? {
        // Internal storage is never treated as a removable volume.
        if (path.startsWith(internalStoragePath())) return null
        val storageManager = getSystemService(StorageManager::class.java) ?: return null
        // StorageVolume.getDirectory only exists from Android 11 on. Before that, no path counts
        // as removable.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return null
        // Matches the root itself or a path under it. The "/" check keeps root /storage/AB from
        // matching /storage/ABC.
        return storageManager.storageVolumes
            .filter { it.isRemovable }
            .mapNotNull { it.directory?.absolutePath?.trimEnd('/') }
            .firstOrNull { path == it || path.startsWith("$it/") }
    }

    private fun restrictedAndroidFolder(path: String): String? {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) return null
        val internal = internalStoragePath()
        // With internal storage at /storage/emulated/0, the path
        // /storage/emulated/0/Android/data/x gives /storage/emulated/0/Android/data.
        return listOf("$internal/Android/data", "$internal/Android/obb")
            .firstOrNull { path == it || path.startsWith("$it/") }
    }

    private fun volumeIdFor(path: String): String? {
        // Removable volumes use the name of their root folder as the id, so /storage/1234-ABCD
        // gives 1234-ABCD.
        if (path.startsWith(internalStoragePath())) return "primary"
        return removableVolumeRoot(path)?.let { File(it).name }
    }

    private fun relativePathFor(path: String): String {
        val internal = internalStoragePath()
        // A path on neither internal storage nor a removable volume gives "".
        val root = if (path.startsWith(internal)) internal else removableVolumeRoot(path) ?: return ""
        // For example, /storage/emulated/0/Android/data gives Android/data.
        return path.removePrefix(root).trim('/')
    }

    private fun initialTreeUri(folder: String): Uri? {
        val volumeId = volumeIdFor(folder) ?: return null
        // The document id has the form volume:relative, for example primary:Android/data. An
        // unknown volume gives null, and the picker then gets no start location.
        val documentId = "$volumeId:${relativePathFor(folder)}"
        // The authority of the external storage documents provider.
        return DocumentsContract.buildDocumentUri("com.android.externalstorage.documents", documentId)
    }

    private fun treeMatchesPath(treeUri: Uri, path: String): Boolean {
        val treeId = try {
            DocumentsContract.getTreeDocumentId(treeUri)
        } catch (_: Exception) {
            return false
        }
        val volumeId = volumeIdFor(path) ?: return false
        val treeVolume = treeId.substringBefore(':')
        // The part after the colon. A tree id without a colon gives "", which is read as the
        // volume root.
        val treeRelative = treeId.substringAfter(':', "").trim('/')
        if (treeVolume != volumeId) return false
        val relative = relativePathFor(path)
        // A tree covers the path when the tree is the volume root, the same folder, or an ancestor
        // of it. For example, tree primary:Android/data covers Android/data/x.
        return treeRelative.isEmpty() || relative == treeRelative || relative.startsWith("$treeRelative/")
    }

    private fun hasTreeGrantFor(path: String): Boolean =
        contentResolver.persistedUriPermissions.any {
            // Only persisted write grants count. A read-only grant does not.
            it.isWritePermission && treeMatchesPath(it.uri, path)
        }

    /**
     * Copies or moves list items into [destination] on a background thread; [callback] gets the
     * destination on the main thread.
     */
    fun copyMoveFilesTo(
        fileDirItems: ArrayList<FileDirItem>,
        source: String,
        destination: String,
        isCopyOperation: Boolean,
        copyPhotoVideoOnly: Boolean,
        copyHidden: Boolean,
        callback: (destinationPath: String) -> Unit,
        keepLastModified: Boolean
    ) {
        // Converts each list item, field by field, into the item type that the file-manager copy
        // routine takes.
        val items = fileDirItems.mapTo(ArrayList()) {
            app.filemanager.model.FileDirItem(it.path, it.name, it.isDirectory, it.childrenCount, it.size, it.modified, it.isHidden)
        }
        copyMoveItemsTo(items, source, destination, isCopyOperation, copyPhotoVideoOnly, copyHidden, callback, keepLastModified)
    }
}
