package com.simplemobiletools.commons

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

/**
 * Records of files moved to the app's trash folder, keyed by the path the file was moved to.
 */
@Dao
interface TrashDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(item: TrashItem)

    @Query("SELECT * FROM DatabaseforTrash WHERE movedPath = :movedPath LIMIT 1")
    fun findByPath(movedPath: String): TrashItem?

    @Query("SELECT * FROM DatabaseforTrash ORDER BY movedTime DESC")
    fun getAll(): List<TrashItem>

    @Query("DELETE FROM DatabaseforTrash WHERE movedPath = :movedPath")
    fun deleteByPath(movedPath: String)

    fun findItem(movedPath: String): TrashItem? = findByPath(movedPath)

    fun getByPath(movedPath: String): TrashItem? = findByPath(movedPath)
}
