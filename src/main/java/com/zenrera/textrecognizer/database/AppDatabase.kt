/*
 * Declares a version 1 Room database holding TextDataRecEntry rows and exposing them through
 * textDataRecDao, whose implementation Room generates.
 */
package com.zenrera.textrecognizer.database

import androidx.room.Database
import androidx.room.RoomDatabase

@Database(entities = [TextDataRecEntry::class], version = 1, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
  abstract fun textDataRecDao(): TextDataRecDao
}
