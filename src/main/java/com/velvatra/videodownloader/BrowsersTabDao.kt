package com.velvatra.videodownloader

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface BrowsersTabDao {
    /**
     * REPLACE overwrites a row whose id already exists instead of failing.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE, entity = BrowserTabEntity::class)
    fun insertTab(browserTab: BrowserTabEntity)

    @get:Query("SELECT * FROM BrowserTabEntity ORDER BY id DESC")
    val allTabData: List<BrowserTabEntity?>?

    @get:Query("SELECT COUNT(*) FROM BrowserTabEntity")
    val allRowsOfTable: Int

    @get:Query("SELECT MAX(id) FROM BrowserTabEntity")
    val primaryKey: Int

    /**
     * Returns the number of rows changed, so 0 means no tab had itemId.
     */
    @Query("update BrowserTabEntity set bitmap =:newPath, url =:uri, favicon =:favicon, title=:titleWeb, url=:urlWeb   where id=:itemId")
    fun updateFilePathUriAndFavicon(
        itemId: Int,
        newPath: String?,
        uri: String?,
        favicon: String?,
        titleWeb: String?,
        urlWeb: String?
    ): Int


    /**
     * Returns the number of rows deleted, which is 0 when itemId is absent.
     */
    @Query("delete from BrowserTabEntity where id=:itemId")
    fun deleteTab(itemId: Int): Int
}
