/*
 * A Room database holding the trash entity table, exposed as a process-wide singleton that all
 * three companion accessors build or return.
 */
package com.simplemobiletools.commons

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import kotlin.jvm.Volatile

@Database(
    entities = [TrashEntity::class],
    version = 1,
    exportSchema = false
)
abstract class DatabaseforTrash : RoomDatabase() {
    abstract fun trashDao(): TrashDao

    val trashDao: TrashDao get() = trashDao()

    companion object {
        @Volatile
        private var INSTANCE: DatabaseforTrash? = null

        fun getDatabase(context: Context): DatabaseforTrash {
            // Creation runs under a lock on the companion, so concurrent first calls build only
            // one database, and the application context keeps any activity from being retained.
            return synchronized(this@Companion) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    DatabaseforTrash::class.java,
                    "Database_for_trash"
                )
                    .allowMainThreadQueries()
                    .build()
                    .also { INSTANCE = it }
            }
        }

        fun getInstance(context: Context): DatabaseforTrash = getDatabase(context)

        fun getOrCreateDatabase(context: Context): DatabaseforTrash = getDatabase(context)
    }
}
