/*
 * Room database for the TransferredFiles table, at schema version 1 with no exported schema,
 * handed out as one shared instance per process.
 */
package shareit.sharekar.midrop.easyshare.copydata.database

import android.content.Context
import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import dao.TransferredFilesDao

@Database(entities = [TransferredFiles::class], exportSchema = false, version = 1)
abstract class TransferredFilesDatabase : RoomDatabase() {
    abstract fun transferredFilesDao(): TransferredFilesDao

    companion object {
        /**
         * Volatile, so an instance stored by one thread is seen by the others.
         */
        @Volatile
        private var INSTANCE: TransferredFilesDatabase? = null

        fun getDatabase(context: Context): TransferredFilesDatabase {
            // The check and the build both run under the companion's lock, so two first callers
            // cannot create two databases.
            synchronized(this) {
                var instance = INSTANCE
                if (instance == null) {
                    // Built from the application context, so the database does not keep the
                    // caller's activity alive.
                    instance = Room.databaseBuilder(
                        context.applicationContext,
                        TransferredFilesDatabase::class.java,
                        "transferred_files_database"
                    ).build()
                    INSTANCE = instance
                }
                return instance
            }
        }
    }
}
