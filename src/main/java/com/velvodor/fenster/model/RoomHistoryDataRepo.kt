/*
 * Saves a played video as a Room history row on the IO dispatcher, without waiting for the result.
 * The row uses the current time as the playing time. Missing size and duration become 0, and a
 * missing tag or resolution becomes "".
 */
package com.velvodor.fenster.model

import android.content.Context
import android.util.Log
import com.ixrovel.themelibrary.dbRoomStorage.RoomHistoryDb
import history.VideoHistoryEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object RoomHistoryDataRepo {

    fun saveVideoInHistoryData(context: Context, videoFileInfo: VideoFileInfo, isNonYoutubeOnline: Boolean, isYoutube: Boolean) {

        // Each call starts a new scope, so the caller cannot await the save or see a failure.
        CoroutineScope(Dispatchers.IO).launch {

            // The DAO is fetched before the try block, so a failure here is not handled by the
            // catch below.
            val videoHistoryDao = RoomHistoryDb.getDatabase(context).getVideoHistoryDao()

            val videoHistoryEntity: VideoHistoryEntity

            try {

                val fileSize = videoFileInfo.fileInfo?.size ?: 0L
                val duration = videoFileInfo.fileInfo?.duration ?: 0L
                val fileInformation = videoFileInfo.fileInfo
                Log.d("videoHis", "saveVideoInHistoryData: $fileInformation")
                // A null file_path returns from the coroutine before anything is inserted.
                videoHistoryEntity = VideoHistoryEntity(
                    videoFileInfo.file_path ?: return@launch,
                    rowId = videoFileInfo.row_ID,
                    fileName = videoFileInfo.file_name,
                    createdTime = videoFileInfo.createdTime,
                    playingTime = System.currentTimeMillis(),
                    isYoutubeVideo = isYoutube,
                    isNonYoutubeOnline = isNonYoutubeOnline,
                    lastPlayedDuration = videoFileInfo.lastPlayedDuration,
                    newTag = videoFileInfo.newTag ?: "",
                    resolution = videoFileInfo.resolution ?: "",
                    videoSize = fileSize,
                    videoDuration = duration
                )

                videoHistoryDao.insert(videoHistoryEntity)
            } catch (e: Exception) {
                // Failures are only logged under the "4kroom" tag, and the history row is not
                // written.
                Log.d("4kroom", "saveVideoInHistoryData:exp " + e.message)
            }
        }
    }
}
