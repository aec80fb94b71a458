/*
 * Shows a limited-time offer purchase screen. When online, onCreate loads the active offer and a
 * message-color flag off the main thread and then runs a purchase restore; either restore result
 * triggers a product-details query, and the first product returned fills in the offer image,
 * texts, prices and countdown. Continue starts the billing flow for that product, and the
 * purchaseCompleted flow then marks the user premium, shows a completion dialog and logs the
 * purchase. Restore opens a separate screen under request code 20000, and an OK result from it
 * also grants premium. Close and back lead to the notification target screen, the main file
 * manager screen or an ad first, depending on fromNotification, ad eligibility and a remote-config
 * flag read only for first-time users.
 */
package com.zenlalin.lto.limited_time_offer.limited_time_offer

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.os.CountDownTimer
import android.os.Parcelable
import android.util.DisplayMetrics
import android.util.Log
import android.view.Display
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import com.zenlalin.core_pulgin.core.base.BaseActivity
import app.ads.OfferTimerListener
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.beldarex.hiderx.PrivacyPolicyActivity
import com.example.resources.AppSession
import com.example.resources.InterstitialAdPreloadedSnippets
import com.example.resources.NativeAdManager
import com.example.resources.NativeAdStoreAccess
import com.example.resources.R
import com.example.resources.RemoteConfigUtils
import com.example.resources.ThemeUtils
import com.example.resources.showAdBeforeAction
import com.google.firebase.analytics.FirebaseAnalytics
import com.next.gen.sdk.FirstAdPremiumDialog
import com.zenlalin.core_pulgin.core.utils.AppUtils
import com.zenlalin.core_pulgin.payment.in_app_purchase.data.model.ProductListingData
import com.zenlalin.core_pulgin.payment.in_app_purchase.data.model.PurchaseRestoreState
import com.zenlalin.core_pulgin.payment.in_app_purchase.presentation.IapBillingPurchaseRestoreActivity
import com.zenlalin.core_pulgin.payment.in_app_purchase.presentation.IapBillingViewModel
import com.zenlalin.core_pulgin.payment.in_app_purchase.presentation.LimitedTimeOfferData
import com.zenlalin.lto.R as LtoR
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity
import com.zenlalin.lto.databinding.LimitedTimeOfferBinding
import app.media.hideView
import extensions.setOnClick
import extensions.showToast
import app.media.showView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize
import java.util.Date
import com.zenlalin.core_pulgin.core.network.NetworkUtils
import app.offer.LimitedTimeOfferDialog
import app.offer.LimitedTimeOfferViewModel
import prefs.LongPrefs
import prefs.AdEligibility

/**
 * onOfferTimerEnded at the end of the class is the timer callback shown here, and it blanks the
 * timer text when the countdown finishes.
 */
class LimitedTimeOfferActivity : BaseActivity(), CountdownTimerHelper.Listener,
    OfferTimerListener {

    /**
     * Falls back to default Params, so isFirstTimeUser is false, when the intent has no "params"
     * extra, for example when the activity is started without createIntent.
     */
    private val params by lazy { intent.getParcelableExtra("params") ?: Params() }
    /**
     * Inflated on first access by setContentView in onCreate, and every later view access reuses
     * the same binding.
     */
    private val binding by lazy { LimitedTimeOfferBinding.inflate(layoutInflater) }
    private val ltoViewModel: LimitedTimeOfferViewModel by viewModels()
    private val iapBillingViewModel: IapBillingViewModel by viewModels()
    /**
     * Set inside an IO coroutine in fetchLimitedTimerOfferData. Any product listing built before
     * that point carries null price and purchase ids.
     */
    private var offerData: LimitedTimeOfferData? = null
    /**
     * Set only in onClickContinue. If a purchase completes before then, handlePremiumState saves
     * an empty product id.
     */
    private var selectedProduct: ProductListingData? = null
    /**
     * Read from the "FROM_NOTIFICATION" extra in onCreate. When true, both close and back open the
     * notification screen instead of the normal exit.
     */
    private var fromNotification = false
    private var countDownTimer: CountDownTimer? = null
    /**
     * Replaced on every emission of productListing. Element 0 is the only product that the UI,
     * Continue and Restore use.
     */
    private var productDetailsList: List<ProductListingData> = emptyList()
    /**
     * When false, loadOfferUi gives the offer message the lto_message_color.
     */
    private var priceColorDefault = true
    private var lastMessage = ""
    /**
     * Created once and kept, so repeated premium emissions show the same dialog instance.
     */
    private var purchaseCompleteDialog: LimitedTimeOfferDialog? = null
    /**
     * Makes the ad-before-back path run at most once.
     */
    private var exitDialogShown = false
    /**
     * Becomes true only for first-time users whose remote config enables the exit ad, and until
     * then back takes the plain path.
     */
    private var showExitDialog = false
    /**
     * Kept so that a new product query cancels the previous collector before starting its own.
     */
    private var productListingJob: Job? = null
    companion object Launcher {
        /**
         * Stores Params under the "params" key that the lazy params property reads back.
         */
        fun createIntent(context: Context, params: Params) =
            Intent(context, LimitedTimeOfferActivity::class.java)
                .putExtra("params", params)

        fun start(context: Activity, params: Params) =
            context.startActivity(createIntent(context, params))
    }


    /**
     * Parcelable so it can travel as an intent extra.
     */
    @Parcelize
    data class Params(
        val isFirstTimeUser: Boolean = false
    ) : Parcelable

    override fun attachBaseContext(newBase: Context) {
        // The context is wrapped before super so that resources this activity loads resolve in the
        // locale ThemeUtils picks.
        val wrapped = ThemeUtils.wrapContextWithLocale(newBase)
        super.attachBaseContext(wrapped)
    }

    /**
     * Returns the leading non-digit run before the first number. For "$4.99" that is "$", while a
     * price that starts with a digit, such as "4.99 €", does not match and yields null.
     */
    private fun extractCurrencySymbol(price: String?): String? {
        return try {
            if (price.isNullOrEmpty()) return null
            val regex = Regex("^([^0-9]+)([\\d.,]+)")
            val result = regex.find(price)
            result?.groupValues?.get(1)
        } catch (e: Throwable) {
            null
        }
    }

    /**
     * The spinner shown here is hidden later by showOfferScreen, or by the empty-listing branch in
     * queryInAppProductDetails.
     */
    private fun refreshOfferData() {
        showView(binding.loadingProgressbar)
        queryInAppProductDetails(offerData)
    }

    private fun resetTimerText() {
        binding.tvTimer.text = "00 : 00 : 00"
    }

    /**
     * Used when AdEligibility reports ads disabled: it shows the continue panel in place of the
     * offer scroll view.
     */
    private fun showOfferContent() {
        hideView(binding.loadingProgressbar)
        showView(binding.llContinueParent)
        hideView(binding.scrlView)
    }


    private fun showOfferScreen() {
        hideView(binding.loadingProgressbar)
        showView(binding.scrlView)
        hideView(binding.llContinueParent)
    }

    private fun showNoInternetState() {
        showView(binding.llNoNetwork)
        hideView(binding.loadingProgressbar)
        hideView(binding.scrlView)
    }

    private fun showPurchaseCompleteDialog() {

        // The dialog's callback leads to the main file manager screen.
        purchaseCompleteDialog =
            purchaseCompleteDialog ?: LimitedTimeOfferDialog(this){
                openFileManagerMain()
            }
        purchaseCompleteDialog?.show()
    }

    /**
     * offerRemainingTime is taken as an absolute end time in epoch milliseconds, and the helper
     * receives the end minus now. For example, an end of now + 3,600,000 gives a one-hour
     * countdown. A value of zero or less shows zeros and starts no timer.
     */
    private fun startCountdown(offerRemainingTime: Long) {
        if (offerRemainingTime <= 0L) {
            binding.tvTimer.text = "00 : 00 : 00"
            return
        }

        val helper = CountdownTimerHelper(this)
        helper.setListener(this)
        val time = offerRemainingTime - Date().time
        // The returned timer is kept so that onDestroy can cancel it.
        countDownTimer = helper.start(
            time,
            binding.tvTimer,
            true
        )
    }


    private fun setListeners() {
        val outMetrics = DisplayMetrics()
        val display: Display = windowManager.defaultDisplay
        display.getMetrics(outMetrics)
        // Opens the terms page in an external viewer through ACTION_VIEW. Any failure to start it,
        // such as no app handling the link, is swallowed.
        binding.tvTermsAndUse.setOnClick {

            if (!NetworkUtils.isNetworkAvailable(this)) {
                showToast(
                    "No Internet Access! Please check your network settings and try again."
                )
                return@setOnClick
            }
            try {
                ContextCompat.startActivity(
                    this,
                    Intent(
                        Intent.ACTION_VIEW,
                        (Uri.parse("https://pp.policies.example/"))
                    ),
                    null
                )
            } catch (e: Throwable) {
            }
        }

        // Opens the privacy page inside the app through PrivacyPolicyActivity, passing the title
        // and url as extras.
        binding.tvPrivacyPolicy.setOnClick {

            if (!NetworkUtils.isNetworkAvailable(this)) {
                showToast(
                    "No Internet Access! Please check your network settings and try again."
                )
                return@setOnClick
            }
            try {
                val intent = Intent(this, PrivacyPolicyActivity::class.java).apply {
                    putExtra("title", "Privacy Policy")
                    putExtra("url", "https://www.policies.example/privacy")
                }
                startActivity(intent)
            } catch (e: ClassNotFoundException) {
                Log.e("Error", "PrivacyPolicy class not found", e)

            }
        }
        // Errors from the billing flow are swallowed so the click cannot crash the screen.
        binding.tvContinue.setOnClick {
            try {
                onClickContinue()
            } catch (e: Throwable) {
            }
        }

        // Close follows the same notification branch as onBackPressed, and otherwise defers to it.
        binding.ivClose.setOnClick {
            if (fromNotification) {
                openFileManagerNotification()
            } else {
                onBackPressed()
            }
        }

        binding.tvRestorePurchase.setOnClick {
            try {
                onClickRestorePurchase()
            } catch (e: Throwable) {
            }
        }

        binding.tvContinuePremium.setOnClick {
            openFileManagerMain()
        }
    }


    /**
     * The offer is loaded on an IO scope not tied to the lifecycle. checkForRestore runs on the
     * main thread only after offerData is set, so the restore listing carries the loaded ids. The
     * purchase collector starts at once in lifecycleScope and ends with the activity.
     */
    private fun fetchLimitedTimerOfferData() {
        showView(binding.loadingProgressbar)
        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            priceColorDefault = ltoViewModel.isOfferEnabled(this@LimitedTimeOfferActivity)

            offerData = ltoViewModel.getActiveOffer(this@LimitedTimeOfferActivity)
            withContext(Dispatchers.Main) {
                showView(binding.loadingProgressbar)
                checkForRestore()
            }
        }
        lifecycleScope.launch {
            iapBillingViewModel.purchaseCompleted.collect { premium ->
                handlePremiumState(premium)
            }
        }
    }


    /**
     * Only a true emission does anything. It saves the product, sets the premium status and the
     * "<package>-premium_user_prefs_key" flag, shows the dialog and then logs the purchase.
     */
    private fun handlePremiumState(premium: Boolean) {
        if (premium) {
            val productId = selectedProduct?.productIdPurchase ?: ""
            iapBillingViewModel.savePurchasedProduct(productId)
            val key = "${packageName}-premium_user_prefs_key"
            AppUtils.setPremiumStatus(1)
            LongPrefs.putBoolean(key, true)
            showPurchaseCompleteDialog()
            logPurchase()
        }
    }


    /**
     * Restore runs on IO with the listing from buildProductListing. The collector treats SUCCESS
     * and FAIL alike: with ads disabled it shows the continue panel, otherwise it queries products
     * again. LOADING changes nothing.
     */
    private fun checkForRestore() {

        if (NetworkUtils.isNetworkAvailable(this) == false) {
            // The toast is posted to the UI thread, so it is shown safely whichever thread calls
            // this.
            runOnUiThread {
                showToast(
                    "No Internet Access! Please check your network settings and try again."
                )
            }
            return
        }

        lifecycleScope.launch(Dispatchers.IO) {
            iapBillingViewModel.restorePurchases(
                true,
                buildProductListing()
            )
        }

        lifecycleScope.launch {
            iapBillingViewModel.restoreState.collect { state ->

                when (state) {

                    PurchaseRestoreState.LOADING -> {
                    }

                    PurchaseRestoreState.SUCCESS -> {
                        if (AdEligibility.isAdsDisabled(this@LimitedTimeOfferActivity)) {
                            showOfferContent()
                        } else {
                            refreshOfferData()
                        }
                    }

                    PurchaseRestoreState.FAIL -> {
                        if (AdEligibility.isAdsDisabled(this@LimitedTimeOfferActivity)) {
                            showOfferContent()
                        } else {
                            refreshOfferData()
                        }
                    }
                }
            }
        }
    }


    /**
     * Builds a one-item listing from the offer ids, marks it selected, queries details and then
     * collects productListing. Each emission replaces productDetailsList and, on Main, either
     * fills in the offer or, when the list is empty and there is no purchase id, hides the spinner
     * and shows a toast.
     */
    private fun queryInAppProductDetails(offerData: LimitedTimeOfferData?) {
        val inAppProductListing = ArrayList<ProductListingData>()

        val item = ProductListingData(
            "true", "", offerData?.productIdPrice, offerData?.productIPurchase,
            offerData?.subType, "", "", "", "", "", "", "", "", 0, null
        )

        inAppProductListing.add(item)
        // Cancelling the previous job leaves only one collector writing productDetailsList.
        productListingJob?.cancel()
        productListingJob = lifecycleScope.launch(Dispatchers.IO) {
            iapBillingViewModel.setSelectedProduct(item)
            iapBillingViewModel.queryProductDetails(items = inAppProductListing)
            iapBillingViewModel
                .productListing
                .collect {
                    productDetailsList = it
                    withContext(Dispatchers.Main) {
                        if (productDetailsList.isNotEmpty()) {
                            loadOfferUi()
                        } else {
                            // When the list is empty but a purchase id exists, the spinner stays
                            // up and the next emission is awaited.
                            if (offerData?.productIPurchase.isNullOrEmpty()) {
                                hideView(binding.loadingProgressbar)
                                this@LimitedTimeOfferActivity.showToast(
                                    getString(R.string.no_product_available)
                                )

                            }
                        }
                    }
                }
        }

    }

    /**
     * Builds the same item as queryInAppProductDetails, but from the offerData field, and also
     * registers it as the view model's selected product.
     */
    private fun buildProductListing(): ArrayList<ProductListingData> {
        val inAppProductListing = ArrayList<ProductListingData>()
        val item = ProductListingData(
            "true", "", offerData?.productIdPrice, offerData?.productIPurchase,
            offerData?.subType, "", "", "", "", "", "", "", "", 0, null
        )
        this.iapBillingViewModel.setSelectedProduct(item)
        inAppProductListing.add(item)
        return inAppProductListing
    }


    /**
     * Requires both a non-empty product list and non-null offerData, and otherwise shows the
     * no-product toast.
     */
    private fun loadOfferUi() {
        if (productDetailsList.isNotEmpty()) {
            offerData?.let {
                Log.d("OFFER_SCREEN", "${it.offerBgImg}")

                // Glide refuses to start a load for a destroyed activity, so the image is
                // requested only while the activity is alive. The texts below are still set.
                if (!isFinishing && !isDestroyed) {
                    Glide.with(this)
                        .load(it.offerBgImg)
                        .placeholder(LtoR.drawable.lto_offer_placeholder)          // Placeholder
                        .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                        .skipMemoryCache(false)
                        .listener(
                            object : RequestListener<Drawable> {
                                // Sets the placeholder directly and returns false, so Glide
                                // continues its own failure handling.
                                override fun onLoadFailed(
                                    e: GlideException?,
                                    model: Any?,
                                    target: Target<Drawable>,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    try {
                                        Log.d("heelo_image", "onLoadFailed")
                                        binding.ivOfferBg.setImageResource(LtoR.drawable.lto_offer_placeholder)
                                    } catch (ex: Exception) {
                                        // Safe catch
                                    }
                                    return false
                                }

                                // Returning false lets Glide also apply the drawable to the
                                // target.
                                override fun onResourceReady(
                                    resource: Drawable,
                                    model: Any,
                                    target: Target<Drawable>?,
                                    dataSource: DataSource,
                                    isFirstResource: Boolean
                                ): Boolean {
                                    binding.ivOfferBg.setImageDrawable(resource)
                                    return false
                                }
                            }
                        )
                        .into(binding.ivOfferBg)
                }

                binding.tvOfferMessage.text = it.offerMsg

                if (!priceColorDefault) {
                    binding.tvOfferMessage.setTextColor(resources.getColor(R.color.lto_message_color))
                }

                binding.tvOfferValidity.text = it.offerValidityMsg
                // Digits are stripped from both prices. For example, price "$99" and showPrice
                // "$199" give (199 - 99) * 100 / 199 = 50 by integer division, so the text is "50%
                // " plus the discount string.
                productDetailsList[0].let { value ->
                    binding.tvPrice.text = calculateDiscountPercent(
                        value.price,
                        value.showPrice
                    ) + " " + getString(R.string.discount_off) + " "
                }

                // A null offerValidity becomes 0, which shows zeros without a timer.
                startCountdown(offerData?.offerValidity ?: 0L)
                // showPrice fills the struck-through field, and price followed by " /packName"
                // fills the per-period field.
                productDetailsList[0].let { value ->
                    binding.tvStrikePrice.text = stripTrailingZeros(value.showPrice ?: "")
                }
                productDetailsList[0].let { value ->
                    binding.tvPricePerMonth.text =
                        stripTrailingZeros(value.price ?: "") + " /${it.packName}"
                }
                hideView(binding.llNoNetwork)
                // This already runs on Main, so runOnUiThread executes the call immediately.
                runOnUiThread {
                    showOfferScreen()
                }
                return

            } ?: run {
                Toast.makeText(this, getString(R.string.no_product_available), Toast.LENGTH_SHORT).show()
            }

        } else {
            Toast.makeText(this, getString(R.string.no_product_available), Toast.LENGTH_SHORT).show()
        }
    }

    /**
     * Both checks test the original string. "$5.00" becomes "$5" and "$5.0" becomes "$5", while
     * "$5.50" is unchanged because it ends in neither suffix.
     */
    private fun stripTrailingZeros(productPrice: String): String {
        var productPrice1 = productPrice
        if (productPrice.endsWith(".00")) {
            productPrice1 = productPrice.replace(".00", "")
        }
        if (productPrice.endsWith(".0")) {
            productPrice1 = productPrice.replace(".0", "")
        }
        return productPrice1
    }

    /**
     * Requires network and at least one queried product, and selects product 0. Billing launches
     * only when productDetails is present, as a subscription when subType equals "true" ignoring
     * case. observePurchase and the click event run either way.
     */
    private fun onClickContinue() {

        if (NetworkUtils.isNetworkAvailable(this) == false) {
            showToast(
                "No Internet Access! Please check your network settings and try again."
            )
            return
        }

        if (productDetailsList.isEmpty()) {
            showToast(getString(R.string.no_product_available))
            return
        }

        selectedProduct = productDetailsList[0]

        selectedProduct?.productDetails?.let { productDetail ->

            iapBillingViewModel.launchBillingFlow(
                productDetail,
                null,
                this,
                isSubscription = selectedProduct?.subType.equals("true", true)
            )
        }


        iapBillingViewModel.observePurchase()
        lifecycleScope.launch(Dispatchers.IO) {
            try {
                FirebaseAnalytics.getInstance(this@LimitedTimeOfferActivity).logEvent(
                    "UP_BTN_LTO_SCREEN", Bundle().apply {
                        putString("UP_BTN_LTO_SCREEN", "UP_BTN_LTO_SCREEN")
                    })
            } catch (e: Throwable) {
            }

        }
    }

    /**
     * Requires the product list to be loaded. The restore screen is started for result with
     * request code 20000, which onActivityResult matches.
     */
    private fun onClickRestorePurchase() {

        if (NetworkUtils.isNetworkAvailable(this) == false) {
            showToast(
                "No Internet Access! Please check your network settings and try again."
            )
            return
        }

        if (productDetailsList.isEmpty()) {
            showToast(getString(R.string.no_product_available))
            return
        }

        val scope = CoroutineScope(Dispatchers.IO)
        scope.launch {
            // The alive check runs on IO, and the launch then switches to Main.
            if (!isFinishing && !isDestroyed) {
                val params = IapBillingPurchaseRestoreActivity.Params(
                    isNavFromLimitedTimeOfferScreen = true,
                    limitedTimeOfferData = offerData
                )
                withContext(Dispatchers.Main) {
                    IapBillingPurchaseRestoreActivity.start(
                        this@LimitedTimeOfferActivity, 20000,
                        params
                    )
                }
            }
        }
    }

    /**
     * String concatenation turns missing values into the text "null" in the logged item_id, price
     * and currency.
     */
    private fun logPurchase() {

        CoroutineScope(Dispatchers.IO).launch {

            try {
                val productDetails = selectedProduct
                FirebaseAnalytics.getInstance(this@LimitedTimeOfferActivity)
                    .logEvent(
                        "iap_purchase", Bundle().apply {
                            putString(
                                "item_id",
                                "" + productDetails?.productDetails?.productId
                            )
                            putString("price", "" + productDetails?.price)
                            val currency = extractCurrencySymbol(productDetails?.price)
                            putString("currency", "" + currency)
                        })


            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Runs only while the activity is alive. It clears the cached ad state and native ads,
     * preloads interstitials and then opens the main screen through an action restricted to this
     * package, clearing the task. finishAffinity then closes this activity's affinity stack.
     */
    private fun openFileManagerMain() {
        if (ThemeUtils.isActivityAlive(this)) {
            AppSession.sessionHelper.getInstance()
                .setAdState(null)
            NativeAdManager.factory.getInstance()
                .setNativeAd(null)
            InterstitialAdPreloadedSnippets.preloadAds()


            NativeAdStoreAccess.nativeAdStore
                .setNativeAd(null)


            Intent("ZX_ACTION_FILE_MANAGER_MAIN_SCREEN").apply {
                setPackage(packageName)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("hide_onboarding", "true")
                startActivity(this)
                finishAffinity()
            }
        }

    }


    private fun openFileManagerNotification() {
        try {
            // Explicit launch carrying the notification flag, with NEW_TASK and CLEAR_TASK. This
            // method does not call finish itself.
            Intent(this, FileManagerMainActivity::class.java).apply {
                putExtra("notification_screen_", true)
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("hide_onboarding", "true")
                startActivity(this)
            }
        } catch (e: ClassNotFoundException) {
            e.printStackTrace()
            Log.e("LaunchError", "Activity class not found!")
        }
    }

    /**
     * All non-digits are removed before parsing, so "$1,299.00" reads as 129900, and both prices
     * must share a format for the ratio to hold. A parse failure, including Int overflow, yields
     * "". A price above showPrice gives a negative percent.
     */
    private fun calculateDiscountPercent(price: String?, showPrice: String?): String {
        try {
            val strikePrice =
                price?.replace(Regex("[^0-9]"), "")?.toInt() ?: 0
            val dispPrice =
                showPrice?.replace(Regex("[^0-9]"), "")?.toInt() ?: 0
            if (strikePrice > 0 && dispPrice > 0) {
                return "${((dispPrice - strikePrice) * 100) / dispPrice}%"
            }
        } catch (e: Exception) {
        }

        return ""
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // 20000 is the request code passed by onClickRestorePurchase.
        if (requestCode == 20000 && resultCode == RESULT_OK) {
            AppUtils.setPremiumStatus(1)
            openFileManagerMain()
        }
    }

    override fun onBackPressed() {


        // Branches are checked in order: notification source, then ads disabled (open main, then
        // the default back), then no exit ad (plain back), and otherwise an ad shown once before
        // the default back.
        when {
            fromNotification -> {
                openFileManagerNotification()
            }

            AdEligibility.isAdsDisabled(this) -> {
                try {
                    openFileManagerMain()
                } catch (e: Throwable) {
                }

                super.onBackPressed()
            }

            !showExitDialog -> {
                super.onBackPressed()
            }

            else -> {
                // A second press while the ad flow is pending is ignored.
                if (exitDialogShown) return

                exitDialogShown = true

                // Called before showAdBeforeAction.
                FirstAdPremiumDialog.reset()

                showAdBeforeAction {
                    super.onBackPressed()
                }
            }
        }

    }


    /**
     * The content view is set before any view access. The offer is fetched only when online, and
     * otherwise the no-network state is shown.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)
        if (NetworkUtils.isNetworkAvailable(this)) {
            fetchLimitedTimerOfferData()
        } else {
            showNoInternetState()
        }



        fromNotification = intent.getBooleanExtra("FROM_NOTIFICATION", false)
        // Runs asynchronously, so showExitDialog stays false until the remote config value
        // arrives.
        this.lifecycleScope.launch {
            if (params.isFirstTimeUser) {

                showExitDialog = RemoteConfigUtils.getLtoExitAdEnabled(this@LimitedTimeOfferActivity)
            }
        }

        setListeners()

        this.lifecycleScope.launch(Dispatchers.IO) {
            // Clears the first-time-user flag on IO as soon as the screen opens.
            LongPrefs.putBoolean(prefs.AdEligibility.firstTimeUserKey, false)
        }

        this.lifecycleScope.launch(Dispatchers.IO) {
            try {
                FirebaseAnalytics.getInstance(this@LimitedTimeOfferActivity).logEvent("LTO_SCREEN", Bundle().apply {
                    putString("LTO_SCREEN","LTO_SCREEN")
                })
            }catch (e: Throwable){
            }

        }
    }

    /**
     * Cancelling the timer stops ticks from reaching the views after the activity is destroyed.
     */
    override fun onDestroy() {
        countDownTimer?.cancel()
        countDownTimer = null
        super.onDestroy()
    }

    /**
     * runOnUiThread makes the view update run on the main thread, whichever thread delivers the
     * callback.
     */
    override fun onOfferTimerEnded() {
        runOnUiThread {
            resetTimerText()
        }
    }
}
