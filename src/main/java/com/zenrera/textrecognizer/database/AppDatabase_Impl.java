/*
 * Implements the Room database for a single table, text_data_rec_entry, which holds recognized
 * text along with document, translation, bookmark and text-style columns. createOpenDelegate
 * returns a RoomOpenDelegate whose callbacks Room invokes when it opens the database. Those
 * callbacks create the tables on first creation, hook up invalidation tracking on each open, and
 * compare the live table with the expected column set during validation. clearAllTables and the
 * invalidation tracker both name the same single table. textDataRecDao lazily builds one
 * TextDataRecDao_Impl per database instance using double-checked locking on a volatile field.
 */
package com.zenrera.textrecognizer.database;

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
public final class AppDatabase_Impl extends AppDatabase {
  // Volatile so the unlocked first read in textDataRecDao sees either null or a fully constructed
  // DAO.
  private volatile TextDataRecDao _textDataRecDao;

  @Override
  public @NonNull RoomOpenDelegate createOpenDelegate() {
    // Schema version 1; the first hash string must match the value inserted into room_master_table
    // in createAllTables.
    final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "0047631cc57c09c807fdec76de172ed0", "1b6d47e2d0bf83b32ebddafec38ee7c9") {
      @Override
      public void createAllTables(@NonNull final SQLiteConnection connection) {
        // Only documentPath and fontPath may be NULL, and id is the TEXT primary key; this
        // statement must stay in step with the column map in onValidateSchema, or validation
        // reports a mismatch.
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `text_data_rec_entry` (`id` TEXT NOT NULL, `text` TEXT NOT NULL, `nameOfDocument` TEXT NOT NULL, `documentPath` TEXT, `lastTranslatedText` TEXT NOT NULL, `translatedLanguage` TEXT NOT NULL, `timestamp` INTEGER NOT NULL, `lastModifyData` INTEGER NOT NULL, `imagePath` TEXT NOT NULL, `isBookmarked` INTEGER NOT NULL, `textStyleTypeBold` INTEGER NOT NULL, `textStyleTypeItalic` INTEGER NOT NULL, `textStyleTypeUnderLine` INTEGER NOT NULL, `textStyleTypeStrick` INTEGER NOT NULL, `textSize` REAL NOT NULL, `textColor` TEXT NOT NULL, `fontPath` TEXT, PRIMARY KEY(`id`))");
        SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row at the fixed id, so running this again overwrites
        // the stored hash instead of duplicating it.
        SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0047631cc57c09c807fdec76de172ed0')");
      }

      @Override
      public void dropAllTables(@NonNull final SQLiteConnection connection) {
        // Drops only the entity table; room_master_table is left in place.
        SQLite.execSQL(connection, "DROP TABLE IF EXISTS `text_data_rec_entry`");
      }

      @Override
      public void onCreate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public void onOpen(@NonNull final SQLiteConnection connection) {
        // Runs on every open so the invalidation tracker is attached to this connection before any
        // queries are observed.
        internalInitInvalidationTracker(connection);
      }

      @Override
      public void onPreMigrate(@NonNull final SQLiteConnection connection) {
        // Removes any FTS sync triggers before a migration alters tables.
        DBUtil.dropFtsSyncTriggers(connection);
      }

      @Override
      public void onPostMigrate(@NonNull final SQLiteConnection connection) {
      }

      @Override
      public @NonNull RoomOpenDelegate.ValidationResult onValidateSchema(
          @NonNull final SQLiteConnection connection) {
        // Expected layout sized for the 17 columns below; each Column gives the name, type
        // affinity, notNull flag, primary-key position (1 for id, 0 for the rest) and no default
        // value.
        final Map<String, TableInfo.Column> _columnsTextDataRecEntry = new HashMap<String, TableInfo.Column>(17);
        _columnsTextDataRecEntry.put("id", new TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTextDataRecEntry.put("text", new TableInfo.Column("text", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTextDataRecEntry.put("nameOfDocument", new TableInfo.Column("nameOfDocument", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // notNull is false here, matching the CREATE statement, where documentPath has no NOT
        // NULL.
        _columnsTextDataRecEntry.put("documentPath", new TableInfo.Column("documentPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTextDataRecEntry.put("lastTranslatedText", new TableInfo.Column("lastTranslatedText", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTextDataRecEntry.put("translatedLanguage", new TableInfo.Column("translatedLanguage", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTextDataRecEntry.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTextDataRecEntry.put("lastModifyData", new TableInfo.Column("lastModifyData", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTextDataRecEntry.put("imagePath", new TableInfo.Column("imagePath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTextDataRecEntry.put("isBookmarked", new TableInfo.Column("isBookmarked", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTextDataRecEntry.put("textStyleTypeBold", new TableInfo.Column("textStyleTypeBold", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTextDataRecEntry.put("textStyleTypeItalic", new TableInfo.Column("textStyleTypeItalic", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTextDataRecEntry.put("textStyleTypeUnderLine", new TableInfo.Column("textStyleTypeUnderLine", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTextDataRecEntry.put("textStyleTypeStrick", new TableInfo.Column("textStyleTypeStrick", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTextDataRecEntry.put("textSize", new TableInfo.Column("textSize", "REAL", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTextDataRecEntry.put("textColor", new TableInfo.Column("textColor", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsTextDataRecEntry.put("fontPath", new TableInfo.Column("fontPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        // No foreign keys or indices are expected, so an index present on the live table would
        // make the comparison fail.
        final Set<TableInfo.ForeignKey> _foreignKeysTextDataRecEntry = new HashSet<TableInfo.ForeignKey>(0);
        final Set<TableInfo.Index> _indicesTextDataRecEntry = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTextDataRecEntry = new TableInfo("text_data_rec_entry", _columnsTextDataRecEntry, _foreignKeysTextDataRecEntry, _indicesTextDataRecEntry);
        // Reads the structure of the table as it actually exists on this connection.
        final TableInfo _existingTextDataRecEntry = TableInfo.read(connection, "text_data_rec_entry");
        // Any difference in columns, types, nullability, keys or indices fails validation, and the
        // message prints both the expected and the found schema.
        if (!_infoTextDataRecEntry.equals(_existingTextDataRecEntry)) {
          return new RoomOpenDelegate.ValidationResult(false, "text_data_rec_entry(com.zenrera.textrecognizer.database.TextDataRecEntry).\n"
                  + " Expected:\n" + _infoTextDataRecEntry + "\n"
                  + " Found:\n" + _existingTextDataRecEntry);
        }
        return new RoomOpenDelegate.ValidationResult(true, null);
      }
    };
    return _openDelegate;
  }

  @Override
  public void clearAllTables() {
    // Empties the one entity table; false matches the empty foreign-key set declared in
    // validation.
    super.performClear(false, "text_data_rec_entry");
  }

  @Override
  public @NonNull InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because there are no FTS shadow tables and no views, so only
    // text_data_rec_entry is tracked.
    final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
    final Map<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, shadowTablesMap, viewTables, "text_data_rec_entry");
  }

  @Override
  public @NonNull List<Migration> getAutoMigrations(
      @NonNull final Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    // No auto-migrations exist, so the given spec map is ignored and an empty list is returned.
    return new ArrayList<Migration>();
  }

  @Override
  public @NonNull Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No AutoMigrationSpec classes are required, matching the empty migration list.
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public @NonNull Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    final Map<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    // Records the converters that the DAO implementation reports it needs, keyed by the DAO
    // interface.
    _typeConvertersMap.put(TextDataRecDao.class, TextDataRecDao_Impl.getRequiredConverters());
    return _typeConvertersMap;
  }

  @Override
  public TextDataRecDao textDataRecDao() {
    // Fast path that takes no lock once the DAO exists.
    if (_textDataRecDao != null) {
      return _textDataRecDao;
    } else {
      synchronized(this) {
        // Checked again inside the lock so that threads racing past the first check still create
        // only one DAO.
        if(_textDataRecDao == null) {
          _textDataRecDao = new TextDataRecDao_Impl(this);
        }
        return _textDataRecDao;
      }
    }
  }
}
