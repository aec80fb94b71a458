/*
 * Declares the Room database over the single hidden_files table and hands out one instance per
 * process. getDatabase builds it on the first call, under a lock on the companion, and caches it
 * in a volatile field; getInstance forwards to it. All three DAO accessors go through
 * hiddenFilesDao().
 */
package com.beldarex.hiderx.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import dao.HiddenFilesDao

@Database(entities = [HiddenFiles::class], exportSchema = false, version = 1)
abstract class HiddenFilesDatabase : RoomDatabase() {
    abstract fun hiddenFilesDao(): HiddenFilesDao

    @get:JvmName("hiddenFilesDaoValue")
    val hiddenFilesDao: HiddenFilesDao
        get() = hiddenFilesDao()

    fun getHiddenFilesDao(): HiddenFilesDao = hiddenFilesDao()

    companion object {
        @Volatile
        private var INSTANCE: HiddenFilesDatabase? = null

        fun getDatabase(context: Context): HiddenFilesDatabase {
            synchronized(this) {
                var instance = INSTANCE
                if (instance == null) {
                    // Built on the application context so the cached instance holds no activity.
                    instance = Room.databaseBuilder(
                        context.applicationContext,
                        HiddenFilesDatabase::class.java, "hidden_files_database"
                    ).build()
                    INSTANCE = instance
                }
                return instance
            }
        }

        fun getInstance(context: Context): HiddenFilesDatabase = getDatabase(context)
    }
}
