/*
 * Provides one shared Room database for video history rows, built on first request and reused
 * afterwards; callers reach the table only through the DAO it exposes.
 */
package com.ixrovel.themelibrary.dbRoomStorage

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import history.VideoHistoryDao
import history.VideoHistoryEntity

@Database(entities = [VideoHistoryEntity::class], version = 1, exportSchema = false)
abstract class RoomHistoryDb : RoomDatabase() {
    abstract fun getVideoHistoryDao(): VideoHistoryDao

    companion object {
        @Volatile
        private var INSTANCE: RoomHistoryDb? = null

        fun getDatabase(context: Context): RoomHistoryDb {
            // The unlocked read skips locking once the database exists, and the second check
            // inside the lock stops two racing threads from each building one.
            return INSTANCE ?: synchronized(this) {
                val instance = INSTANCE ?: Room.databaseBuilder(
                    context.applicationContext,
                    RoomHistoryDb::class.java,
                    "HISTORY_DB"
                ).build()
                INSTANCE = instance
                instance
            }
        }
    }
}
