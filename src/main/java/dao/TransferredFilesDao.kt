/*
 * Declares Room access to the TransferredFiles table. It offers a whole-row insert that replaces
 * on conflict, a full listing, two existence checks by path, and separate updates of the isSent
 * and isReceived flags. Each flag update returns the number of rows changed.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import shareit.sharekar.midrop.easyshare.copydata.database.TransferredFiles

@Dao
interface TransferredFilesDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(transferredFiles: TransferredFiles)

    @Query("SELECT * FROM TransferredFiles")
    fun getAll(): List<TransferredFiles>

    @Query("SELECT EXISTS(SELECT 1 FROM TransferredFiles WHERE path = :path)")
    fun exists(path: String): Boolean

    @Query("SELECT EXISTS(SELECT 1 FROM TransferredFiles WHERE path = :path)")
    fun existsByPath(path: String): Boolean

    @Query("UPDATE TransferredFiles SET isSent = :sent WHERE path = :path")
    fun updateSent(path: String, sent: Boolean): Int

    @Query("UPDATE TransferredFiles SET isReceived = :received WHERE path = :path")
    fun updateReceived(path: String, received: Boolean): Int
}
