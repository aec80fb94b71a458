/*
 * Collects recent images, videos and documents from MediaStore, merges them, groups them by day
 * and passes the result to a listener. execute runs the work on the IO dispatcher inside the
 * caller's scope. getImages reads the images table and flags rows as new against a stored
 * LAST_LOGIN time. fetchDataWithCursor builds a per-type selection over the files table and walks
 * its rows through queryCursor. The merged list is grouped by day into RecentUpdatedFiles, which
 * is delivered on the Main dispatcher.
 */
package com.simplemobiletools.filemanager.pro

import android.app.Activity
import android.content.Context
import android.database.Cursor
import android.net.Uri
import android.provider.MediaStore
import com.simplemobiletools.commons.FileItem
import extensions.getLong
import extensions.getString
import java.text.SimpleDateFormat
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Needs an Activity, which supplies both the content resolver and the shared preferences. Results
 * are reported only through the listener, never returned from execute.
 */
class GroupVideoPhotoAsyncTask(
    var context: Activity, var recentFetchAsyncCompleteListener: RecentFetchAsyncCompleteListener
) {


    companion object {
        const val DOCUMENTS_ID = 3
    }


    /**
     * Called on the Main dispatcher with the grouped images, videos and documents, despite the
     * parameter name.
     */
    interface RecentFetchAsyncCompleteListener {
        fun recentFetchCompleted(audiosList: RecentUpdatedFiles?)
    }

    /**
     * Produces day-level grouping keys with fixed-width fields, so sorting these strings in
     * reverse order also sorts the days newest first.
     */
    private val dateFormatter = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
    /**
     * fetchDataWithCursor returns this list instead of its own when it catches an error.
     */
    var fileDataClassListe = ArrayList<FileItem>()
    private val sharedPrefFile = "com.example.new_file_manager"
    /**
     * Filled by getImages from the LAST_LOGIN preference. An image whose modification time in
     * milliseconds is later than this value is flagged isNew.
     */
    private var lastLogInTime: Long? = 0

    /**
     * Column order does not matter, because getImages looks up each index by name.
     */
    private val IMAGE_PROJECTION = arrayOf(
        MediaStore.Images.Media._ID,
        MediaStore.Images.Media.DISPLAY_NAME,
        MediaStore.Images.Media.DATE_TAKEN,
        MediaStore.Images.Media.DATE_MODIFIED,
        MediaStore.Images.Media.DATE_ADDED,
        MediaStore.Images.Media.MIME_TYPE,
        MediaStore.Images.Media.DATA,
        MediaStore.Images.Media.SIZE,
    )


    /**
     * Returns one FileItem per image row with a non-null path, newest added first. Returns null if
     * there is no resolver or no cursor, or if any exception or OutOfMemoryError is caught.
     */
    fun getImages(): ArrayList<FileItem>? {

        val sharedPreferences = context.getSharedPreferences(sharedPrefFile, Context.MODE_PRIVATE)
        // When LAST_LOGIN was never stored, the default is the current time. In that case only
        // images dated in the future count as new.
        lastLogInTime = sharedPreferences?.getLong("LAST_LOGIN", System.currentTimeMillis())

        val result = ArrayList<FileItem>()

        try {

            val resolver = context.contentResolver ?: return null
            resolver.query(
                MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                IMAGE_PROJECTION,
                null,
                null,
                "${MediaStore.Images.Media.DATE_ADDED} DESC"
            )?.use { cursor ->

                val dataColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATA)
                val mimeTypeColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.MIME_TYPE)
                val nameColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DISPLAY_NAME)
                val dateTakenColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_TAKEN)
                val dateModifiedColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.DATE_MODIFIED)
                val sizeColumn = cursor.getColumnIndexOrThrow(MediaStore.Images.Media.SIZE)


                val timeStamp = 0L
                while (cursor.moveToNext()) {

                    cursor.getLong(dateTakenColumn)

                    val name = cursor.getString(nameColumn)
                    val path = cursor.getString(dataColumn)
                    val size = cursor.getLong(sizeColumn)
                    val milliseconds = cursor.getLong(dateModifiedColumn)

                    val mimeType = cursor.getString(mimeTypeColumn)


                    // MediaStore stores DATE_MODIFIED in seconds. For example, 1700000000 becomes
                    // 1700000000000 ms, which the formatter and the isNew check both need.
                    val dateMillis = milliseconds * 1000
                    val formattedDate = dateFormatter.format(dateMillis)
                    // Rows with no file path are dropped. A missing display name becomes an empty
                    // string.
                    path?.let {
                        result.add(
                            FileItem(
                                path = it,
                                name = name?:"",
                                mediaStoreId = timeStamp,
                                size = size,
                                dateModified = dateMillis,
                                formattedDate = formattedDate,
                                mimeType = mimeType,
                                isNew = (lastLogInTime?:System.currentTimeMillis()) < dateMillis


                            )
                        )
                    }
                }
                // Returning from inside use still closes the cursor before the list is handed
                // back.
                return result


            }


        } catch (e: OutOfMemoryError) {

            // Returning null lets execute skip images while still showing videos and documents.
            return null
        } catch (e: Exception) {

        }

        // Reached when the query yields no cursor or when an ordinary exception was caught.
        return null
    }

    /**
     * Runs one query sorted by DATE_ADDED, newest first, and calls processData once per row. A
     * null collection, null resolver, null cursor or exception ends the query quietly. In that
     * case the caller keeps only whatever its callback had collected.
     */
    private fun queryCursor(
        collection: Uri?,
        projection: Array<String>,
        selection: String,
        selectionArgs: Array<String>,
        processData: (cursor: Cursor) -> Unit
    ) {
        try {
            context.contentResolver?.query(
                collection ?: return,
                projection,
                selection,
                selectionArgs,
                "${MediaStore.Files.FileColumns.DATE_ADDED} DESC"
            )?.use { cursor ->
                while (cursor.moveToNext()) {
                    processData(cursor)
                }
            }
        } catch (_: Exception) {
        }
    }

    fun execute(viewModelScope: CoroutineScope) {
        viewModelScope.launch {
            withContext(Dispatchers.IO) {
                val images = getImages()
                // The numbers 2 and 3 select the video and document branches of
                // fetchDataWithCursor. Images come from getImages instead.
                val videos = fetchDataWithCursor(2)
                val documents = fetchDataWithCursor(3)
                val fileDataClasses = ArrayList<FileItem>()
                images?.let { fileDataClasses.addAll(it) }
                fileDataClasses.addAll(videos)
                fileDataClasses.addAll(documents)

                // Sorting before grouping matters because groupBy keeps encounter order, so each
                // day's list is newest first. For example, files modified at 18:00 and 09:00 on
                // the same day are listed in that order.
                val groupedData = fileDataClasses.sortedByDescending { it.dateModified } // Sort all files by timestamp
                    .groupBy { it.formattedDate }
                    .toSortedMap(compareByDescending { it }) // Sort dates in descending order
                // Keys and values come from the same sorted map, so listOfFolders[i] labels
                // listOfLists[i].
                val listOfLists = groupedData.values.toList()
                val listOfFolders = groupedData.keys.toList()
                val recentUpdatedFiles = RecentUpdatedFiles(listOfFolders,listOfLists)
                // totalCount counts every merged item across all days.
                recentUpdatedFiles.totalCount = fileDataClasses.size



                // The listener is invoked on Main so it can update UI directly.
                withContext(Dispatchers.Main) {
                    recentFetchAsyncCompleteListener.recentFetchCompleted(recentUpdatedFiles)
                }
            }
        }
    }


    // Fetch data based on the type (Images, Videos, Documents)
    fun fetchDataWithCursor(type: Int?): ArrayList<FileItem> {
        try {
            // This collection covers all external files, not just one media table.
            val collectionUri = MediaStore.Files.getContentUri(MediaStore.VOLUME_EXTERNAL)
            val projection = arrayOf(
                MediaStore.Files.FileColumns.MIME_TYPE,
                MediaStore.Files.FileColumns.DATA,
                MediaStore.Files.FileColumns.DISPLAY_NAME,
                MediaStore.Files.FileColumns.SIZE,
                MediaStore.Files.FileColumns.DATE_MODIFIED,
            )
            val dataClassList = ArrayList<FileItem>()

            var selection: String
            val selectionArgs: Array<String> // Declare selectionArgs as a val first


            // Assign appropriate selection and selectionArgs based on the type

            when (type) {
                // Type 1 filters by the MEDIA_TYPE column, and the value is passed as a string
                // argument.
                1 -> {
                    // Images
                    selection = "${MediaStore.Files.FileColumns.MEDIA_TYPE}=?"
                    selectionArgs = arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE.toString())
                }

                2 -> {
                    // Videos
                    selection = "${MediaStore.Files.FileColumns.MEDIA_TYPE}=?"
                    selectionArgs = arrayOf(MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO.toString())
                }

                // Documents are matched when any of eight LIKE patterns appears anywhere in the
                // MIME type. Each ? binds to the selectionArgs entry at the same position, so the
                // patterns and arguments must stay equal in number and order.
                3 -> {

                    selection =
                        MediaStore.Files.FileColumns.MIME_TYPE + " LIKE ? OR " +
                                MediaStore.Files.FileColumns.MIME_TYPE + " LIKE ? OR " +
                                MediaStore.Files.FileColumns.MIME_TYPE + " LIKE ? OR " +
                                MediaStore.Files.FileColumns.MIME_TYPE + " LIKE ? OR " +
                                MediaStore.Files.FileColumns.MIME_TYPE + " LIKE ? OR " +
                                MediaStore.Files.FileColumns.MIME_TYPE + " LIKE ? OR " +
                                MediaStore.Files.FileColumns.MIME_TYPE + " LIKE ? OR " +
                                MediaStore.Files.FileColumns.MIME_TYPE + " LIKE ?"
                    selectionArgs = arrayOf(
                        "%pdf%", "%msword%", "%officedocument.wordprocessingml%",
                        "%vnd.ms-excel%", "%officedocument.spreadsheetml%",
                        "%plain%", "%vnd.ms-powerpoint%", "%officedocument.presentationml%"
                    )
                }

                else -> {
                    // Unknown type: query with a "null" selection and no arguments
                    selection = "null"
                    selectionArgs = arrayOf()
                }
            }

            // Perform the query
            queryCursor(
                collection = collectionUri,
                projection = projection,
                selection = selection,
                selectionArgs = selectionArgs // Pass selectionArgs of type Array<String>
            ) { cursor ->
                try {
                    // Get column indexes and values
                    val mimeType = cursor.getString(MediaStore.Files.FileColumns.MIME_TYPE)
                        ?: return@queryCursor
                    val lowerCaseMimeType = mimeType.lowercase(Locale.getDefault())
                    val fileName = cursor.getString(MediaStore.Files.FileColumns.DISPLAY_NAME)
                    // Skip hidden files
                    if (fileName?.startsWith(".") == true)
                        return@queryCursor
                    val fileSize = cursor.getLong(MediaStore.Files.FileColumns.SIZE)
                    // Empty files are left out of the results.
                    if (fileSize == 0L)
                        return@queryCursor
                    val filePath = cursor.getString(MediaStore.Files.FileColumns.DATA) ?: return@queryCursor
                    // DATE_MODIFIED is in seconds, so multiplying by 1000 makes it comparable with
                    // the millisecond values from getImages.
                    val modified = cursor.getLong(MediaStore.Files.FileColumns.DATE_MODIFIED) * 1000
                    // Keeps only the major type, for example "video/mp4" becomes "video". This
                    // prefix is also what gets stored as mimeType.
                    val fileExtension = lowerCaseMimeType.substringBefore("/")
                    val formattedDate = dateFormatter.format(modified)


                    // Type 3 accepts every row its query returned. Types 1 and 2 re-check the
                    // major type, and any other type produces no items.
                    val isValidType = when (type) {
                        1 -> fileExtension == "image"
                        2 -> fileExtension == "video"
                        3 -> true
                        else -> false
                    }

                    if (isValidType) {
                        val fileData = FileItem(
                            path = filePath,
                            name = fileName?:"",
                            size = fileSize,
                            dateModified = modified,
                            mediaStoreId = 0L,
                            mimeType =  fileExtension,
                            formattedDate = formattedDate


                        )
                        dataClassList.add(fileData)
                    }
                } catch (e: Exception) {
                }
            }

            return dataClassList
        } catch (error: OutOfMemoryError) {
            // On an error, the shared list is returned instead of any rows collected so far.
            return fileDataClassListe
        }

        catch (e: Exception){
            return fileDataClassListe

        }
    }
}
