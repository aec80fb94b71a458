/*
 * Lazily builds one Room AppDatabase, then returns that same instance on later calls.
 */
package com.zenrera.textrecognizer.database

import android.content.Context
import androidx.room.Room

object DatabaseProvider {
    @Volatile
    private var INSTANCE: AppDatabase? = null

    fun getDatabase(context: Context): AppDatabase =
        INSTANCE ?: synchronized(this) {
            // The second check stops a thread that waited on the lock from building a duplicate.
            INSTANCE ?: Room.databaseBuilder(
                context.applicationContext,
                AppDatabase::class.java,
                "text_data_rec_db"
            ).build().also { INSTANCE = it }
        }
}
