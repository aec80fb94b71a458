/*
 * Room queries for stored purchases, keyed by app package name and product id.
 */
package com.zenlalin.core_pulgin.payment.in_app_purchase.data.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.zenlalin.core_pulgin.payment.in_app_purchase.data.model.PurchaseEntity

@Dao
interface ProductDao {
    /**
     * A product already stored keeps its row, so its purchase state survives a new listing.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    suspend fun insertPurchase(entity: PurchaseEntity)

    /**
     * With the full composite key at most one row can match. The result is null when none does.
     */
    @Query("SELECT * FROM purchase_entity WHERE packName = :packName AND productId = :productId LIMIT 1")
    suspend fun getPurchase(packName: String, productId: String): PurchaseEntity?

    @Query("SELECT * FROM purchase_entity WHERE packName = :packName ORDER BY sortSequence")
    suspend fun getPurchases(packName: String): List<PurchaseEntity>

    /**
     * Matches the row by primary key. If no row matches, nothing changes and nothing is inserted.
     */
    @Update
    suspend fun update(entity: PurchaseEntity)
}
