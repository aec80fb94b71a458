/*
 * Room row for one product of one pack, keyed by pack name and product id together, that records
 * whether the product is bought and over which dates. Callers read it as InAppProductData, with
 * packName as appId and productTitle as productName.
 */
package com.zenlalin.core_pulgin.payment.in_app_purchase.data.model

import androidx.room.Entity
import app.billing.InAppProductData

/**
 * A product of the listing as stored for this app; [purchaseStatus] is set only once the billing
 * client reports the product as purchased.
 */
@Entity(tableName = PurchaseEntity.TABLE_NAME, primaryKeys = ["packName", "productId"])
data class PurchaseEntity(
    val packName: String,
    val productId: String,
    val productType: String = "",
    val productTitle: String = "",
    val active: String = "",
    val isAcknowledged: Boolean = false,
    val sortSequence: Int = 0,
    var purchaseStatus: Boolean = false,
    var startDate: Long = 0L,
    var endDate: Long = 0L
) {
    /**
     * The start date is stamped only on the first switch to purchased, so later calls keep it.
     * Setting false leaves both dates as they are.
     */
    fun setPurchased(purchased: Boolean) {
        purchaseStatus = purchased
        if (purchased && startDate == 0L) startDate = System.currentTimeMillis()
    }

    fun toInAppProductData(): InAppProductData = InAppProductData(
        appId = packName,
        productId = productId,
        productType = productType,
        productName = productTitle,
        active = active,
        isPurchased = purchaseStatus,
        sortSequence = sortSequence,
        startDate = startDate,
        endDate = endDate
    )

    /**
     * Same result as toInAppProductData.
     */
    fun toDomainModel(): InAppProductData = toInAppProductData()

    companion object {
        const val TABLE_NAME = "purchase_entity"
    }
}
