/*
 * Declares the Room database for this module, storing PurchaseEntity rows at schema version 1 and
 * exposing them through ProductDao.
 */
package com.zenlalin.core_pulgin.core.base

import androidx.room.Database
import androidx.room.RoomDatabase
import com.zenlalin.core_pulgin.payment.in_app_purchase.data.dao.ProductDao
import com.zenlalin.core_pulgin.payment.in_app_purchase.data.model.PurchaseEntity

@Database(entities = [PurchaseEntity::class], version = 1)
abstract class CoreDatabase : RoomDatabase() {
    abstract fun productDao(): ProductDao

    companion object
}
