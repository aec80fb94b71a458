/*
 * Concrete Room database for a single BrowserTabEntity table that stores browser tabs.
 * createOpenDelegate supplies the callbacks Room runs against the database file: creating or
 * dropping the table, recording the schema hash, and checking the live table against the expected
 * columns before use. The InvalidationTracker watches that same table so observers learn of
 * writes. getBrowserTabsDao lazily builds one shared BrowsersTabDao_Impl bound to this database.
 * No automatic migrations or type converters are registered here.
 */
package com.velvatra.videodownloader;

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
public final class BrowserTabsDatabase_Impl extends BrowserTabsDatabase {
  // Cached DAO; volatile so the unsynchronized fast-path read in getBrowserTabsDao sees a fully
  // constructed instance.
  private volatile BrowsersTabDao _browsersTabDao;

  @Override
  @NonNull
  public RoomOpenDelegate createOpenDelegate() {
    // The first argument is the schema version; the hash strings are compared with the value
    // stored in room_master_table to decide whether the file on disk matches this schema.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(4, "f224a40a7a1e0761eefcd0830cad6254", "1c558eca33f6de5495b7396b1ee8f626") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `BrowserTabEntity` (`url` TEXT, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `bitmap` TEXT, `title` TEXT, `favicon` TEXT, `extra1` TEXT, `extra2` TEXT, `extra3` TEXT)");
        // The master table holds one row at a fixed id carrying the identity hash; INSERT OR
        // REPLACE keeps it a single row if creation runs again.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'f224a40a7a1e0761eefcd0830cad6254')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `BrowserTabEntity`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Runs on every open so the invalidation tracker is set up on this connection before
        // queries start observing changes.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Removes full-text-search sync triggers before any migration alters tables.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      @NonNull
      public RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Expected shape of the table: each column must match what TableInfo.read finds in name,
        // type, not-null flag and primary-key position (id is position 1, every other column 0).
        final Map<String, TableInfo.Column> _columnsBrowserTabEntity = new HashMap<String, TableInfo.Column>(8);
        _columnsBrowserTabEntity.put("url", new TableInfo.Column("url", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrowserTabEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrowserTabEntity.put("bitmap", new TableInfo.Column("bitmap", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrowserTabEntity.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrowserTabEntity.put("favicon", new TableInfo.Column("favicon", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrowserTabEntity.put("extra1", new TableInfo.Column("extra1", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrowserTabEntity.put("extra2", new TableInfo.Column("extra2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsBrowserTabEntity.put("extra3", new TableInfo.Column("extra3", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final Set<TableInfo.ForeignKey> _foreignKeysBrowserTabEntity = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesBrowserTabEntity = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoBrowserTabEntity = new TableInfo("BrowserTabEntity", _columnsBrowserTabEntity, _foreignKeysBrowserTabEntity, _indicesBrowserTabEntity);
        final TableInfo _existingBrowserTabEntity = TableInfo.read(connection, "BrowserTabEntity");
        // Any difference, such as an extra, missing or retyped column, produces a failed result
        // whose message prints both the expected and the found shapes.
        if (!_infoBrowserTabEntity.equals(_existingBrowserTabEntity)) {
          return new RoomOpenDelegate.ValidationResult(false, "BrowserTabEntity(com.velvatra.videodownloader.BrowserTabEntity).\n"
                  + " Expected:\n" + _infoBrowserTabEntity + "\n"
                  + " Found:\n" + _existingBrowserTabEntity);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  public void clearAllTables() {
    // The false flag tells performClear the table has no foreign keys; it then deletes every row
    // of BrowserTabEntity.
    super.performClear(false, "BrowserTabEntity");
  }

  @Override
  @NonNull
  public InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views exist, so only BrowserTabEntity is tracked.
    final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "BrowserTabEntity");
  }

  @Override
  @NonNull
  public List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // Empty list: no auto-migrations are declared.
    final List<Migration> _autoMigrations = new ArrayList<Migration>();
    return _autoMigrations;
  }

  @Override
  public BrowsersTabDao getBrowserTabsDao() {
    // Double-checked locking: the first check skips the lock once the DAO exists; the second,
    // under the lock, stops two threads from building two instances.
    if (_browsersTabDao != null) {
      return _browsersTabDao;
    } else {
      synchronized(this) {
        if(_browsersTabDao == null) {
          _browsersTabDao = new BrowsersTabDao_Impl(this);
        }
        return _browsersTabDao;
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
    // The DAO declares no converters, so this entry maps to an empty list.
    _typeConvertersMap.put(BrowsersTabDao.class, BrowsersTabDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }
}
