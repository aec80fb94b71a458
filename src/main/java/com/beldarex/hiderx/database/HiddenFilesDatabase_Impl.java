/*
 * Supplies Room with the concrete schema for version 1 of HiddenFilesDatabase. It creates and
 * drops the hidden_files table, checks a table found on disk against the entity, and sets up
 * change tracking. Room uses the open delegate when it opens the file: createAllTables runs for a
 * new database, onValidateSchema compares the existing layout, and onOpen starts the invalidation
 * tracker. The DAO is created lazily, once per database instance. No auto-migrations or specs are
 * declared, and the only type-converter entry is the list HiddenFilesDao_Impl reports.
 */
package com.beldarex.hiderx.database;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import dao.HiddenFilesDao;
import dao.HiddenFilesDao_Impl;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HiddenFilesDatabase_Impl extends HiddenFilesDatabase {
  private volatile HiddenFilesDao _hiddenFilesDao;

  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "d71527836e54490dd2be34950b63a537", "1aef2b0c776c868e2340a7605a0a2ff7") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // The columns match the entity without isSelected and count, which are @Ignore. path is
        // the primary key, so inserting a path that already exists conflicts.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `hidden_files` (`path` TEXT NOT NULL, `name` TEXT, `original_path` TEXT, `size` TEXT, `mime_type` TEXT, `update_time` INTEGER, `is_file` INTEGER NOT NULL, PRIMARY KEY(`path`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The identity written here equals the one passed to the delegate. Room compares it on
        // later opens to detect a schema change made without a version bump.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'd71527836e54490dd2be34950b63a537')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `hidden_files`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Runs on every open so observers of hidden_files learn about writes.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        final Map<String, TableInfo.Column> _columnsHiddenFiles = new HashMap<String, TableInfo.Column>(7);
        // The arguments are the name, the SQL type, the not-null flag and the primary-key
        // position; only path has position 1.
        _columnsHiddenFiles.put("path", new TableInfo.Column("path", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiddenFiles.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiddenFiles.put("original_path", new TableInfo.Column("original_path", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiddenFiles.put("size", new TableInfo.Column("size", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiddenFiles.put("mime_type", new TableInfo.Column("mime_type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiddenFiles.put("update_time", new TableInfo.Column("update_time", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsHiddenFiles.put("is_file", new TableInfo.Column("is_file", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysHiddenFiles = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesHiddenFiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoHiddenFiles = new TableInfo("hidden_files", _columnsHiddenFiles, _foreignKeysHiddenFiles, _indicesHiddenFiles);
        final TableInfo _existingHiddenFiles = TableInfo.read(connection, "hidden_files");
        // Any difference, such as a missing column or a changed type or nullability, fails
        // validation with both layouts in the message, and Room then refuses to open the database.
        if (!_infoHiddenFiles.equals(_existingHiddenFiles)) {
          return new RoomOpenDelegate.ValidationResult(false, "hidden_files(com.beldarex.hiderx.database.HiddenFiles).\n"
                  + " Expected:\n" + _infoHiddenFiles + "\n"
                  + " Found:\n" + _existingHiddenFiles);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  public void clearAllTables() {
    // Empties hidden_files without dropping the table.
    super.performClear(false, "hidden_files");
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    // Only hidden_files is tracked; there are no shadow or view tables.
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "hidden_files");
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  @NonNull
  public HiddenFilesDao hiddenFilesDao() {
    // Once the DAO exists it is returned without locking. The second null check inside the lock
    // stops two threads from each creating one.
    if (_hiddenFilesDao != null) {
      return _hiddenFilesDao;
    } else {
      synchronized(this) {
        if(_hiddenFilesDao == null) {
          _hiddenFilesDao = new HiddenFilesDao_Impl(this);
        }
        return _hiddenFilesDao;
      }
    }
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecs = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecs;
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(HiddenFilesDao.class, HiddenFilesDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
