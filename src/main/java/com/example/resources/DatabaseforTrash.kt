/*
 * Room database with one trash-entry table, exposed as a single process-wide instance that
 * getDatabase builds lazily from the application context.
 */
package com.example.resources

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import core.TrashDao
import app.core.TrashDatabase

@Database(entities = [TrashDatabase::class], version = 1, exportSchema = false)
abstract class DatabaseforTrash : RoomDatabase() {
    abstract fun getTrashDao(): TrashDao
    companion object {
        @Volatile
        private var INSTANCE: DatabaseforTrash? = null
        fun getDatabase(context: Context): DatabaseforTrash {
            // The null check and the build both sit inside the lock, so concurrent first calls
            // create one instance; later calls return it whatever context they pass.
            synchronized(this) {
                if (INSTANCE == null) {
                    INSTANCE= Room.databaseBuilder(context.applicationContext, DatabaseforTrash::class.java, "Database_for_trash")
                        .allowMainThreadQueries()
                        .build()
                }

                return INSTANCE!!
            }
        }
    }
}
