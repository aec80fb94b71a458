/*
 * Implements the history database as Room's runtime expects: an open delegate that creates, drops
 * and validates the single history table, plus the invalidation tracker, table clearing and DAO
 * factory. Room calls the delegate as it opens the file. On a new file it runs createAllTables. It
 * then compares the stored identity hash and runs onValidateSchema, which fails the open if the
 * table's live shape differs from the expected one. The DAO is created once and shared through a
 * lazy property.
 */
package com.ixrovel.themelibrary.dbRoomStorage

import androidx.room.migration.AutoMigrationSpec
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import history.VideoHistoryDao
import kotlin.reflect.KClass

class RoomHistoryDb_Impl : RoomHistoryDb() {

  /**
   * Kotlin's default lazy is synchronized, so concurrent first calls to getVideoHistoryDao still
   * produce one DAO bound to this database.
   */
  private val daoLazy: Lazy<VideoHistoryDao> = lazy { createVideoHistoryDao() }

  override fun createOpenDelegate(): RoomOpenDelegate {
    // The version 1 here matches the @Database annotation. The first hash is the identity hash
    // also written to room_master_table below, and Room compares the two on open to detect schema
    // changes.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(1, "84ead462e66eec29132c036fff8c5a0a", "8d6b319a89e12c4d94170f0b9fe4f0c1") {
      public override fun createAllTables(connection: SQLiteConnection) {
        // Column names, types and NOT NULL flags must stay identical to the map in
        // onValidateSchema and the insert statement in VideoHistoryDaoImpl. file_path is the only
        // primary key, so each file path holds at most one row.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `RoomVideoHistoryEntity` (`file_path` TEXT NOT NULL, `id` INTEGER, `row_ID` INTEGER NOT NULL, `folder_path` TEXT, `folder_name` TEXT, `file_name` TEXT, `createdTime` INTEGER NOT NULL, `playingTime` INTEGER NOT NULL, `isDirectory` INTEGER NOT NULL, `isYoutubeVideo` INTEGER NOT NULL, `isNonYoutubeOnline` INTEGER NOT NULL, `lastPlayedDuration` INTEGER, `newTag` TEXT NOT NULL, `resolution` TEXT NOT NULL, `video_size` INTEGER, `video_duration` INTEGER, `recentTag` TEXT NOT NULL, PRIMARY KEY(`file_path`))")
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps exactly one hash row, overwriting any earlier one instead of
        // failing on the fixed id.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '84ead462e66eec29132c036fff8c5a0a')")
      }

      // Only the history table is dropped; room_master_table is left for Room to manage.
      public override fun dropAllTables(connection: SQLiteConnection) {
        connection.execSQL("DROP TABLE IF EXISTS `RoomVideoHistoryEntity`")
      }

      public override fun onCreate(connection: SQLiteConnection): Unit {
      }

      // Registers the table with the invalidation tracker on this connection, so writes through
      // the DAO can notify observers.
      public override fun onOpen(connection: SQLiteConnection) {
        internalInitInvalidationTracker(connection)
      }

      // Removes FTS sync triggers before any migration runs; this schema declares no FTS tables.
      public override fun onPreMigrate(connection: SQLiteConnection): Unit {
        dropFtsSyncTriggers(connection)
      }

      public override fun onPostMigrate(connection: SQLiteConnection): Unit {
      }

      // Builds the expected table description and compares it with what SQLite reports. A mismatch
      // returns an invalid result carrying both descriptions, so the open fails instead of running
      // against a differently shaped table.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        val _columnsRoomVideoHistoryEntity: MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>().apply {
          // The arguments give name, SQL type, NOT NULL flag and primary-key position. Only
          // file_path has position 1; every other column has 0 and is not part of the key.
          put("file_path", TableInfo.Column("file_path", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
          put("id", TableInfo.Column("id", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
          put("row_ID", TableInfo.Column("row_ID", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
          put("folder_path", TableInfo.Column("folder_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
          put("folder_name", TableInfo.Column("folder_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
          put("file_name", TableInfo.Column("file_name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
          put("createdTime", TableInfo.Column("createdTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
          put("playingTime", TableInfo.Column("playingTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
          put("isDirectory", TableInfo.Column("isDirectory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
          put("isYoutubeVideo", TableInfo.Column("isYoutubeVideo", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
          put("isNonYoutubeOnline", TableInfo.Column("isNonYoutubeOnline", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
          put("lastPlayedDuration", TableInfo.Column("lastPlayedDuration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
          put("newTag", TableInfo.Column("newTag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
          put("resolution", TableInfo.Column("resolution", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
          put("video_size", TableInfo.Column("video_size", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
          put("video_duration", TableInfo.Column("video_duration", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
          put("recentTag", TableInfo.Column("recentTag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        }
        val _foreignKeysRoomVideoHistoryEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesRoomVideoHistoryEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoRoomVideoHistoryEntity: TableInfo = TableInfo("RoomVideoHistoryEntity", _columnsRoomVideoHistoryEntity, _foreignKeysRoomVideoHistoryEntity, _indicesRoomVideoHistoryEntity)
        // Reads the live column, foreign-key and index details of the table through the open
        // connection.
        val _existingRoomVideoHistoryEntity: TableInfo = read(connection, "RoomVideoHistoryEntity")
        // Equality covers columns, foreign keys and indices, so an extra index or a changed
        // nullability in the file also fails validation.
        if (!_infoRoomVideoHistoryEntity.equals(_existingRoomVideoHistoryEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |RoomVideoHistoryEntity(com.ixrovel.themelibrary.dbRoomStorage.RoomVideoHistoryEntity).
              | Expected:
              |""".trimMargin() + _infoRoomVideoHistoryEntity + """
              |
              | Found:
              |""".trimMargin() + _existingRoomVideoHistoryEntity)
        }
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    return _openDelegate
  }

  /**
   * Tracks only the history table; there are no shadow tables or views to map.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "RoomVideoHistoryEntity")
  }

  /**
   * Deletes all rows from the history table while keeping the table itself.
   */
  public override fun clearAllTables() {
    super.performClear(false, "RoomVideoHistoryEntity")
  }

  /**
   * The converter list comes from the DAO's companion and is empty there.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> = buildMap {
    put(VideoHistoryDao::class, VideoHistoryDaoImpl.getRequiredConverters())
  }

  /**
   * With no auto-migration specs or migrations declared, a version bump needs migrations added
   * elsewhere.
   */
  public override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
    val _autoMigrations: MutableList<Migration> = mutableListOf()
    return _autoMigrations
  }

  public override fun getVideoHistoryDao(): VideoHistoryDao = daoLazy.value

  private fun createVideoHistoryDao(): VideoHistoryDaoImpl = VideoHistoryDaoImpl(this)
}
