/*
 * Supplies the Room database that stores trash records in a single DatabaseforTrash table. When
 * Room opens a connection it uses the delegate from createOpenDelegate. The delegate creates the
 * tables on a fresh file, drops them on destructive migration, checks on open that the table on
 * disk has the expected shape, and starts invalidation tracking so queries observing the table
 * hear about writes. trashDao lazily builds one shared TrashDao that is bound to this database.
 */
package com.simplemobiletools.commons;

import androidx.annotation.NonNull;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenDelegate;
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

public final class DatabaseforTrash_Impl extends DatabaseforTrash {

    /**
     * Volatile so the unlocked read in trashDao sees a fully constructed instance once another
     * thread has published it.
     */
    public volatile TrashDao _trashDao;

    @Override
    @NonNull
    public RoomOpenDelegate createOpenDelegate() {
        // Schema version 1; the first hash string must equal the one createAllTables writes into
        // room_master_table, because Room compares the stored identity hash with this value when
        // it opens an existing file.
        final RoomOpenDelegate _openDelegate = new RoomOpenDelegate(1, "04a16250388518cb26a24378b054ad88", "cd1189810311dfa80c511dc1e47e6afb") {
            @Override
            public void createAllTables(@NonNull final SQLiteConnection connection) {
                // movedPath is the primary key, so each moved path has at most one row;
                // originalPath is the only column that may hold NULL.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `DatabaseforTrash` (`movedPath` TEXT NOT NULL, `originalPath` TEXT, `movedTime` INTEGER NOT NULL, `field1` TEXT NOT NULL, `field2` TEXT NOT NULL, `field3` TEXT NOT NULL, PRIMARY KEY(`movedPath`))");
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE on a fixed id keeps room_master_table at one row, so
                // recreating the tables overwrites the hash instead of adding a second one.
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '04a16250388518cb26a24378b054ad88')");
            }

            @Override
            public void dropAllTables(@NonNull final SQLiteConnection connection) {
                // Only the trash table is dropped here; room_master_table is left for Room to
                // rewrite when createAllTables runs again.
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `DatabaseforTrash`");
            }

            @Override
            public void onCreate(@NonNull final SQLiteConnection connection) {
            }

            @Override
            public void onOpen(@NonNull final SQLiteConnection connection) {
                // Runs on every open so the invalidation tracker is attached to each new
                // connection before any observed query executes.
                internalInitInvalidationTracker(connection);
            }

            @Override
            public void onPreMigrate(@NonNull final SQLiteConnection connection) {
                // Removes full-text-search sync triggers before migrating; this schema declares no
                // such tables.
                DBUtil.dropFtsSyncTriggers(connection);
            }

            @Override
            public void onPostMigrate(@NonNull final SQLiteConnection connection) {
            }

            @Override
            @NonNull
            public RoomOpenDelegate.ValidationResult onValidateSchema(
                    @NonNull final SQLiteConnection connection) {
                // Expected columns mirror the CREATE statement: notNull matches each NOT NULL, and
                // primaryKeyPosition is 1 for movedPath and 0 for columns outside the key.
                final Map<String, TableInfo.Column> _columnsDatabaseforTrash = new HashMap<String, TableInfo.Column>(6);
                _columnsDatabaseforTrash.put("movedPath", new TableInfo.Column("movedPath", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDatabaseforTrash.put("originalPath", new TableInfo.Column("originalPath", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDatabaseforTrash.put("movedTime", new TableInfo.Column("movedTime", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDatabaseforTrash.put("field1", new TableInfo.Column("field1", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDatabaseforTrash.put("field2", new TableInfo.Column("field2", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsDatabaseforTrash.put("field3", new TableInfo.Column("field3", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final Set<TableInfo.ForeignKey> _foreignKeysDatabaseforTrash = new HashSet<TableInfo.ForeignKey>(0);
                final Set<TableInfo.Index> _indicesDatabaseforTrash = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoDatabaseforTrash = new TableInfo("DatabaseforTrash", _columnsDatabaseforTrash, _foreignKeysDatabaseforTrash, _indicesDatabaseforTrash);
                // Reads the table's actual columns, foreign keys and indices from the open
                // connection so they can be compared with the expected description.
                final TableInfo _existingDatabaseforTrash = TableInfo.read(connection, "DatabaseforTrash");
                // Any difference fails validation. For example, a disk table where originalPath is
                // NOT NULL differs in that column's notNull flag, and the result carries both the
                // expected and found descriptions.
                if (!_infoDatabaseforTrash.equals(_existingDatabaseforTrash)) {
                    return new RoomOpenDelegate.ValidationResult(false, "DatabaseforTrash(com.simplemobiletools.commons.TrashDatabase).\n"
                            + " Expected:\n" + _infoDatabaseforTrash + "\n"
                            + " Found:\n" + _existingDatabaseforTrash);
                }
                return new RoomOpenDelegate.ValidationResult(true, null);
            }
        };
        return _openDelegate;
    }

    @Override
    @NonNull
    public InvalidationTracker createInvalidationTracker() {
        // With no shadow tables or views to map, the tracker watches only the DatabaseforTrash
        // table.
        final Map<String, String> shadowTablesMap = new HashMap<String, String>(0);
        final Map<String, Set<String>> viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, shadowTablesMap, viewTables, "DatabaseforTrash");
    }

    @Override
    @NonNull
    public Map getRequiredTypeConverters() {
        final Map _typeConvertersMap = new HashMap<>();
        // Registers the converters TrashDaoImpl needs under the TrashDao key, so Room can check
        // they were supplied when the database was built.
        _typeConvertersMap.put(TrashDao.class, TrashDaoImpl.getConverters());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set getRequiredAutoMigrationSpecs() {
        // No auto-migration specs are required because no auto migrations are declared.
        final Set _autoMigrationSpecsSet = new HashSet<>();
        return _autoMigrationSpecsSet;
    }

    @Override
    @NonNull
    public List getAutoMigrations(
            @NonNull final Map autoMigrationSpecs) {
        // Returns an empty list, so any version change must be handled by explicit migrations or a
        // destructive fallback.
        final List _autoMigrationList = new ArrayList<>();
        return _autoMigrationList;
    }

    @Override
    public TrashDao trashDao() {
        // Fast path with no lock once the DAO exists.
        if (_trashDao != null) {
            return _trashDao;
        } else {
            synchronized(this) {
                // Checked again under the lock so two threads racing past the first check do not
                // both build a DAO.
                if(_trashDao == null) {
                    _trashDao = new TrashDaoImpl(this);
                }
                return _trashDao;
            }
        }
    }

    @Override
    public void clearAllTables() {
        // Deletes every row of the trash table; the false flag corresponds to the table having no
        // foreign keys to disable during the clear.
        super.performClear(false, "DatabaseforTrash");
    }
}
