/*
 * Writes video history entities into the history table through a single insert-or-replace
 * statement. The DAO holds the database and one insert adapter. The adapter supplies the SQL and
 * binds each entity field to its positional placeholder, turning nullable fields into SQL NULL and
 * booleans into 1 or 0.
 */
package com.ixrovel.themelibrary.dbRoomStorage

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement
import history.VideoHistoryDao
import history.VideoHistoryEntity
import kotlin.reflect.KClass

@Suppress("UNCHECKED_CAST", "LocalVariableName")
class VideoHistoryDaoImpl(
  __db: RoomDatabase,
) : VideoHistoryDao {
  private val __db: RoomDatabase

  /**
   * Built once and reused for every insert; it only knows the SQL and the binding, and takes the
   * connection per call.
   */
  private val __insertAdapterOfVideoHistoryEntity: EntityInsertAdapter<VideoHistoryEntity>
  init {
    this.__db = __db
    this.__insertAdapterOfVideoHistoryEntity = VideoHistoryInsertAdapter()
  }

  /**
   * Blocks the calling thread and runs the insert on a writable connection inside a transaction.
   */
  public override fun insert(video: VideoHistoryEntity): Unit = performBlocking(__db, false, true) { _connection ->
    __insertAdapterOfVideoHistoryEntity.insert(_connection, video)
  }

  private class VideoHistoryInsertAdapter : EntityInsertAdapter<VideoHistoryEntity>() {
    /**
     * OR REPLACE on the file_path key means inserting a second entity with the same path deletes
     * the old row and stores the new one, rather than throwing a constraint error.
     */
    protected override fun createQuery(): String = "INSERT OR REPLACE INTO `RoomVideoHistoryEntity` (`file_path`,`id`,`row_ID`,`folder_path`,`folder_name`,`file_name`,`createdTime`,`playingTime`,`isDirectory`,`isYoutubeVideo`,`isNonYoutubeOnline`,`lastPlayedDuration`,`newTag`,`resolution`,`video_size`,`video_duration`,`recentTag`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

    /**
     * Placeholder indices start at 1 and follow the column order in createQuery, so reordering
     * either side would store values in the wrong columns.
     */
    protected override fun bind(statement: SQLiteStatement, entity: VideoHistoryEntity) {
      statement.bindText(1, entity.filePath)
      val _tmpId: Long? = entity.id
      if (_tmpId == null) {
        statement.bindNull(2)
      } else {
        statement.bindLong(2, _tmpId)
      }
      statement.bindLong(3, entity.rowId)
      val _tmpFolderPath: String? = entity.folderPath
      if (_tmpFolderPath == null) {
        statement.bindNull(4)
      } else {
        statement.bindText(4, _tmpFolderPath)
      }
      val _tmpFolderName: String? = entity.folderName
      if (_tmpFolderName == null) {
        statement.bindNull(5)
      } else {
        statement.bindText(5, _tmpFolderName)
      }
      val _tmpFileName: String? = entity.fileName
      if (_tmpFileName == null) {
        statement.bindNull(6)
      } else {
        statement.bindText(6, _tmpFileName)
      }
      statement.bindLong(7, entity.createdTime)
      statement.bindLong(8, entity.playingTime)
      // A true flag is stored as 1 and false as 0, so for example isDirectory = true binds 1 at
      // position 9.
      val _tmp: Int = if (entity.isDirectory) 1 else 0
      statement.bindLong(9, _tmp.toLong())
      val _tmp_1: Int = if (entity.isYoutubeVideo) 1 else 0
      statement.bindLong(10, _tmp_1.toLong())
      val _tmp_2: Int = if (entity.isNonYoutubeOnline) 1 else 0
      statement.bindLong(11, _tmp_2.toLong())
      val _tmpLastPlayedDuration: Long? = entity.lastPlayedDuration
      if (_tmpLastPlayedDuration == null) {
        statement.bindNull(12)
      } else {
        statement.bindLong(12, _tmpLastPlayedDuration)
      }
      // newTag, resolution and recentTag are bound directly, with no null check, because their
      // columns are declared NOT NULL.
      statement.bindText(13, entity.newTag)
      statement.bindText(14, entity.resolution)
      val _tmpVideoSize: Long? = entity.videoSize
      if (_tmpVideoSize == null) {
        statement.bindNull(15)
      } else {
        statement.bindLong(15, _tmpVideoSize)
      }
      val _tmpVideoDuration: Long? = entity.videoDuration
      if (_tmpVideoDuration == null) {
        statement.bindNull(16)
      } else {
        statement.bindLong(16, _tmpVideoDuration)
      }
      statement.bindText(17, entity.recentTag)
    }
  }

  public companion object {
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
