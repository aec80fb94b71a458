/*
 * Holds the premium screen's billing state for its UI. It owns one billing client wrapper and one
 * data repository, both built over the same core database, and disconnects the wrapper when
 * cleared. The listing and the stored purchases are read as IapEvent flows on the IO dispatcher,
 * turned into Resource values and handed to collector objects. Prices, purchase state and restore
 * state are the wrapper's StateFlows exposed unchanged, some under more than one name. A purchase
 * goes from startPurchase into the wrapper's billing flow; observePurchase then forwards reported
 * purchases to the wrapper, and savePurchasedProduct records the product and the premium flag.
 */
package com.zenlalin.core_pulgin.payment.in_app_purchase.presentation

import android.app.Activity
import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import app.billing.InAppProductData
import com.android.billingclient.api.ProductDetails
import com.zenlalin.core_pulgin.core.base.CoreDatabase
import com.zenlalin.core_pulgin.core.base.Resource
import com.zenlalin.core_pulgin.core.base.getInstance
import com.zenlalin.core_pulgin.core.utils.AppUtils
import com.zenlalin.core_pulgin.payment.in_app_purchase.data.model.ProductListingData
import com.zenlalin.core_pulgin.payment.in_app_purchase.data.model.PurchaseRestoreState
import com.zenlalin.core_pulgin.payment.in_app_purchase.domain.model.IapEvent
import com.zenlalin.core_pulgin.payment.in_app_purchase.domain.repository.IapBillingDataRepository
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flowOn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import prefs.LongPrefs

/**
 * Premium screen state: the packs of the listing with the store's prices, the purchases the
 * billing client reports, and the restore outcome. Premium is only ever granted from a purchase
 * that the billing client reports.
 */
class IapBillingViewModel(
    application: Application,
    private val coreDatabase: CoreDatabase
) : AndroidViewModel(application) {

    /**
     * Lets the standard AndroidViewModel factory, which calls an Application-only constructor,
     * build this class; it takes the shared CoreDatabase instance.
     */
    constructor(application: Application) : this(application, CoreDatabase.getInstance(application))

    enum class DestinationScreen {
        SUBSCRIPTIONS_OPTIONS_SCREEN,
        BASIC_RENEWABLE_PROFILE,
        PREMIUM_RENEWABLE_PROFILE,
        BASIC_PREPAID_PROFILE_SCREEN,
        PREMIUM_PREPAID_PROFILE_SCREEN
    }

    sealed class UiEvent {
        data class ErrorEvent(val message: String) : UiEvent()
    }

    private val tag = "IapBillingViewModel"

    private val billingClientWrapper = IapBillingClientWrapper(application, coreDatabase)
    /**
     * The repository gets this same wrapper instance and database, so both act on one billing
     * connection.
     */
    private val repository = IapBillingDataRepository(application, billingClientWrapper, coreDatabase)

    val billingConnectionState = MutableLiveData<Boolean>()
    val inAppProductsLiveData = MutableLiveData<List<ProductListingData>>()
    val purchasedItemsLiveData = MutableLiveData<Map<String, InAppProductData>>()
    val destinationScreenLiveData = MutableLiveData<DestinationScreen>()
    /**
     * The extra buffer lets tryEmit in startPurchase succeed while collectors are busy. With no
     * subscriber, an event is dropped, since nothing is replayed.
     */
    val eventFlow = MutableSharedFlow<UiEvent>(extraBufferCapacity = 8)

    private val selectedProductFlow = MutableStateFlow<ProductListingData?>(null)
    /**
     * Set to true by onProductsDisplayed or onProductsLoaded and never reset here; productsReady
     * exposes it read-only.
     */
    private val productsShown = MutableStateFlow(false)
    /**
     * Kept so that observePurchase runs at most one collection while that collection is active.
     */
    private var purchaseObserver: Job? = null

    val selectedProduct: StateFlow<ProductListingData?> = selectedProductFlow.asStateFlow()
    val productsReady: StateFlow<Boolean> = productsShown.asStateFlow()
    val productListing: StateFlow<List<ProductListingData>> = billingClientWrapper.productListStateFlow
    val purchaseCompleted: StateFlow<Boolean> = billingClientWrapper.premiumStateFlow
    val restoreState: StateFlow<PurchaseRestoreState> = billingClientWrapper.purchaseRestoreStatusStateFlow

    init {
        viewModelScope.launch {
            // combine waits until both repository flags have emitted once. After that, every
            // change of either flag sends the latest pair to a new DestinationScreenCollector,
            // with the other two arguments fixed to false.
            combine(
                repository.basicSubAlreadyPurchased,
                repository.premiumSubAlreadyPurchased
            ) { basic, premium ->
                SubscriptionFlagsCombiner().combineSubscriptionFlags(basic, premium, false, false)
            }.collect { DestinationScreenCollector(this@IapBillingViewModel).collect(it) }
        }
    }

    /**
     * Reads the packs (remote config, else [defaultLocalPackJson]), stores them, then connects the
     * billing client for their prices; with [forceUpdate] the owned purchases are queried too.
     */
    fun fetchProducts(defaultLocalPackJson: String, forceUpdate: Boolean) {
        viewModelScope.launch {
            // The upstream runs on IO through flowOn, while collection stays on viewModelScope. An
            // upstream exception becomes one Error event that ends the flow, instead of failing
            // the coroutine.
            repository.getInAppProducts(defaultLocalPackJson)
                .flowOn(Dispatchers.IO)
                .catch { emit(IapEvent.Error(it.message ?: "Unknown error")) }
                .collect { event ->
                    InAppPacksCollector(this@IapBillingViewModel, forceUpdate).collect(event.toResource())
                }
        }
        // Starts right after the listing coroutine is launched, not after it finishes, so the two
        // reads run side by side.
        loadPurchasedItems()
    }

    private fun loadPurchasedItems() {
        viewModelScope.launch {
            repository.getPurchasedItemsList()
                .flowOn(Dispatchers.IO)
                .catch { emit(IapEvent.Error(it.message ?: "Unknown error")) }
                .collect { event ->
                    PurchasedItemsCollector(this@IapBillingViewModel).collect(event.toResource())
                }
        }
    }

    fun updateProductList(forceUpdate: Boolean, products: List<ProductListingData>?) {
        // A null product list connects with an empty one.
        billingClientWrapper.connect(billingConnectionState, products ?: emptyList(), forceUpdate)
    }

    fun productsFlow(): StateFlow<List<ProductListingData>> = billingClientWrapper.productListStateFlow

    /**
     * Returns the same wrapper flow as productListing and productsFlow.
     */
    fun productListFlow(): StateFlow<List<ProductListingData>> = billingClientWrapper.productListStateFlow

    fun onProductsDisplayed() {
        productsShown.value = true
    }

    fun onProductsLoaded() {
        productsShown.value = true
    }

    fun purchaseCompletedFlow(): StateFlow<Boolean> = billingClientWrapper.premiumStateFlow

    fun restoreStateFlow(): StateFlow<PurchaseRestoreState> =
        billingClientWrapper.purchaseRestoreStatusStateFlow

    /**
     * The purchased products keyed by product id.
     */
    fun priceMapFlow(): StateFlow<Map<String, InAppProductData>> = billingClientWrapper.purchaseMapFlow

    /**
     * Widens each value to Any; the keys and the size of the map stay the same.
     */
    fun productStatusFlow(): Flow<Map<String, Any>> =
        billingClientWrapper.purchaseMapFlow.map { it.mapValues { entry -> entry.value as Any } }

    fun setSelectedProduct(product: ProductListingData?) {
        selectedProductFlow.value = product
    }

    /**
     * Connects the billing client for the given products and queries the owned purchases, which
     * ends in [restoreState] turning to SUCCESS or FAIL.
     */
    fun restorePurchases(queryPurchases: Boolean, items: List<ProductListingData>) {
        billingClientWrapper.connect(billingConnectionState, items, queryPurchases)
    }

    fun queryProductDetails(items: List<ProductListingData>) {
        // Passes false in the flag that restorePurchases uses to ask for owned purchases.
        billingClientWrapper.connect(billingConnectionState, items, false)
    }

    fun startPurchase(
        productDetails: ProductDetails,
        offerToken: String?,
        activity: Activity,
        oldPurchaseToken: String,
        isSubscription: Boolean
    ) {
        // If building the params throws, the message is logged, one ErrorEvent goes out on
        // eventFlow, and no billing flow starts.
        val params = try {
            BillingFlowParamsFactory.create(productDetails, offerToken, isSubscription)
        } catch (e: Throwable) {
            Log.e(tag, "startPurchase: ${e.message}")
            eventFlow.tryEmit(UiEvent.ErrorEvent(e.message ?: "Billing unavailable"))
            return
        }
        billingClientWrapper.launchBillingFlow(activity, params)
    }

    fun launchBillingFlow(
        productDetails: ProductDetails,
        offerToken: String?,
        activity: Activity,
        isSubscription: Boolean
    ) = startPurchase(productDetails, offerToken, activity, "", isSubscription)

    /**
     * Follows the purchases the billing client reports and stores those completed.
     */
    fun observePurchase() {
        // Returns early while the earlier collection is running, so repeated calls add no
        // collectors. Once that collection ends or is cancelled, the next call starts a new one.
        if (purchaseObserver?.isActive == true) return
        purchaseObserver = viewModelScope.launch {
            // Empty lists are skipped, so the wrapper is asked to update status only when at least
            // one purchase is reported.
            billingClientWrapper.purchasesStateFlow.collect { purchases ->
                if (purchases.isNotEmpty()) billingClientWrapper.updateProductPurchaseStatus(purchases)
            }
        }
    }

    /**
     * Records [productId] as bought once the billing client has confirmed a purchase.
     */
    fun savePurchasedProduct(productId: String) {
        // Nothing is written until the wrapper's premium flag is true.
        if (!billingClientWrapper.premiumStateFlow.value) return
        // The app's package name is the pack name under which the row is looked up.
        val app = getApplication<Application>()
        viewModelScope.launch(Dispatchers.IO) {
            // An empty product id skips only the row update; the premium status and preference
            // below are still set.
            if (productId.isNotEmpty()) {
                val dao = coreDatabase.productDao()
                // If no row exists for this package and product, the table is left unchanged.
                // setPurchased stamps startDate only when it is still 0.
                dao.getPurchase(app.packageName, productId)?.let {
                    it.setPurchased(true)
                    dao.update(it)
                }
            }
            AppUtils.setPremiumStatus(1)
            // The key is the package name followed by "-premium_user_prefs_key".
            LongPrefs.putBoolean(app.packageName + "-premium_user_prefs_key", true)
        }
    }

    fun markPurchased(productId: String) = savePurchasedProduct(productId)

    override fun onCleared() {
        // The wrapper belongs to this view model, so its connection ends together with the view
        // model.
        billingClientWrapper.disconnect()
        super.onCleared()
    }

    /**
     * Maps each IapEvent kind to the Resource kind of the same name, keeping data and message. The
     * list is cast unchecked, so element types are not verified here.
     */
    @Suppress("UNCHECKED_CAST")
    private fun <T> IapEvent.toResource(): Resource<List<T>> = when (this) {
        is IapEvent.Success -> Resource.Success(data as List<T>?)
        is IapEvent.Error -> Resource.Error(message ?: "Unknown error", data as List<T>?)
        is IapEvent.Loading -> Resource.Loading(data as List<T>?)
    }
}
