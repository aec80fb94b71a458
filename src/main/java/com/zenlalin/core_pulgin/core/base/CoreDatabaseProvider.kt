/*
 * Builds the Room database once per process, lazily, and gives every caller that same instance.
 */
package com.zenlalin.core_pulgin.core.base

import android.content.Context
import androidx.room.Room

private const val CORE_DATABASE_NAME = "core_database"

@Volatile
private var coreDatabaseInstance: CoreDatabase? = null

/**
 * The one database of the app process, built on the application context.
 */
fun CoreDatabase.Companion.getInstance(context: Context): CoreDatabase =
    coreDatabaseInstance ?: synchronized(CoreDatabase::class.java) {
        // Checked again under the lock, so two threads that both pass the first check still build
        // only one database. It is built on the application context.
        coreDatabaseInstance ?: Room.databaseBuilder(
            context.applicationContext,
            CoreDatabase::class.java,
            CORE_DATABASE_NAME
        ).build().also { coreDatabaseInstance = it }
    }
