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

        CoroutineScope(Dispatchers.Main).launch {

            val videoHistoryDao = RoomHistoryDb.getInstance(context).videoHistoryDao

            val videoHistoryEntity: VideoHistoryEntity

            try {

                val fileSize = videoFileInfo.fileInfo?.size ?: 0L
                val duration = videoFileInfo.fileInfo?.duration ?: 0L
                val fileInformation = videoFileInfo.fileInfo
                Log.d("videoHis", "saveVideoInHistoryData: $fileInformation")
                videoHistoryEntity = VideoHistoryEntity(
                    videoFileInfo.file_path,
                    rowId = videoFileInfo.row_ID,
                    videoId = "",
                    channelName = "",
                    title = videoFileInfo.file_name,
                    createdAt = videoFileInfo.createdTime,
                    updatedAt = System.currentTimeMillis(),
                    isFavourite = false,
                    isYoutube = isYoutube,
                    isOnline = isNonYoutubeOnline,
                    lastPlayedDuration = videoFileInfo.lastPlayedDuration,
                    orientation = videoFileInfo.newTag ?: "",
                    resolution = videoFileInfo.resolution ?: "",
                    fileVideoSize = fileSize,
                    fileDuration = duration,
                    thumbNail = ""
                )

                videoHistoryDao.insert(videoHistoryEntity)
            } catch (e: Exception) {
                Log.d("4kroom", "saveVideoInHistoryData:exp " + e.message)
            }
        }
    }
}
