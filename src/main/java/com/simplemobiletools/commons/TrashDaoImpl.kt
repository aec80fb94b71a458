/*
 * Implements the trash DAO by hand on Room's connection API. Each method runs its statement inside
 * performBlocking: the two reads as read-only, and the insert and delete inside a transaction.
 * SELECT, the insert statement and readRow all use the same fixed column order. The insert uses
 * INSERT OR REPLACE, so a row that clashes on a unique key is overwritten instead of making the
 * call fail.
 */
package com.simplemobiletools.commons

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.performBlocking
import androidx.sqlite.SQLiteStatement

class TrashDaoImpl(private val db: RoomDatabase) : TrashDao {
    private val insertAdapter = object : EntityInsertAdapter<TrashItem>() {
        override fun createQuery(): String =
            "INSERT OR REPLACE INTO `DatabaseforTrash` (`movedPath`,`originalPath`,`movedTime`,`field1`,`field2`,`field3`) VALUES (?,?,?,?,?,?)"

        override fun bind(statement: SQLiteStatement, entity: TrashItem) {
            statement.bindText(1, entity.movedPath)
            val originalPath = entity.originalPath
            // originalPath is nullable, so a null is bound as SQL NULL. The other three text
            // columns are bound as they are.
            if (originalPath == null) statement.bindNull(2) else statement.bindText(2, originalPath)
            statement.bindLong(3, entity.movedTime)
            statement.bindText(4, entity.field1)
            statement.bindText(5, entity.field2)
            statement.bindText(6, entity.field3)
        }
    }

    override fun insert(item: TrashItem) {
        performBlocking(db, false, true) { connection ->
            insertAdapter.insert(connection, item)
        }
    }

    override fun findByPath(movedPath: String): TrashItem? =
        performBlocking(db, true, false) { connection ->
            connection.prepare("$SELECT WHERE movedPath = ? LIMIT 1").use { statement ->
                statement.bindText(1, movedPath)
                // step() returns false when no row matches, which makes the result null. LIMIT 1
                // keeps only the first match.
                if (statement.step()) readRow(statement) else null
            }
        }

    override fun getAll(): List<TrashItem> =
        performBlocking(db, true, false) { connection ->
            connection.prepare("$SELECT ORDER BY movedTime DESC").use { statement ->
                val rows = ArrayList<TrashItem>()
                // Rows arrive newest first, ordered by movedTime descending. No match gives an
                // empty list.
                while (statement.step()) rows.add(readRow(statement))
                rows
            }
        }

    override fun deleteByPath(movedPath: String) {
        performBlocking(db, false, true) { connection ->
            connection.prepare("DELETE FROM DatabaseforTrash WHERE movedPath = ?").use { statement ->
                statement.bindText(1, movedPath)
                // A single step runs the delete. A path with no row changes nothing.
                statement.step()
            }
        }
    }

    /**
     * Indexes 0 to 5 follow the column order of SELECT, from movedPath to field3. Changing that
     * order means changing these indexes and the bind order of the insert adapter too.
     */
    private fun readRow(statement: SQLiteStatement) = TrashItem(
        movedPath = statement.getText(0),
        originalPath = if (statement.isNull(1)) null else statement.getText(1),
        movedTime = statement.getLong(2),
        field1 = statement.getText(3),
        field2 = statement.getText(4),
        field3 = statement.getText(5)
    )

    companion object {
        private const val SELECT =
            "SELECT `movedPath`,`originalPath`,`movedTime`,`field1`,`field2`,`field3` FROM DatabaseforTrash"

        // Returns an empty list, so no type converters are used.
        @JvmStatic
        fun getConverters(): List<Class<*>> = emptyList()
    }
}
