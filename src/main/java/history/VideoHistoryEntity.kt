package history

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One played video in the history list, keyed by its file path.
 */
@Entity(tableName = "RoomVideoHistoryEntity")
data class VideoHistoryEntity(
    @PrimaryKey @ColumnInfo(name = "file_path") val filePath: String,
    @ColumnInfo(name = "id") val id: Long? = null,
    @ColumnInfo(name = "row_ID") val rowId: Long = 0L,
    @ColumnInfo(name = "folder_path") val folderPath: String? = null,
    @ColumnInfo(name = "folder_name") val folderName: String? = null,
    @ColumnInfo(name = "file_name") val fileName: String? = null,
    val createdTime: Long = 0L,
    val playingTime: Long = 0L,
    val isDirectory: Boolean = false,
    val isYoutubeVideo: Boolean = false,
    val isNonYoutubeOnline: Boolean = false,
    val lastPlayedDuration: Long? = null,
    val newTag: String = "",
    val resolution: String = "",
    @ColumnInfo(name = "video_size") val videoSize: Long? = null,
    @ColumnInfo(name = "video_duration") val videoDuration: Long? = null,
    val recentTag: String = "",
)
