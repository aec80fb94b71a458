/*
 * Turns the billing wrapper's purchase and product-details streams into separate flows for a basic
 * and a premium subscription, and copies remote pack listings into the local product table. The
 * boolean flows recompute on every emission of the wrapper's purchase state and split each tier by
 * acknowledgement: acknowledged means purchased, unacknowledged means grace period. The two event
 * flows are cold, so each collection runs again from the start. Each one emits Loading first, then
 * a result built from remote config or the database, limited to this application's package name.
 */
package com.zenlalin.core_pulgin.payment.in_app_purchase.domain.repository

import com.zenlalin.core_pulgin.payment.in_app_purchase.domain.model.IapEvent
import com.zenlalin.core_pulgin.payment.in_app_purchase.data.model.PurchaseEntity
import android.app.Application
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.ProductDetails
import com.zenlalin.core_pulgin.core.base.CoreDatabase
import com.zenlalin.core_pulgin.core.utils.FirebaseRemoteConfigUtils
import com.zenlalin.core_pulgin.payment.in_app_purchase.presentation.IapBillingClientWrapper
import java.io.IOException
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map

class IapBillingDataRepository(
    private val application: Application,
    private val billingClientWrapper: IapBillingClientWrapper,
    private val coreDatabase: CoreDatabase
) {
    private val tag = "SubscriptionDataRepository"

    /**
     * True as soon as any purchase lists the basic id and is acknowledged; a purchase listing both
     * ids counts for both tiers.
     */
    val basicSubAlreadyPurchased: Flow<Boolean> =
        billingClientWrapper.purchasesStateFlow.map {
            it.any { purchase ->
                purchase.products.contains(BILLING_SUBSCRIPTION_BASIC) && purchase.isAcknowledged
            }
        }

    /**
     * Mirrors the flow above on acknowledgement: an unacknowledged basic purchase makes this true,
     * and the purchased flow stays false unless another acknowledged basic purchase exists.
     */
    val basicSubGracePeriodLiveData: Flow<Boolean> =
        billingClientWrapper.purchasesStateFlow.map {
            it.any { purchase ->
                !purchase.isAcknowledged && purchase.products.contains(BILLING_SUBSCRIPTION_BASIC)
            }
        }

    val premiumSubAlreadyPurchased: Flow<Boolean> =
        billingClientWrapper.purchasesStateFlow.map {
            it.any { purchase ->
                purchase.products.contains(BILLING_SUBSCRIPTION_PREMIUM) && purchase.isAcknowledged
            }
        }

    val premiumSubGracePeriodLiveData: Flow<Boolean> =
        billingClientWrapper.purchasesStateFlow.map {
            it.any { purchase ->
                !purchase.isAcknowledged && purchase.products.contains(BILLING_SUBSCRIPTION_PREMIUM)
            }
        }

    /**
     * Maps without the basic key are dropped, so collectors receive nothing until details for that
     * id arrive, and the !! cannot throw after the filter.
     */
    val basicSubSkuDetailsLiveData: Flow<ProductDetails> =
        billingClientWrapper.skuListFlowValue
            .filter { it.containsKey(BILLING_SUBSCRIPTION_BASIC) }
            .map { it[BILLING_SUBSCRIPTION_BASIC]!! }

    val premiumSubSkuDetailsLiveData: Flow<ProductDetails> =
        billingClientWrapper.skuListFlowValue
            .filter { it.containsKey(BILLING_SUBSCRIPTION_PREMIUM) }
            .map { it[BILLING_SUBSCRIPTION_PREMIUM]!! }

    val purchasesLiveData: Flow<List<Purchase>> = billingClientWrapper.purchasesStateFlow
    val premiumLiveData: Flow<Boolean> = billingClientWrapper.premiumStateFlow

    // Stores the active products from the listing, keeping the acknowledged state already saved for each one.
    fun getInAppProducts(defaultLocalPackJson: String): Flow<IapEvent> = flow {
        emit(IapEvent.Loading())
        try {
            val remoteProducts = FirebaseRemoteConfigUtils.getPremiumPacks(
                defaultLocalPackJson, application
            )
            val filteredProducts = remoteProducts?.filter {
                // Exact string match, so "TRUE" or a missing value drops the pack; if remote
                // config returns null, nothing is stored and Success carries null.
                it.active == "true"
            }?.sortedBy { it.sortSequence }
            coreDatabase.productDao().apply {
                filteredProducts?.forEach {
                    // Each insert keeps the acknowledged flag from any row already stored for this
                    // package under the pack's price id, and uses false when no row exists.
                    insertPurchase(
                        PurchaseEntity(
                            packName = application.packageName,
                            productId = it.productIdPurchase.orEmpty(),
                            productType = it.subType.orEmpty(),
                            productTitle = it.packName.orEmpty(),
                            active = it.active.orEmpty(),
                            isAcknowledged = getPurchase(
                                application.packageName,
                                it.productIdPrice.orEmpty()
                            )?.isAcknowledged ?: false,
                            sortSequence = it.sortSequence
                        )
                    )
                }
            }
            emit(IapEvent.Success(filteredProducts))
        } catch (err: IOException) {
            emit(IapEvent.Error(err.message.toString(), emptyList()))
        }
    }

    /**
     * Has no try block, so a database failure reaches the collector after Loading has been
     * emitted.
     */
    fun getPurchasedItemsList(): Flow<IapEvent> = flow {
        emit(IapEvent.Loading())
        val purchases =
            coreDatabase.productDao().getPurchases(application.packageName)
        emit(IapEvent.Success(purchases.map { it.toDomainModel() }))
    }

    /**
     * These ids are looked up in each purchase's product list and as keys in the product-details
     * map.
     */
    companion object {
        private const val BILLING_SUBSCRIPTION_BASIC = "up_basic_sub"
        private const val BILLING_SUBSCRIPTION_PREMIUM = "up_premium_sub"
    }

}
