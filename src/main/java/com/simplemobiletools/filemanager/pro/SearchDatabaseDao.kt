/*
 * Room access to DatabaseforSearch: replacing inserts, a name search, and deletes by path or of
 * all rows.
 */
package com.simplemobiletools.filemanager.pro

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface SearchDatabaseDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertSearchResult(searchDatabase: SearchDatabase)

    /**
     * The parameter goes to LIKE as given, so callers add any % wildcards.
     */
    @Query("SELECT * FROM DatabaseforSearch where mName LIKE :parameter ")
    fun getSearchResult(parameter: String?): List<SearchDatabase>

    @Query("DELETE  FROM DatabaseforSearch ")
    fun deleteAll()

    @Query("DELETE FROM DatabaseforSearch where mPath =:id ")
    fun deleteSearchResult(id: String)
}
