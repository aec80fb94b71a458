/*
 * Defines the Room database for NotesDatabase entities at version 2 and hands out one shared
 * instance. The value of fromVideoDownloader() at companion initialization picks the database file
 * name.
 */
package notesapp

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(entities = [NotesDatabase::class], version = 2, exportSchema = false)
@TypeConverters(ArrayListTypeConverter::class)
abstract class DatabaseforNotes : RoomDatabase(){
    abstract fun notesDatabaseDao(): NotesDatabaseDao?

    companion object {
        private var DB_NAME = if (fromVideoDownloader()) {
            "VD_Database_for_notes"
        } else {
            "Database_for_notes"
        }
        @Volatile
        var INSTANCE: DatabaseforNotes? = null
        fun getInstance(context: Context): DatabaseforNotes? {
            // Locking on the companion means concurrent first calls build only one instance, and
            // applicationContext keeps the database from holding the caller's context.
            synchronized(this) {
                if (INSTANCE == null) {
                    INSTANCE = Room.databaseBuilder(context.applicationContext, DatabaseforNotes::class.java, DB_NAME).build()
                }
                return INSTANCE
            }
        }
    }
}
