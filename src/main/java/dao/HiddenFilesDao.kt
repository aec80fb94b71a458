/*
 * Declares Room access to the hidden_files table, whose rows are found by their path column. Rows
 * are inserted whole and renamed by rewriting path and update_time. They are removed by path,
 * listed newest first, and looked up by path for original_path, update_time or existence. Several
 * methods run exactly the same statement, so for the same arguments any of them gives the same
 * result.
 */
package dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.beldarex.hiderx.database.HiddenFiles

@Dao
interface HiddenFilesDao {
    /**
     * With REPLACE, an insert that clashes with an existing row on a unique key overwrites that
     * row instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(hiddenFiles: HiddenFiles)

    /**
     * Moves the row of a file that was moved inside the vault from [oldPath] to [newPath].
     */
    @Query("UPDATE hidden_files SET path = :newPath, update_time = :time WHERE path = :oldPath")
    fun insert(oldPath: String?, newPath: String?, time: Long): Int

    /**
     * Returns the number of rows whose path equalled oldPath, so 0 means nothing was moved.
     */
    @Query("UPDATE hidden_files SET path = :newPath, update_time = :time WHERE path = :oldPath")
    fun updatePath(oldPath: String?, newPath: String?, time: Long): Int

    @Query("UPDATE hidden_files SET path = :newPath, update_time = :time WHERE path = :oldPath")
    fun updateFilePath(oldPath: String?, newPath: String?, time: Long): Int

    @Query("UPDATE hidden_files SET path = :newPath, update_time = :time WHERE path = :oldPath")
    fun updateFileRecord(oldPath: String?, newPath: String?, time: Long): Int

    @Query("UPDATE hidden_files SET path = :newPath, update_time = :time WHERE path = :oldPath")
    fun updateOriginalPath(oldPath: String?, newPath: String?, time: Long): Int

    /**
     * Sorts newest first by update_time; SQLite treats NULL as lowest, so rows without a time come
     * last.
     */
    @Query("SELECT * FROM hidden_files ORDER BY update_time DESC")
    fun getAll(): List<HiddenFiles>

    /**
     * Returns how many rows were removed, or 0 if no row had this path.
     */
    @Query("DELETE FROM hidden_files WHERE path = :path")
    fun deleteByPath(path: String?): Int

    @Query("DELETE FROM hidden_files WHERE path = :path")
    fun delete(path: String?): Int

    /** The path the file had before it was hidden, or null when it is not recorded. */
    @Query("SELECT original_path FROM hidden_files WHERE path = :path LIMIT 1")
    fun getOriginalPath(path: String?): String?

    @Query("SELECT original_path FROM hidden_files WHERE path = :path LIMIT 1")
    fun findOriginalPath(path: String?): String?

    @Query("SELECT original_path FROM hidden_files WHERE path = :path LIMIT 1")
    fun findPathByOriginal(path: String?): String?

    @Query("SELECT original_path FROM hidden_files WHERE path = :path LIMIT 1")
    fun getNameByPath(path: String?): String?

    @Query("SELECT original_path FROM hidden_files WHERE path = :path LIMIT 1")
    fun getHiddenPath(path: String?): String?

    @Query("SELECT update_time FROM hidden_files WHERE path = :path LIMIT 1")
    fun getUpdateTime(path: String?): Long?

    @Query("SELECT EXISTS(SELECT 1 FROM hidden_files WHERE path = :path)")
    fun isHidden(path: String?): Boolean

    @Query("SELECT EXISTS(SELECT 1 FROM hidden_files WHERE path = :path)")
    fun exists(path: String?): Boolean
}
