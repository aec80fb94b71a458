/*
 * Implements the Room database that stores one table, TransferredFiles, keyed by file path.
 * createOpenDelegate supplies the schema-version-1 callbacks that Room runs when a connection
 * opens: create or drop the table, start invalidation tracking, and check that the table on disk
 * matches the expected columns. createInvalidationTracker watches that same table so observers
 * hear about writes, and clearAllTables empties it. transferredFilesDao lazily builds one shared
 * DAO bound to this database, and the converters that DAO requires are reported back to Room.
 */
package shareit.sharekar.midrop.easyshare.copydata.database;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import dao.TransferredFilesDao;
import dao.TransferredFilesDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TransferredFilesDatabase_Impl extends TransferredFilesDatabase {
  // Volatile so the unlocked null check in transferredFilesDao never sees a half-built DAO
  // published by another thread.
  public volatile TransferredFilesDao _transferredFilesDao;

  @NonNull
  @Override
  public RoomOpenDelegate createOpenDelegate() {
    // The first hash must equal the one inserted into room_master_table in createAllTables,
    // because Room compares the stored value with it when the database is opened.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "e51c1a93ca262e5dd15b12bc9e824eca", "449800440133a8209377722c2ad476d4") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // path is the primary key, so a second row with the same path conflicts instead of being
        // added; name is the only nullable column.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `TransferredFiles` (`path` TEXT NOT NULL, `name` TEXT, `isReceived` INTEGER NOT NULL, `isSent` INTEGER NOT NULL, PRIMARY KEY(`path`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The fixed id 42 combined with INSERT OR REPLACE keeps a single identity row even if this
        // runs again.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'e51c1a93ca262e5dd15b12bc9e824eca')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Only the entity table is dropped; room_master_table is left in place.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `TransferredFiles`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Runs on every opened connection so that writes to TransferredFiles reach the
        // invalidation tracker.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @NonNull
      @Override
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        final Map<String, TableInfo.Column> _columnsTransferredFiles = new HashMap<String, TableInfo.Column>(4);
        // The arguments are name, type, notNull, primary-key position and default; path is
        // position 1 and the others are 0, so path is the only key column.
        _columnsTransferredFiles.put("path", new TableInfo.Column("path", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferredFiles.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferredFiles.put("isReceived", new TableInfo.Column("isReceived", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTransferredFiles.put("isSent", new TableInfo.Column("isSent", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysTransferredFiles = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesTransferredFiles = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTransferredFiles = new TableInfo("TransferredFiles", _columnsTransferredFiles, _foreignKeysTransferredFiles, _indicesTransferredFiles);
        // TableInfo equality compares columns, foreign keys and indices, so a changed nullability
        // or an extra index on disk fails validation.
        final TableInfo _existingTransferredFiles = TableInfo.read(connection, "TransferredFiles");
        if (!_infoTransferredFiles.equals(_existingTransferredFiles)) {
          // Returning false with the expected and found tables makes the open fail instead of
          // running against a schema that does not match.
          return new RoomOpenDelegate.ValidationResult(false, "TransferredFiles(shareit.sharekar.midrop.easyshare.copydata.database.TransferredFiles).\n"
                  + " Expected:\n" + _infoTransferredFiles + "\n"
                  + " Found:\n" + _existingTransferredFiles);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  public void clearAllTables() {
    // The false argument tells Room the table has no foreign keys, which matches the empty
    // foreign-key set used in validation.
    super.performClear(false, "TransferredFiles");
  }

  @NonNull
  @Override
  public InvalidationTracker createInvalidationTracker() {
    final Map<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Both maps are empty because the schema has no FTS shadow tables and no views, so only
    // TransferredFiles is tracked.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "TransferredFiles");
  }

  @Override
  public TransferredFilesDao transferredFilesDao() {
    // Fast path without locking; the second null check inside the lock stops two threads from each
    // creating a DAO.
    if (_transferredFilesDao != null) {
      return _transferredFilesDao;
    } else {
      synchronized(this) {
        if(_transferredFilesDao == null) {
          _transferredFilesDao = new TransferredFilesDaoImpl(this);
        }
        return _transferredFilesDao;
      }
    }
  }

  @NonNull
  @Override
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // The schema has no auto-migrations, so the list is empty and the spec map is not read.
    return new ArrayList<Migration>();
  }

  @NonNull
  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    final Set<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
    return _autoMigrationSpecsSet;
  }

  @NonNull
  @Override
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Converter requirements are keyed by the DAO interface so Room can check that each one has
    // been supplied.
    _typeConvertersMap.put(TransferredFilesDao.class, TransferredFilesDaoImpl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
