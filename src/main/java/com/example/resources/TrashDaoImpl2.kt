/*
 * Implements TrashDao's insert on a RoomDatabase, writing each TrashDatabase entry through a
 * statement adapter inside a blocking write transaction. The adapter binds the entry's six fields
 * to the table's columns in order.
 */
package com.example.resources

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.DBUtil
import androidx.sqlite.SQLiteStatement
import app.core.TrashDao
import app.core.TrashDatabase

@Suppress("CAST_NEVER_SUCCEEDS", "UNCHECKED_CAST", "NAME_SHADOWING")
class TrashDaoImpl2(
    private val __db: RoomDatabase,
) : TrashDao {
    private val __insertAdapterOfTrashDatabase: EntityInsertAdapter<TrashDatabase> = TrashEntryInsertAdapter()

    override fun insert(searchDatabase: TrashDatabase) {
        // The arguments mark the work as not read-only and inside a transaction, and the call
        // blocks the calling thread until the insert finishes.
        DBUtil.performBlocking(__db, false, true) { _connection ->
            this@TrashDaoImpl2.__insertAdapterOfTrashDatabase.insert(_connection, searchDatabase)
            Unit
        }
    }

    private class TrashEntryInsertAdapter : EntityInsertAdapter<TrashDatabase>() {
        /**
         * OR REPLACE replaces any row that conflicts on a key instead of failing the insert.
         */
        protected override fun createQuery(): String = "INSERT OR REPLACE INTO `DatabaseforTrash` (`movedPath`,`originalPath`,`movedTime`,`field1`,`field2`,`field3`) VALUES (?,?,?,?,?,?)"

        protected override fun bind(statement: SQLiteStatement, entity: TrashDatabase) {
            // Placeholders are 1-based and in column order, and only originalPath may be null, in
            // which case it is bound with bindNull.
            statement.bindText(1, entity.movedPath)
            val _tmpOriginalPath: String? = entity.originalPath
            if (_tmpOriginalPath == null) {
                statement.bindNull(2)
            } else {
                statement.bindText(2, _tmpOriginalPath)
            }
            statement.bindLong(3, entity.movedTime)
            statement.bindText(4, entity.field1)
            statement.bindText(5, entity.field2)
            statement.bindText(6, entity.field3)
        }
    }

    companion object {
        /**
         * Returns an empty list, and the companion holds no state.
         */
        fun getEmptyList(): List<TrashDatabase> = emptyList()
    }
}
