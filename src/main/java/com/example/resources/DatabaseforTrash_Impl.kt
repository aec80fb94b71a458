/*
 * Concrete Room database behind DatabaseforTrash: it creates, drops and validates the single
 * DatabaseforTrash table, sets up change tracking for it and supplies the trash DAO. Room calls
 * createOpenDelegate when opening a connection. The delegate builds the tables on a new file,
 * compares the stored schema with the expected column list and fails the open on a mismatch. The
 * auto-migration hooks return empty collections.
 */
package com.example.resources

import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.DBUtil
import androidx.room.util.TableInfo
import androidx.sqlite.SQLite
import androidx.sqlite.SQLiteConnection
import core.TrashDao
import kotlin.reflect.KClass

class DatabaseforTrash_Impl : DatabaseforTrash() {
    /**
     * Builds the DAO on the first getTrashDao call and returns that same object afterwards.
     */
    private val daoLazy = lazy { TrashEntryDao_Impl(this) }

    override fun createOpenDelegate(): RoomOpenDelegate {
        // The 1 matches the @Database version, and Room compares the stored identity hash with
        // these strings to detect a schema change that has no migration.
        return object: RoomOpenDelegate(1, "04a16250388518cb26a24378b054ad88", "cd1189810311dfa80c511dc1e47e6afb") {
            override fun createAllTables(connection: SQLiteConnection) {
                // Column names, types and NOT NULL flags here must agree with onValidateSchema
                // below, or a freshly created database would fail its own validation.
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS `DatabaseforTrash` (`movedPath` TEXT NOT NULL, `originalPath` TEXT, `movedTime` INTEGER NOT NULL, `field1` TEXT NOT NULL, `field2` TEXT NOT NULL, `field3` TEXT NOT NULL, PRIMARY KEY(`movedPath`))")
                SQLite.execSQL(connection, "CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
                // Stores the identity hash so later opens can compare it. INSERT OR REPLACE keeps
                // one row under the fixed id.
                SQLite.execSQL(connection, "INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '04a16250388518cb26a24378b054ad88')")
            }

            override fun dropAllTables(connection: SQLiteConnection) {
                SQLite.execSQL(connection, "DROP TABLE IF EXISTS `DatabaseforTrash`")
            }

            override fun onCreate(connection: SQLiteConnection) {
            }

            override fun onOpen(connection: SQLiteConnection) {
                internalInitInvalidationTracker(connection)
            }

            override fun onPreMigrate(connection: SQLiteConnection) {
                DBUtil.dropFtsSyncTriggers(connection)
            }

            override fun onPostMigrate(connection: SQLiteConnection) {
            }

            override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
                val columns : MutableMap<String, TableInfo.Column> = LinkedHashMap<String, TableInfo.Column>()
                // The arguments are name, type, not-null flag, primary-key position (1 means the
                // first key column, 0 means not a key) and no default. movedPath is the only key.
                columns.put("movedPath", TableInfo.Column("movedPath", "TEXT", true, 1, null, 1))
                columns.put("originalPath", TableInfo.Column("originalPath", "TEXT", false, 0, null, 1))
                columns.put("movedTime", TableInfo.Column("movedTime", "INTEGER", true, 0, null, 1))
                columns.put("field1", TableInfo.Column("field1", "TEXT", true, 0, null, 1))
                columns.put("field2", TableInfo.Column("field2", "TEXT", true, 0, null, 1))
                columns.put("field3", TableInfo.Column("field3", "TEXT", true, 0, null, 1))
                val foreignKeys : MutableSet<TableInfo.ForeignKey> = LinkedHashSet<TableInfo.ForeignKey>()
                val indices : MutableSet<TableInfo.Index> = LinkedHashSet<TableInfo.Index>()
                val _info : TableInfo = TableInfo("DatabaseforTrash", columns, foreignKeys, indices)
                val _existing : TableInfo = TableInfo.read(connection, "DatabaseforTrash")
                // Any difference in columns, foreign keys or indices fails the open. For example,
                // originalPath existing as NOT NULL fails, and the message shows both layouts.
                if (!(_info == _existing)) {
                    return RoomOpenDelegate.ValidationResult(false, "DatabaseforTrash(com.example.resources.TrashDatabase).\n" + " Expected:\n" + _info + "\n" + " Found:\n" + _existing)
                }
                return RoomOpenDelegate.ValidationResult(true, null)
            }
        }
    }

    override fun clearAllTables() {
        super.performClear(false, "DatabaseforTrash")
    }

    override fun createInvalidationTracker(): InvalidationTracker {
        val shadowTablesMap : MutableMap<String, String> = LinkedHashMap<String, String>()
        val viewTables : MutableMap<String, Set<String>> = LinkedHashMap<String, Set<String>>()
        // There are no shadow or view tables, so only writes to DatabaseforTrash itself invalidate
        // observers.
        return InvalidationTracker(this, shadowTablesMap, viewTables, "DatabaseforTrash")
    }

    override fun getTrashDao(): TrashDao = daoLazy.value

    override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
        val closedTargets : MutableSet<KClass<out AutoMigrationSpec>> = LinkedHashSet<KClass<out AutoMigrationSpec>>()
        return closedTargets
    }

    override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>): List<Migration> {
        val autoMigrations : MutableList<Migration> = ArrayList<Migration>()
        return autoMigrations
    }

    override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
        val typeConvertersMap : MutableMap<KClass<*>, List<KClass<*>>> = LinkedHashMap<KClass<*>, List<KClass<*>>>()
        // The DAO reports its own required converter classes, keyed here by the TrashDao
        // interface.
        typeConvertersMap.put(TrashDao::class, TrashEntryDao_Impl.getRequiredConverters())
        return typeConvertersMap
    }
}
