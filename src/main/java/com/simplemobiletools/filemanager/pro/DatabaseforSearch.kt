package com.simplemobiletools.filemanager.pro

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(
    entities = [SearchDatabase::class],
    version = 1,
    exportSchema = false
)
abstract class DatabaseforSearch : RoomDatabase() {
    abstract fun searchDatabaseDao(): SearchDatabaseDao

    companion object {
        @Volatile
        private var INSTANCE: DatabaseforSearch? = null

        fun getInstance(context: Context): DatabaseforSearch {
            return INSTANCE ?: synchronized(this) {
                INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    DatabaseforSearch::class.java,
                    "Database_for_search"
                ).build().also { INSTANCE = it }
            }
        }
    }
}
