/*
 * Wraps a Play Billing client to load product prices into a listing, track purchases and drive
 * premium and restore state. connect splits the listing's ids into in-app and subscription lists
 * and starts the client. Once setup succeeds, it queries in-app details and then subscription
 * details. Each response fills prices and product details into the shared productListings entries
 * and publishes a sorted list to productListFlow. Purchase queries and purchase updates go through
 * updateProductPurchaseStatus and acknowledgePurchase, which write the database and preferences
 * and set purchaseMapFlow, restoreFlow and premiumFlow; callers observe the read-only StateFlows
 * after calling connect.
 */
package com.zenlalin.core_pulgin.payment.in_app_purchase.presentation

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.MutableLiveData
import app.billing.InAppProductData
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.ProductDetailsResponseListener
import com.android.billingclient.api.ProductDetailsResult
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.zenlalin.core_pulgin.core.base.CoreDatabase
import com.zenlalin.core_pulgin.core.utils.AppUtils
import com.zenlalin.core_pulgin.payment.in_app_purchase.data.model.ProductListingData
import com.zenlalin.core_pulgin.payment.in_app_purchase.data.model.PurchaseRestoreState
import com.zenlalin.core_pulgin.payment.in_app_purchase.data.dao.ProductDao as PurchaseDao
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch
import prefs.LongPrefs

class IapBillingClientWrapper(
    private val context: Context,
    private val coreDatabase: CoreDatabase
) : PurchasesUpdatedListener, ProductDetailsResponseListener {
    private val tag = "BillingClient"

    private val skuListFlow = MutableStateFlow<Map<String, ProductDetails>>(emptyMap())
    private val productListFlow = MutableStateFlow<List<ProductListingData>>(emptyList())
    private val purchasesFlow = MutableStateFlow<List<Purchase>>(emptyList())

    /**
     * Set to true only by a successful acknowledgement of a PURCHASED purchase in
     * handleAcknowledgeResult, and cleared by resetPremiumFlag.
     */
    private val premiumFlow = MutableStateFlow(false)
    /**
     * Starts at LOADING and is moved to SUCCESS or FAIL by updateProductPurchaseStatus, according
     * to AppUtils.isPremiumUser() at that moment.
     */
    private val restoreFlow = MutableStateFlow(PurchaseRestoreState.LOADING)

    /**
     * Purchase updates from the listener pass through forwardPurchasesUpdate to
     * onPurchasesUpdated; pending one-time purchases are accepted and the client reconnects on its
     * own after the service drops.
     */
    private val billingClient: BillingClient = BillingClient.newBuilder(context)
        .setListener { billingResult, purchases ->
            forwardPurchasesUpdate(billingResult, purchases)
        }
        .enablePendingPurchases(
            PendingPurchasesParams.newBuilder().enableOneTimeProducts().build()
        )
        .enableAutoServiceReconnection()
        .build()
    /**
     * Replaced on every connect call; the detail handlers mutate its entries in place (prices,
     * productDetails, isSelected) rather than copying them.
     */
    private var productListings = emptyList<ProductListingData>()
    /**
     * Shared by both branches of handleProductDetails and only ever appended to, so after an
     * in-app response followed by a subs response it holds the in-app entries as well as the
     * subscription ones.
     */
    private var subscriptionListings = arrayListOf<ProductListingData>()

    // Purchased products keyed by product id
    val purchaseMapFlow = MutableStateFlow<Map<String, InAppProductData>>(emptyMap())

    val purchasesStateFlow: StateFlow<List<Purchase>> = purchasesFlow.asStateFlow()
    val premiumStateFlow: StateFlow<Boolean> = premiumFlow.asStateFlow()
    val productListStateFlow: StateFlow<List<ProductListingData>> = productListFlow.asStateFlow()
    val purchaseRestoreStatusStateFlow: StateFlow<PurchaseRestoreState> = restoreFlow.asStateFlow()


    val skuListFlowValue = skuListFlow.asStateFlow()

    /**
     * Applies the in-app details first, then after a 100 ms delay on the main thread asks for
     * subscription details, so within one connect pass the subs response is handled after the
     * in-app one.
     */
    private fun handleInAppDetailsResult(
        productType: String,
        subscriptionSkuList: List<String>,
        billingResult: BillingResult,
        productDetailsResult: ProductDetailsResult
    ) {
        val productDetailsList = productDetailsResult.productDetailsList
        handleProductDetails(billingResult, productDetailsList, productType)
        CoroutineScope(Dispatchers.Main).launch {
            delay(100)
            queryProducts("subs", subscriptionSkuList)
        }
    }

    private fun handleSubsDetailsResult(
        productType: String,
        billingResult: BillingResult,
        productDetailsResult: ProductDetailsResult
    ) {
        val productDetailsList = productDetailsResult.productDetailsList
        handleProductDetails(billingResult, productDetailsList, productType)
    }

    private fun handleInAppPurchases(billingResult: BillingResult, purchases: List<Purchase>?) {
        updateProductPurchaseStatus(purchases)
    }

    private fun handleSubsPurchases(billingResult: BillingResult, purchases: List<Purchase>?) {
        updateProductPurchaseStatus(purchases)
    }

    /**
     * Converts the listener's list to a MutableList to match the onPurchasesUpdated signature; a
     * null list stays null.
     */
    private fun forwardPurchasesUpdate(billingResult: BillingResult, purchases: List<Purchase>?) {
        onPurchasesUpdated(billingResult, purchases?.toMutableList())
    }

    private fun queryProducts(productType: String, skuList: List<String>) {
        queryProductDetails(productType, skuList)
    }

    private fun queryPurchasesInternal() {
        queryPurchases()
    }

    /**
     * Only a successful acknowledgement of a purchase in the PURCHASED state turns premium on; any
     * other result leaves premiumFlow unchanged.
     */
    private fun handleAcknowledgeResult(purchase: Purchase, billingResult: BillingResult) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && purchase.purchaseState == Purchase.PurchaseState.PURCHASED) {
            premiumFlow.value = true
        }
    }

    fun queryInAppProductDetails(
        productType: String,
        inAppSkuList: List<String>,
        subscriptionSkuList: List<String>
    ) {
        // With no in-app ids, the code skips straight to the subscription query after the same 100
        // ms delay, so subscriptions still load.
        if (inAppSkuList.isEmpty()) {
            CoroutineScope(Dispatchers.Main).launch {
                delay(100)
                queryProducts("subs", subscriptionSkuList)
            }

            return
        }
        // Each id becomes one product entry of the given type; ids are not deduplicated, so a
        // listing whose price and purchase ids are equal adds the same id twice.
        val products = ArrayList<QueryProductDetailsParams.Product>()
        for (productId in inAppSkuList) {
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(productType)
                .build()
            products.add(product)
        }

        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(products)
            .build()

        billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsResult ->
            handleInAppDetailsResult(
                productType,
                subscriptionSkuList,
                billingResult,
                productDetailsResult
            )
        }
    }

    private fun queryProductDetails(productType: String, skuList: List<String>) {
        // Returns without querying on an empty list, so handleProductDetails never runs its subs
        // branch in that case.
        if (skuList.isEmpty()) {
            return
        }
        val products = ArrayList<QueryProductDetailsParams.Product>()
        for (productId in skuList) {
            val product = QueryProductDetailsParams.Product.newBuilder()
                .setProductId(productId)
                .setProductType(productType)
                .build()
            products.add(product)
        }

        val params = QueryProductDetailsParams.newBuilder()
            .setProductList(products)
            .build()

        billingClient.queryProductDetailsAsync(params) { billingResult, productDetailsResult ->
            handleSubsDetailsResult(productType, billingResult, productDetailsResult)
        }
    }

    fun resetPremiumFlag() {
        premiumFlow.value = false
    }

    /**
     * Runs the in-app and subscription queries independently; their callbacks can arrive in either
     * order, and each calls updateProductPurchaseStatus on its own, so restoreFlow may be set
     * twice per call.
     */
    fun queryPurchases() {
        val subsParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.SUBS)
            .build()
        val inappParams = QueryPurchasesParams.newBuilder()
            .setProductType(BillingClient.ProductType.INAPP)
            .build()

        billingClient.queryPurchasesAsync(inappParams) { billingResult, purchases ->
            handleInAppPurchases(
                billingResult,
                purchases
            )
        }
        billingClient.queryPurchasesAsync(subsParams) { billingResult, purchases ->
            handleSubsPurchases(
                billingResult,
                purchases
            )
        }
    }

    /**
     * Starts the billing client connection and, once it is ready, queries product details
     * (and the existing purchases when [flag] is set).
     */
    fun connect(
        billingConnectionState: MutableLiveData<Boolean>,
        rcProductItemList: List<ProductListingData>,
        flag: Boolean
    ) {
        // Keep the listing so product detail responses can update it
        productListings = rcProductItemList

        val inAppList = ArrayList<String>()
        val subsList = ArrayList<String>()
        splitProductIds(rcProductItemList, inAppList, subsList)

        // runCatching discards any exception thrown while starting the connection, so such a
        // failure leaves billingConnectionState unposted.
        runCatching {
            billingClient.startConnection(object : BillingClientStateListener {
                override fun onBillingSetupFinished(billingResult: BillingResult) {
                    if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                        Log.d(tag, "Billing response OK")
                        queryInAppProductDetails("inapp", inAppList, subsList)
                        // Posted as true right after the detail query is issued, before any
                        // product details have arrived.
                        billingConnectionState.postValue(true)
                        // flag decides whether existing purchases are also restored on this
                        // connect.
                        if (flag) {
                            queryPurchasesInternal()
                        }
                    } else {
                        // On a failed setup nothing is queried and billingConnectionState is not
                        // posted.
                        Log.e(tag, billingResult.debugMessage)
                    }
                }

                override fun onBillingServiceDisconnected() {
                    // Reconnecting passes an empty list, which replaces productListings and yields
                    // empty id lists, so after a reconnect no product details are queried and
                    // earlier listings are no longer updated.
                    Log.i(tag, "Billing connection disconnected")
                    // Reconnect through the enclosing instance with an empty product list.
                    this@IapBillingClientWrapper.connect(
                        billingConnectionState,
                        emptyList(),
                        flag
                    )
                }
            })
        }
    }

    /**
     * Ends the billing client connection.
     */
    fun disconnect() {
        Log.i(tag, "Terminating connection")
        billingClient.endConnection()
    }


    fun updateProductPurchaseStatus(purchases: List<Purchase>?) {
        // Only PURCHASED purchases count; pending ones are left out of both the persisting and the
        // emptiness check below.
        val completedPurchases = purchases?.filter {
            it.purchaseState == Purchase.PurchaseState.PURCHASED
        }
        completedPurchases?.let {
            val purchaseDAo: PurchaseDao? = coreDatabase?.productDao()

            for (purchase in completedPurchases) {
                for (p in purchase.products) {
                    // Each product of each completed purchase gets its own main-thread coroutine
                    // that persists it, reloads every stored purchase for this package and
                    // republishes the whole map; with two products the map is rebuilt twice and
                    // the last rebuild wins.
                    CoroutineScope(Dispatchers.Main).launch {
                        persistPurchasedProduct(p!!)

                        val productIdToInAppProductDataMap = purchaseDAo
                            ?.getPurchases(context.packageName)
                            ?.map { it.toInAppProductData() } ?: emptyList()
                        // Publish the purchased products keyed by product id
                        val map = productIdToInAppProductDataMap
                            .associateBy { it.getProductId() }
                        purchaseMapFlow.value = map

                        // This check runs after persistPurchasedProduct has called
                        // AppUtils.setPremiumStatus(1) for this product.
                        if (AppUtils.isPremiumUser()) {
                            restoreFlow.value = PurchaseRestoreState.SUCCESS
                        } else {
                            restoreFlow.value = PurchaseRestoreState.FAIL
                        }
                    }
                }
            }
        }
        // With a null or empty completed list no coroutine runs, so the restore result is decided
        // at once from the current premium flag; a non-empty list leaves it to the coroutines.
        if (completedPurchases.isNullOrEmpty()) {
            if (AppUtils.isPremiumUser()) {
                restoreFlow.value = PurchaseRestoreState.SUCCESS
            } else {
                restoreFlow.value = PurchaseRestoreState.FAIL
            }
        }
    }

    /**
     * Null and already acknowledged purchases are skipped; otherwise the acknowledgement is sent
     * by purchase token and its result goes to handleAcknowledgeResult.
     */
    fun acknowledgePurchase(purchase: Purchase?) {
        purchase?.let { p ->
            if (!p.isAcknowledged) {
                val acknowledgePurchaseParams = AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(p.purchaseToken)
                    .build()
                billingClient.acknowledgePurchase(acknowledgePurchaseParams) { billingResult ->
                    handleAcknowledgeResult(p, billingResult)
                }
            }
        }
    }

    /**
     * Returns a formatted price, not an id: the price of the first subscription offer whose first
     * pricing phase contains a digit. With first phases "Free" and "4.99" it returns "4.99"; with
     * no match or no offers it returns null.
     */
    private fun getProductId(productDetails: ProductDetails): String? {
        val pricePattern = Regex(".*\\d.*")

        productDetails.subscriptionOfferDetails?.forEach { offer ->
            val pricingPhase = offer.pricingPhases.pricingPhaseList[0]
            pricingPhase?.formattedPrice?.let { formattedPrice ->
                if (pricePattern.matches(formattedPrice)) {
                    // A non-local return out of forEach, so later offers are not examined.
                    return formattedPrice
                }
            }
        }
        return null
    }

    /**
     * Callback for product-level details (inapp or subs) returned from BillingClient.
     */
    override fun onProductDetailsResponse(
        billingResult: BillingResult,
        p1: ProductDetailsResult
    ) {
        // Unlike handleProductDetails, this path does not toggle isSelected and publishes the
        // whole productListings unsorted and unfiltered.
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        val productDetailsList = p1.productDetailsList

        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                productDetailsList.isNullOrEmpty().let { empty ->
                    if (empty) {
                        Log.e(
                            tag,
                            "onProductDetailsResponse: " +
                                    "Found null or empty ProductDetails. " +
                                    "Check to see if the Products you requested are correctly published " +
                                    "in the Google Play Console."
                        )
                    } else {
                        productDetailsList.associateBy { pDetails -> pDetails.productId }
                    }
                }
                // Every detail is compared with every listing, with ids matched ignoring case; one
                // detail can supply both the displayed price and the purchasable product of the
                // same listing.
                productDetailsList
                    .forEach { details ->
                        productListings.forEach { data ->
                            val productPrice = getProductPrice(details)

                            if (details.productId.equals(data.productIdPrice, ignoreCase = true)) {
                                data.showPrice = productPrice
                            }
                            if (details.productId.equals(data.productIdPurchase, ignoreCase = true)) {
                                data.price = productPrice
                                data.productDetails = details
                            }
                        }
                    }
                productListFlow.value = productListings
            }

            else -> {
                // Handle any other error codes.
                Log.i(tag, "onProductDetailsResponse: $responseCode $debugMessage")
            }
        }
    }

    /**
     * Publishes the raw purchase list, pending purchases included, and sends each one to
     * acknowledgePurchase; response codes other than OK and USER_CANCELED are ignored.
     */
    override fun onPurchasesUpdated(
        billingResult: BillingResult,
        purchases: MutableList<Purchase>?
    ) {
        if (billingResult.responseCode == BillingClient.BillingResponseCode.OK && !purchases.isNullOrEmpty()) {
            purchasesFlow.value = purchases
            for (purchase in purchases) {
                acknowledgePurchase(purchase)
            }
        } else if (billingResult.responseCode == BillingClient.BillingResponseCode.USER_CANCELED) {
            Log.e(tag, "User has cancelled")
        }
    }

    /**
     * INAPP products use the one-time offer price; subscriptions use getProductId's
     * digit-containing price and fall back to the first offer's first phase. Any null result
     * becomes an empty string, so callers always get a non-null value.
     */
    private fun getProductPrice(productDetails: ProductDetails): String {
        var productPrice: String? = ""

        if (productDetails.productType.equals(BillingClient.ProductType.INAPP, ignoreCase = true)) {
            productPrice = productDetails.oneTimePurchaseOfferDetails?.formattedPrice
        } else {
            productPrice = getProductId(productDetails) ?: ""
            if (productPrice.isEmpty()) {
                // This fallback is reached when no first phase price contains a digit, for example
                // an offer whose only first phase reads "Free".
                val products = productDetails.subscriptionOfferDetails?.get(0)?.pricingPhases
                    ?.pricingPhaseList?.get(0)?.formattedPrice
                productPrice = products
            }
        }
        if (productPrice.isNullOrEmpty()) {
            productPrice = ""
        }
        return productPrice
    }

    fun launchBillingFlow(activity: Activity, params: BillingFlowParams) {
        // The readiness check only logs; the flow is launched either way, and its BillingResult is
        // not returned.
        if (!billingClient.isReady) {
            Log.e(tag, "launchBillingFlow: BillingClient is not ready")
        }
        billingClient.launchBillingFlow(activity, params)
    }

    private fun handleProductDetails(
        billingResult: BillingResult,
        productDetails: MutableList<ProductDetails>,
        productType: String
    ) {
        val responseCode = billingResult.responseCode
        val debugMessage = billingResult.debugMessage
        Log.i(tag, "Erroraayi: ${productDetails.size}")

        when (responseCode) {
            BillingClient.BillingResponseCode.OK -> {
                productDetails.isNullOrEmpty().let { empty ->
                    if (empty) {
                        Log.e(
                            tag,
                            "onProductDetailsResponse: " +
                                    "Found null or empty ProductDetails. " +
                                    "Check to see if the Products you requested are correctly published " +
                                    "in the Google Play Console."
                        )
                    } else {
                        productDetails.associateBy { pDetails -> pDetails.productId }
                    }
                }
                productDetails
                    .forEach { details ->
                        productListings.forEach { data ->
                            val productPrice = getProductPrice(details)

                            if (details.productId.equals(data.productIdPrice, ignoreCase = true)) {
                                data.showPrice = productPrice
                                // isSelected is flipped, not set, so a listing matched by two
                                // responses ends up back in its starting state.
                                data.isSelected = !data.isSelected
                            }
                            if (details.productId.equals(data.productIdPurchase, ignoreCase = true)) {
                                data.price = productPrice
                                data.productDetails = details
                            }
                        }
                    }

                // The subs branch always publishes, sorted by sortSequence; the in-app branch
                // publishes only when the listing holds exactly one entry, and otherwise the subs
                // response that follows does the publishing.
                if (productType == "subs") {
                    productListings.forEach { data ->
                        if (data.subType.equals("true", ignoreCase = true)) {
                            subscriptionListings.add(data)
                        }
                    }
                    Log.e(tag, "onProductDetailsApiResponse: $subscriptionListings")
                    productListFlow.value = subscriptionListings.sortedWith(SubsSortComparator())
                } else {
                    productListings.forEach { data ->
                        if (!data.subType.equals("true", ignoreCase = true)) {
                            subscriptionListings.add(data)
                        }
                    }
                    if (productListings.size == 1) {
                        productListFlow.value =
                            subscriptionListings.sortedWith(InAppSortComparator())
                    }
                }
            }

            else -> {
                // Handle any other error codes.
                Log.i(tag, "onProductDetailsResponse: $responseCode $debugMessage")
            }
        }
    }

    /**
     * Marks the stored row for this package and product as purchased when it exists, then flags
     * the user as premium whether or not a row was found. The flag goes both to AppUtils and to a
     * preference keyed by package name, e.g. package pkg gives pkg-premium_user_prefs_key.
     */
    private suspend fun persistPurchasedProduct(productId: String) {
        val purchaseDAo: PurchaseDao? = coreDatabase?.productDao()

        purchaseDAo?.getPurchase(context.packageName, productId)?.apply {
            setPurchased(true)
            purchaseDAo.update(this)
        }

        // Flag this package as premium
        val key = context.packageName + "-premium_user_prefs_key"

        AppUtils.setPremiumStatus(1)
        key.let {
            LongPrefs.putBoolean(it, true)
        }
    }

    /**
     * Listings with an empty or null productIdPrice are skipped. Each kept listing adds both its
     * price id and its purchase id to one list, chosen by subType equal to "true" in any case, and
     * a null purchase id is added as an empty string. For example, subType "TRUE" with ids a and b
     * adds a and b to subsList.
     */
    private fun splitProductIds(
        list: List<ProductListingData>,
        inAppList: ArrayList<String>,
        subsList: ArrayList<String>
    ) {
        list.forEach { data ->
            if (!TextUtils.isEmpty(data.productIdPrice)) {
                if (data.subType.equals("true", ignoreCase = true)) {
                    subsList.add(data.productIdPrice ?: "")
                    subsList.add(data.productIdPurchase ?: "")
                } else {
                    inAppList.add(data.productIdPrice ?: "")
                    inAppList.add(data.productIdPurchase ?: "")
                }
            }
        }
    }
}
