/*
 * Wraps the Google Drive v3 API for an Android file browser. Each public suspend function switches
 * to Dispatchers.IO, builds a Drive client for the given account through createDriveService, and
 * runs one operation: list, download, upload, rename, copy, move, delete, create or quota lookup.
 * Most of them report the outcome as a Result and rethrow coroutine cancellation. Google-native
 * documents are exported as PDF whenever they are downloaded. Two SharedPreferences files hold
 * state: folder listings as JSON keyed by account and folder, and storage quotas keyed through
 * quotaKey, so the code that saves, reads and clears a quota uses the same normalized key.
 */
package com.ixrovel.cloudstorage

import android.content.ContentValues
import android.content.Context
import android.media.MediaScannerConnection
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.MediaStore
import android.provider.OpenableColumns
import android.util.Log
import androidx.core.content.edit
import cloudstorage.ui.CloudFile
import cloudstorage.ui.CloudProvider
import cloudstorage.ui.StorageQuota
import com.google.api.client.googleapis.extensions.android.gms.auth.GoogleAccountCredential
import com.google.api.client.http.ByteArrayContent
import com.google.api.client.http.InputStreamContent
import com.google.api.client.http.javanet.NetHttpTransport
import com.google.api.client.json.gson.GsonFactory
import com.google.api.services.drive.Drive
import com.google.api.services.drive.model.File
import com.google.gson.Gson
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.io.OutputStream
import java.util.ArrayList
import java.util.Collections
import java.util.Locale
import java.util.concurrent.CancellationException

/**
 * Holds no per-account state, because callers pass the context and account name on every call. One
 * instance can therefore serve several accounts, and only the companion's transport and JSON
 * factory are shared.
 */
class GoogleDriveRepository {
    /**
     * Streams a Drive file's bytes into a stream that the caller owns and must close, since
     * nothing here closes it. The case-insensitive prefix check routes native Google formats to
     * export as PDF, because those files have no stored bytes to download. Every other file uses a
     * plain media download.
     */
    suspend fun downloadDriveFile(
        context: Context,
        accountName: String,
        fileId: String,
        mimeType: String,
        outputStream: OutputStream
    ): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            val drive = createDriveService(context, accountName)
            if (mimeType.startsWith("application/vnd.google-apps.", true)) {
                drive.files()
                    .export(fileId, "application/pdf")
                    .executeMediaAndDownloadTo(outputStream)
            } else {
                drive.files()
                    .get(fileId)
                    .executeMediaAndDownloadTo(outputStream)
            }
            Result.success(Unit)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            Log.e("GoogleDriveRepository", "Error downloading file $fileId", e)
            Result.failure(e)
        }
    }
    /**
     * Saves a Drive file into the public Downloads folder in two phases. First it reserves a
     * destination Uri: a pending MediaStore row on Android 10 and later, or a file under the
     * legacy Downloads directory on older versions. Then it streams the content in and publishes
     * it. A null insert or a missing Downloads directory returns a failure before anything is
     * written. An exception during the transfer deletes the partial destination before the error
     * is returned.
     */
    suspend fun downloadFileToDownloads(
        context: Context,
        accountName: String,
        file: CloudFile
    ): Result<Unit> = withContext(Dispatchers.IO) {

        val drive = createDriveService(context, accountName)

        val resolver = context.contentResolver

        // Google-native documents are exported as PDF, so the saved file is labelled as a PDF.
        val isGoogleNative = file.mimeType.startsWith("application/vnd.google-apps.", true)

        val outputUri = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // A null name falls back to drive_file. Native documents gain a .pdf suffix unless
            // they already end with one, ignoring case. For example, a Google Doc named Report is
            // saved as Report.pdf, while Notes.PDF stays unchanged.
            val safeFileName = (file.name ?: "drive_file").let {
                if (isGoogleNative && !it.endsWith(".pdf", true)) "$it.pdf" else it
            }
            val values = ContentValues().apply {
                put(MediaStore.MediaColumns.DISPLAY_NAME, safeFileName)
                put(
                    MediaStore.MediaColumns.MIME_TYPE,
                    if (isGoogleNative) "application/pdf"
                    else file.mimeType?.takeIf { it.isNotBlank() } ?: "application/octet-stream"
                )
                put(
                    MediaStore.MediaColumns.RELATIVE_PATH,
                    Environment.DIRECTORY_DOWNLOADS
                )
                // IS_PENDING=1 hides the row from other apps while bytes are still being written.
                // The flag is cleared only after the download completes.
                put(MediaStore.MediaColumns.IS_PENDING, 1)
            }

            // The resolver returns null when it refuses the row, and that becomes a failure with a
            // localized message.
            resolver.insert(MediaStore.Downloads.EXTERNAL_CONTENT_URI, values)
                ?: return@withContext Result.failure(IllegalStateException(context.getString(R.string.download_insert_failed)))
        } else {
            val downloads =
                Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS)
                    ?: return@withContext Result.failure(IllegalStateException(context.getString(R.string.downloads_folder_unavailable)))

            // Backslash, slash, colon, asterisk, question mark, quote, angle brackets, pipe and
            // control characters are each replaced by an underscore, so a/b:c becomes a_b_c. A
            // blank result falls back to drive_file, and native documents get the .pdf suffix as
            // in the other branch.
            val safeFileName = file.name
                .replace(
                    Regex("""[\\/:*?"<>|\p{Cntrl}]"""),
                    "_"
                )
                .ifBlank { "drive_file" }
                .let { if (isGoogleNative && !it.endsWith(".pdf", true)) "$it.pdf" else it }

            // An existing file is never overwritten. When the name is already taken,
            // nextAvailableWithSequence supplies the target instead.
            val targetFile =
                java.io.File(downloads, safeFileName).let { original ->
                    if (!original.exists()) {
                        original
                    } else {
                        original.nextAvailableWithSequence()
                    }
                }

            // A file Uri lets the same contentResolver.openOutputStream call below serve both
            // branches.
            Uri.fromFile(targetFile)
        }

        try {
            // openOutputStream may return null. That case is reported as a failure before any
            // network transfer starts.
            val outputStream =
                resolver.openOutputStream(outputUri)
                    ?: return@withContext Result.failure(
                        IllegalStateException(context.getString(R.string.download_output_failed))
                    )

            // use closes the stream even when the download throws, so the catch block below
            // deletes a closed file or row.
            outputStream.use { out ->
                if (file.mimeType.startsWith("application/vnd.google-apps.", true)) {
                    drive.files()
                        .export(file.id, "application/pdf")
                        .executeMediaAndDownloadTo(out)
                } else {
                    drive.files()
                        .get(file.id)
                        .executeMediaAndDownloadTo(out)
                }
            }

            // Clearing IS_PENDING publishes the finished entry. If this update were skipped, the
            // download would stay hidden from other apps.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                val completedValues =
                    ContentValues().apply {
                        put(MediaStore.MediaColumns.IS_PENDING, 0)
                    }

                resolver.update(
                    outputUri,
                    completedValues,
                    null,
                    null
                )
            } else {
                // On older versions the media scanner is asked to index the new file so it appears
                // to other apps. When the Drive type is blank the MIME entry is null, and the
                // scanner then infers the type from the extension.
                MediaScannerConnection.scanFile(
                    context,
                    arrayOf(outputUri.path.orEmpty()),
                    arrayOf(if (isGoogleNative) "application/pdf" else file.mimeType.takeIf(String::isNotBlank)),
                    null
                )
            }

            Result.success(Unit)
        } catch (e: Exception) {
            Log.e(
                "GoogleDriveRepository_NEW",
                "Error saving file ${file.id} to Downloads",
                e
            )

            // Cleanup runs inside runCatching, so a failing delete cannot replace the original
            // error that is returned.
            runCatching {
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                    resolver.delete(outputUri, null, null)
                } else {
                    java.io.File(outputUri.path.orEmpty()).delete()
                }
            }

            Result.failure(e)
        }
    }
    /**
     * files().delete removes the file permanently instead of moving it to the trash.
     */
    suspend fun deleteDriveFile(context: Context, accountName: String, fileId: String): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            val drive = createDriveService(context, accountName)
            drive.files().delete(fileId).execute()
            Result.success(Unit)
        } catch (e: CancellationException) { throw e } catch (e: Exception) {
            Log.e("GoogleDriveRepository", "Error deleting file $fileId", e)
            Result.failure(e)
        }
    }
    /**
     * Lists the direct, non-trashed children of one folder and follows nextPageToken until Drive
     * stops returning one. The accumulated list, in Drive's natural name order, is returned and
     * also cached as JSON.
     */
    suspend fun fetchDriveFiles(
        context: Context,
        accountName: String,
        folderId: String
    ): Result<List<CloudFile>> = withContext(Dispatchers.IO) {

        val files = mutableListOf<CloudFile>()

        val drive = createDriveService(context, accountName)

        // For folderId root the query reads 'root' in parents and trashed = false.
        val query =
            "'$folderId' in parents" +
                    " and trashed = false"

        var pageToken: String? = null

        do {
            // Each page holds up to 200 items, and the fields mask keeps responses small. The mask
            // must name every property read below, otherwise those getters return null. The
            // all-drives flags include items that live in shared drives.
            val result =
                drive.files()
                    .list()
                    .setQ(query)
                    .setOrderBy("name_natural")
                    .setPageSize(200)
                    .setPageToken(pageToken)
                    .setFields(
                        "nextPageToken," +
                                "files(" +
                                "id,name,mimeType," +
                                "size,modifiedTime," +
                                "iconLink,thumbnailLink" +
                                ")"
                    )
                    .setSupportsAllDrives(true)
                    .setIncludeItemsFromAllDrives(true)
                    .execute()

            // Missing values get defaults. A nameless item is shown as Untitled and an item
            // without a size gets 0. A missing modified time becomes the current time, and the
            // icon link stands in when there is no thumbnail.
            result.files?.forEach { file ->
                files.add(
                    CloudFile(
                        id = file.id,
                        folder = folderId,
                        name = file.name ?: "Untitled",
                        mimeType = file.mimeType,
                        sizeBytes = file.getSize() ?: 0L,
                        modifiedTimeMillis =
                            file.modifiedTime?.value
                                ?: System.currentTimeMillis(),
                        thumbnailLink =
                            file.thumbnailLink
                                ?: file.iconLink
                    )
                )
            }

            // Drive omits the token on the last page, and a null or blank token ends the loop.
            pageToken = result.nextPageToken

        } while (!pageToken.isNullOrBlank())

        // The cache is written only after every page has succeeded, so a partial listing is never
        // stored. The key uses the raw account name, unlike the quota keys: account a and folder
        // root give files_a_root.
        context.getSharedPreferences(
            "cloudstorage_cache_new",
            Context.MODE_PRIVATE
        )
            .edit {
                putString(
                    "files_" +
                            accountName +
                            "_" +
                            folderId,
                    Gson().toJson(files)
                )
            }

        Result.success(files)
    }
    /**
     * Sends a metadata-only update that contains just the new name, so the file's content and
     * other properties are left as they are.
     */
    suspend fun renameDriveFile(context: Context, accountName: String, fileId: String, newName: String): Result<Unit> = withContext(Dispatchers.IO) {
        try { val drive = createDriveService(context, accountName); val file = File().setName(newName); drive.files().update(fileId, file).execute(); Result.success(Unit) } catch (e: CancellationException) { throw e } catch (e: Exception) {
            Log.e("GoogleDriveRepository", "Error renaming file $fileId to $newName", e)
            Result.failure(e)
        }
    }
    /**
     * Removes both quota entries for the account. getCachedStorageQuota then returns null until
     * fetchStorageQuota saves fresh values.
     */
    suspend fun clearCachedStorageQuota(
        context: Context,
        accountName: String
    ) {
        withContext(Dispatchers.IO) {

            context.applicationContext
                .getSharedPreferences(
                    "cloud_storage_quota_cache",
                    Context.MODE_PRIVATE
                )
                .edit {

                    remove(
                        quotaKey(
                            accountName,
                            "_used_bytes"
                        )
                    )

                    remove(
                        quotaKey(
                            accountName,
                            "_total_bytes"
                        )
                    )
                }
        }
    }
    /**
     * Reads the quota last saved by fetchStorageQuota, using -1 as the missing-value sentinel. A
     * negative used value or a non-positive total yields null, which covers cleared and
     * never-fetched accounts. For example, used 0 with total 15000000000 produces a quota, while
     * total 0 produces null.
     */
    suspend fun getCachedStorageQuota(
        context: Context,
        accountName: String
    ): StorageQuota? = withContext(Dispatchers.IO) {

        val preferences =
            context.applicationContext
                .getSharedPreferences(
                    "cloud_storage_quota_cache",
                    Context.MODE_PRIVATE
                )

        val usedBytes =
            preferences.getLong(
                quotaKey(
                    accountName,
                    "_used_bytes"
                ),
                -1L
            )

        val totalBytes =
            preferences.getLong(
                quotaKey(
                    accountName,
                    "_total_bytes"
                ),
                -1L
            )

        if (
            usedBytes < 0L ||
            totalBytes <= 0L
        ) {
            return@withContext null
        }

        StorageQuota(
            usedBytes = usedBytes,
            totalBytes = totalBytes
        )
    }
    /**
     * A Drive folder is a file with the folder MIME type and a parent list. It is created from
     * metadata alone, with no content upload.
     */
    suspend fun createDriveFolder(context: Context, accountName: String, folderName: String, parentId: String): Result<Unit> = withContext(Dispatchers.IO) {
        try { val drive = createDriveService(context, accountName); val metadata = File().apply { setName(folderName); setMimeType("application/vnd.google-apps.folder"); setParents(listOf(parentId)) }; drive.files().create(metadata).execute(); Result.success(Unit) } catch (e: CancellationException) { throw e } catch (e: Exception) {
            Log.e("GoogleDriveRepository", "Error creating folder $folderName", e)
            Result.failure(e)
        }
    }
    /**
     * Creates an empty text/plain file under the given parent. The metadata is sent together with
     * a zero-byte body, so the file is created with content of length 0.
     */
    suspend fun createDriveFile(context: Context, accountName: String, fileName: String, parentId: String): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            val drive = createDriveService(context, accountName)
            val metadata = File().apply {
                setName(fileName)
                setMimeType("text/plain")
                setParents(listOf(parentId))
            }
            val content = ByteArrayContent.fromString("text/plain", "")
            drive.files().create(metadata, content).execute()
            Result.success(Unit)
        } catch (e: CancellationException) { throw e } catch (e: Exception) {
            Log.e("GoogleDriveRepository", "Error creating file $fileName", e)
            Result.failure(e)
        }
    }
    /**
     * Files are copied on the server in a single call under the new parent. Folders go through
     * copyFolderRecursively.
     */
    suspend fun copyDriveFile(
        context: Context,
        accountName: String,
        fileId: String,
        targetParentId: String,
        isFolder: Boolean,
        newName: String
    ): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            val drive = createDriveService(context, accountName)
            if (isFolder) {
                // For folders, a blank newName falls back to the source folder's own name, fetched
                // with a one-field request, and then to New Folder.
                val folderName = if (newName.isNotBlank()) {
                    newName
                } else {
                    drive.files().get(fileId)
                        .setSupportsAllDrives(true)
                        .setFields("name")
                        .execute()
                        .name ?: "New Folder"
                }
                copyFolderRecursively(drive, fileId, targetParentId, folderName)
            } else {
                val metadata = File()
                metadata.setParents(listOf(targetParentId))
                drive.files().copy(fileId, metadata).setSupportsAllDrives(true).execute()
            }
            Result.success(Unit)
        } catch (e: CancellationException) { throw e } catch (e: Exception) {
            Log.e("GoogleDriveRepository", "Error copying file $fileId", e)
            Result.failure(e)
        }
    }
    // Drive cannot copy folders directly, so the folder tree is recreated and each file copied into it.
    private fun copyFolderRecursively(
        drive: Drive,
        sourceFolderId: String,
        targetParentId: String,
        folderName: String
    ) {
        // The target folder is created first so that its id can parent every copied child. If
        // Drive returns no id, nothing below it is copied.
        val folderMetadata = File().apply {
            setName(folderName)
            setMimeType("application/vnd.google-apps.folder")
            setParents(listOf(targetParentId))
        }
        val newFolderId = drive.files().create(folderMetadata)
            .setSupportsAllDrives(true)
            .setFields("id")
            .execute()
            .id ?: return

        // Every page of children is collected before any copy begins, so the copy loop works from
        // the complete listing.
        val children = ArrayList<File>()
        var pageToken: String? = null
        do {
            val result = drive.files().list()
                .setQ("'$sourceFolderId' in parents and trashed = false")
                .setSupportsAllDrives(true)
                .setIncludeItemsFromAllDrives(true)
                .setPageToken(pageToken)
                .setFields("nextPageToken, files(id, name, mimeType)")
                .execute()
            children.addAll(result.files ?: emptyList())
            pageToken = result.nextPageToken
        } while (!pageToken.isNullOrBlank())

        for (child in children) {
            // Children without an id are skipped, and nameless ones are copied as Untitled.
            // Subfolders recurse depth-first, so an exception partway through leaves the already
            // copied part in place.
            val childId = child.id ?: continue
            val childName = child.name ?: "Untitled"
            val childMimeType = child.mimeType ?: ""
            if (childMimeType == "application/vnd.google-apps.folder") {
                copyFolderRecursively(drive, childId, newFolderId, childName)
                continue
            }
            val copyMetadata = File().apply {
                setName(childName)
                setParents(listOf(newFolderId))
            }
            // The name is set explicitly, so each copy keeps its source name under the new parent.
            drive.files().copy(childId, copyMetadata).setSupportsAllDrives(true).execute()
        }
    }
    /**
     * Drive expresses a move as parent edits on a metadata update. The current parents are read
     * first, then one request adds the target and removes every former parent. For example, a file
     * in folders A and B moved to C ends up with C as its only parent.
     */
    suspend fun moveDriveFile(context: Context, accountName: String, fileId: String, newParentId: String): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            val drive = createDriveService(context, accountName)
            val parents = drive.files().get(fileId)
                .setSupportsAllDrives(true)
                .setFields("parents")
                .execute()
                .parents
            val previousParents = parents?.joinToString(",")
            val update = drive.files().update(fileId, null)
                .setSupportsAllDrives(true)
                .setAddParents(newParentId)
            // When no parents could be read, only the add is sent, so the file is still placed
            // under the new parent.
            if (!previousParents.isNullOrEmpty()) {
                update.setRemoveParents(previousParents)
            }
            update.execute()
            Result.success(Unit)
        } catch (e: CancellationException) { throw e } catch (e: Exception) {
            Log.e("GoogleDriveRepository", "Error moving file $fileId", e)
            Result.failure(e)
        }
    }
    /**
     * Uploads a local content Uri as a new Drive file. The name and size come from
     * resolveFileInfo, and the MIME type is the resolver's type or application/octet-stream.
     */
    suspend fun uploadFileToDrive(
        context: Context,
        accountName: String,
        uri: Uri,
        parentId: String,
        onProgress: (Int) -> Unit
    ): Result<Unit> = withContext(Dispatchers.IO) {
        try {
            val drive = createDriveService(context, accountName)
            val (fileName, fileSize) = resolveFileInfo(context, uri)
            val mimeType = context.contentResolver.getType(uri) ?: "application/octet-stream"
            val metadata = File().apply {
                setName(fileName)
                setParents(listOf(parentId))
            }
            val inputStream = context.contentResolver.openInputStream(uri)
                ?: throw IllegalStateException("Unable to open $uri")
            inputStream.use { input ->
                val content = InputStreamContent(mimeType, input)
                // The length is declared only when the provider reported a positive size.
                // Otherwise the uploader works without a known length.
                if (fileSize > 0L) {
                    content.setLength(fileSize)
                }
                val request = drive.files().create(metadata, content)
                request.mediaHttpUploader.setProgressListener { uploader ->
                    if (fileSize > 0L) {
                        // Multiplying before dividing keeps the percentage exact in Long
                        // arithmetic: 25 of 200 bytes gives 2500 / 200 = 12, truncated. No
                        // intermediate progress is reported when the size is unknown.
                        onProgress(((uploader.numBytesUploaded * 100) / fileSize).toInt())
                    }
                }
                request.execute()
            }
            // 100 is sent after every successful upload. It is the only progress value callers
            // receive when the size was unknown.
            onProgress(100)
            Result.success(Unit)
        } catch (e: CancellationException) { throw e } catch (e: Exception) {
            Log.e("GoogleDriveRepository", "Error uploading file $uri", e)
            Result.failure(e)
        }
    }
    /**
     * Asks the about endpoint only for limit, usage and usageInDrive. A missing quota, or an
     * absent or non-positive limit, produces a failure with a localized message. Otherwise the
     * quota is cached for getCachedStorageQuota and returned.
     */
    suspend fun fetchStorageQuota(
        context: Context,
        accountName: String
    ): Result<StorageQuota> = withContext(Dispatchers.IO) {

        try {

            val drive =
                createDriveService(
                    context,
                    accountName
                )

            val about =
                drive.about().get()
                    .setFields(
                        "storageQuota(" +
                                "limit,usage,usageInDrive" +
                                ")"
                    )
                    .execute()

            val quota =
                about.storageQuota
                    ?: return@withContext Result.failure(
                        Exception(
                            context.getString(R.string.storage_quota_unavailable)
                        )
                    )

            val total =
                quota.limit ?: 0L

            if (total <= 0L) {
                return@withContext Result.failure(
                    Exception(
                        context.getString(R.string.storage_limit_unavailable)
                    )
                )
            }

            // usage is preferred, then usageInDrive, then 0. Negative values are raised to 0 so
            // that the cached value passes getCachedStorageQuota's check.
            val storageQuota =
                StorageQuota(
                    usedBytes =
                        (
                                quota.usage
                                    ?: quota.usageInDrive
                                    ?: 0L
                                ).coerceAtLeast(0L),
                    totalBytes = total
                )

            // The cache is written only on success, so a failed fetch leaves the previously cached
            // quota untouched.
            saveQuotaCache(
                context,
                accountName,
                storageQuota
            )

            Result.success(storageQuota)

        } catch (e: CancellationException) {

            throw e

        } catch (e: Exception) {

            Log.e(
                "GoogleDriveRepository",
                "Error fetching storage quota for $accountName",
                e
            )

            Result.failure(e)
        }
    }
    /**
     * Builds a fresh Drive client on every call, sharing only the transport and the JSON factory.
     * The credential uses the application context and the drive.file scope for the selected
     * account. Its token is obtained when a request executes, so the first execute may block on
     * authorization.
     */
    internal fun createDriveService(context: Context, accountName: String): Drive {
        val credential = GoogleAccountCredential.usingOAuth2(
            context.applicationContext,
            Collections.singleton("https://www.googleapis.com/auth/drive.file")
        )
        credential.selectedAccountName = accountName
        return Drive.Builder(httpTransport, jsonFactory, credential)
            .setApplicationName("Example Cloud Browser").setRootUrl(CloudStorageConfig.driveRootUrl)
            .build()
    }
    /**
     * Writes both values under the same quotaKey suffixes that the read and clear functions use.
     * edit applies the change asynchronously by default.
     */
    private fun saveQuotaCache(
        context: Context,
        accountName: String,
        quota: StorageQuota
    ) {

        context.applicationContext
            .getSharedPreferences(
                "cloud_storage_quota_cache",
                Context.MODE_PRIVATE
            )
            .edit {

                putLong(
                    quotaKey(
                        accountName,
                        "_used_bytes"
                    ),
                    quota.usedBytes
                )

                putLong(
                    quotaKey(
                        accountName,
                        "_total_bytes"
                    ),
                    quota.totalBytes
                )
            }
    }
    /**
     * Returns a display name and byte size for a content Uri, preferring the provider's
     * OpenableColumns. Any query error is absorbed by runCatching, which leaves the defaults of no
     * name and size 0.
     */
    internal fun resolveFileInfo(
        context: Context,
        uri: Uri
    ): Pair<String, Long> {

        var displayName:
                String? =
            null

        var size = 0L

        runCatching {

            context.contentResolver.query(
                uri,
                arrayOf(
                    OpenableColumns.DISPLAY_NAME,
                    OpenableColumns.SIZE
                ),
                null,
                null,
                null
            )?.use { cursor ->

                if (
                    cursor.moveToFirst()
                ) {

                    // Each column index is checked for -1 and each value for null, because a
                    // provider may omit either column.
                    val nameIndex =
                        cursor.getColumnIndex(
                            OpenableColumns
                                .DISPLAY_NAME
                        )

                    if (
                        nameIndex >= 0 &&
                        !cursor.isNull(
                            nameIndex
                        )
                    ) {
                        displayName =
                            cursor.getString(
                                nameIndex
                            )
                    }

                    val sizeIndex =
                        cursor.getColumnIndex(
                            OpenableColumns.SIZE
                        )

                    if (
                        sizeIndex >= 0 &&
                        !cursor.isNull(
                            sizeIndex
                        )
                    ) {
                        size =
                            cursor.getLong(
                                sizeIndex
                            )
                    }
                }
            }
        }

        // Characters are replaced first, then the name is trimmed and cut to 180 characters. For
        // example, " a:b.txt " becomes " a_b.txt " and then a_b.txt.
        val sanitizedName =
            displayName
                ?.replace(

                    Regex(

                        """[\\/:*?"<>|\p{Cntrl}]"""
                    ),

                    "_"
                )
                ?.trim()
                ?.take(180)

        // The name falls back in order: the sanitized provider name, then the Uri's last path
        // segment after any slash, then the localized untitled string. For instance, a Uri ending
        // in /docs/42 with no provider name yields 42.
        val finalName =
            sanitizedName
                ?.takeIf(String::isNotBlank)
                ?: uri.lastPathSegment
                    ?.substringAfterLast('/')
                    ?.takeIf(String::isNotBlank)
                ?: context.getString(
                    R.string.untitled_file
                )

        // Negative sizes are clamped to 0, which uploadFileToDrive treats as an unknown length.
        return finalName to
                size.coerceAtLeast(0L)
    }
    companion object {
        /**
         * Lazy singletons shared by every repository instance and every Drive client, each created
         * once on first use.
         */
        private val httpTransport: NetHttpTransport by lazy { NetHttpTransport() }; private val jsonFactory: GsonFactory by lazy { GsonFactory.getDefaultInstance() }
        /**
         * Trims and lowercases with Locale.ROOT, so " Acct1 " and "acct1" map to the same entry,
         * such as acct1_used_bytes. Locale.ROOT keeps the case mapping independent of the device
         * locale, for example the Turkish dotless i.
         */
        internal fun quotaKey(
            accountName: String,
            suffix: String
        ): String {

            val normalizedAccount =
                accountName
                    .trim()
                    .lowercase(Locale.ROOT)

            return normalizedAccount + suffix
        }
    }
}
