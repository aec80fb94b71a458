/*
 * Implements a Room database with one table, DatabaseforSearch, keyed by file path, plus Room's
 * master table that stores the schema identity hash. createOpenDelegate supplies the callbacks
 * Room runs when it opens the file: creating or dropping tables, starting invalidation tracking on
 * open, and comparing the on-disk table with the expected column layout. The invalidation tracker
 * and clearAllTables both work on that same single table. The one DAO is built on first request
 * and then reused, with a double-checked lock so concurrent callers share a single instance.
 */
package com.simplemobiletools.filemanager.pro;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.SQLite;
import androidx.sqlite.SQLiteConnection;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class DatabaseforSearch_Impl extends DatabaseforSearch {
  // Cached DAO; volatile so a thread reading it outside the lock in searchDatabaseDao sees a fully
  // constructed instance.
  private volatile SearchDatabaseDao _searchDatabaseDao;

  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    // Schema version 1, identified by two hash strings; the first must equal the value written
    // into room_master_table by createAllTables below.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "78b05a676788a6d4beb0855fca2d7671", "bf02aa0e3808376340fe53b4656ca73b") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // mPath is the primary key, so there is one row per path; the NOT NULL flags here must
        // stay in step with the notNull arguments in onValidateSchema, e.g. mName is nullable in
        // both places and mSize is required in both.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `DatabaseforSearch` (`mPath` TEXT NOT NULL, `mName` TEXT, `mIsDirectory` INTEGER NOT NULL, `mChildren` INTEGER NOT NULL, `mSize` INTEGER NOT NULL, `mModified` INTEGER NOT NULL, `isSectionTitle` INTEGER NOT NULL, `audioImageUri` TEXT, `dateModifiedInFormat` TEXT NOT NULL, `mimeType` TEXT, PRIMARY KEY(`mPath`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single master row, so running creation again overwrites the
        // stored hash instead of adding a second row.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '78b05a676788a6d4beb0855fca2d7671')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Only the entity table is dropped; room_master_table is left in place.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `DatabaseforSearch`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Runs on every open so the invalidation tracker is ready to report writes to
        // DatabaseforSearch.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Drops Room's FTS sync triggers ahead of any migration steps.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Expected layout with one entry per column created in createAllTables; primary key
        // position 1 marks mPath as the only key column, and 0 marks a column outside the key.
        final Map<String, TableInfo.Column> _columnsDatabaseforSearch = new HashMap<String, TableInfo.Column>(10);
        _columnsDatabaseforSearch.put("mPath", new TableInfo.Column("mPath", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDatabaseforSearch.put("mName", new TableInfo.Column("mName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDatabaseforSearch.put("mIsDirectory", new TableInfo.Column("mIsDirectory", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDatabaseforSearch.put("mChildren", new TableInfo.Column("mChildren", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDatabaseforSearch.put("mSize", new TableInfo.Column("mSize", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDatabaseforSearch.put("mModified", new TableInfo.Column("mModified", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDatabaseforSearch.put("isSectionTitle", new TableInfo.Column("isSectionTitle", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDatabaseforSearch.put("audioImageUri", new TableInfo.Column("audioImageUri", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDatabaseforSearch.put("dateModifiedInFormat", new TableInfo.Column("dateModifiedInFormat", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsDatabaseforSearch.put("mimeType", new TableInfo.Column("mimeType", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // Both sets are empty because the entity declares no foreign keys or indices.
        final Set<TableInfo.ForeignKey> _foreignKeysDatabaseforSearch = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesDatabaseforSearch = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDatabaseforSearch = new TableInfo("DatabaseforSearch", _columnsDatabaseforSearch, _foreignKeysDatabaseforSearch, _indicesDatabaseforSearch);
        // Reads the actual columns, keys and indices of the table from the open connection.
        final TableInfo _existingDatabaseforSearch = TableInfo.read(connection, "DatabaseforSearch");
        // Any difference, such as a changed type or nullability, fails validation, and the message
        // lists both the expected and the found layout.
        if (!_infoDatabaseforSearch.equals(_existingDatabaseforSearch)) {
          return new RoomOpenDelegate.ValidationResult(false, "DatabaseforSearch(com.simplemobiletools.filemanager.pro.SearchDatabase).\n"
                  + " Expected:\n" + _infoDatabaseforSearch + "\n"
                  + " Found:\n" + _existingDatabaseforSearch);
        }
        // A null message goes with a passing result.
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  public void clearAllTables() {
    // false tells the base class that the schema has no foreign keys to handle while the one table
    // is emptied.
    super.performClear(false, "DatabaseforSearch");
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables and no views, so DatabaseforSearch is the only name observed.
    final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "DatabaseforSearch");
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Version 1 has no auto-migrations, so both this list and the required specs set are empty.
    return new ArrayList<Migration>();
  }

  @Override
  @NonNull
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  @NonNull
  public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Registers whatever converters the DAO reports as required, keyed by the DAO interface.
    _typeConvertersMap.put(SearchDatabaseDao.class, SearchDatabaseDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public SearchDatabaseDao searchDatabaseDao() {
    // Fast path without locking once the DAO exists.
    if (_searchDatabaseDao != null) {
      return _searchDatabaseDao;
    } else {
      synchronized(this) {
        // Checked again inside the lock so that two threads that both saw null still create only
        // one DAO.
        if(_searchDatabaseDao == null) {
          _searchDatabaseDao = new SearchDatabaseDao_Impl(this);
        }
        return _searchDatabaseDao;
      }
    }
  }
}
