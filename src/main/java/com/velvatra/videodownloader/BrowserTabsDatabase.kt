/*
 * Holds the Room database of BrowserTabEntity rows and hands out one shared instance, built lazily
 * on first request from the application context, so no Activity is kept alive by it.
 */
package com.velvatra.videodownloader

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase

@Database(entities = [BrowserTabEntity::class], exportSchema = false, version = 4)
abstract class BrowserTabsDatabase : RoomDatabase() {
    abstract val browserTabsDao: BrowsersTabDao

    companion object {
        @Volatile
        private var INSTANCE: BrowserTabsDatabase? = null
        fun getInstance(context: Context): BrowserTabsDatabase {
            // The lock makes concurrent first calls build only one database, and @Volatile lets
            // other threads see the stored INSTANCE.
            synchronized(this) {
                var instance = INSTANCE
                if (instance == null) {
                    instance = Room.databaseBuilder(
                        context.applicationContext,
                        BrowserTabsDatabase::class.java, "browser_tabs_database"
                    ).build()
                    INSTANCE = instance
                }
                return instance
            }
        }
    }
}
