/*
 * Runs the in-app purchase screen. It lists products from IapBillingViewModel, lets the user pick
 * one and start a purchase, and finishes with RESULT_OK after the completion dialog closes or
 * after the restore screen returns OK. onCreate builds the views first. Only then does it
 * subscribe to the view-model flows, because their collectors render through the adapter and views
 * that initUi creates. productItems is the list shared with ProductListingAdapter, and
 * showProducts refills it in place. selectedProduct is captured at buy time so that completion
 * handling and analytics refer to the product the purchase was started for.
 */
package com.zenlalin.core_pulgin.payment.in_app_purchase.presentation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.net.toUri
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.airbnb.lottie.LottieAnimationView
import com.google.firebase.analytics.FirebaseAnalytics
import com.zenlalin.core_pulgin.R
import com.zenlalin.core_pulgin.core.utils.AppUtils
import com.zenlalin.core_pulgin.core.utils.FirebaseRemoteConfigUtils
import com.zenlalin.core_pulgin.payment.FeatureInfo
import com.zenlalin.core_pulgin.payment.in_app_purchase.data.model.ProductListingData
import com.zenlalin.lto.limited_time_offer.limited_time_offer.LimitedTimeOfferActivity
import ads.AdManager
import com.zenlalin.core_pulgin.core.base.BaseActivity
import app.offer.LimitedTimeOfferDialog
import app.offer.LimitedTimeOfferHelper
import app.offer.LimitedTimeOfferViewModel
import config.RemoteConfig
import com.zenlalin.core_pulgin.core.utils.FontHelper
import ui.ViewClickHelper
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Serves as the click listener for the buy, continue-with-ads and close views, and as the
 * adapter's selection callback that restyles the buy button.
 */
class IapBillingActivity : BaseActivity(), View.OnClickListener,
    ProductListingAdapter.ItemSelectionListener {
    /**
     * Assigned only in onClickBuyProduct, not on every selection, so it holds the product a
     * purchase was last started for.
     */
    var selectedProduct: ProductListingData? =
        null // Store reference to the currently selected product

    private lateinit var iapBillingAdapter: ProductListingAdapter
    private lateinit var title: TextView
    private lateinit var subTitle: TextView
    private lateinit var priceNote: TextView
    lateinit var llPacksContainer: LinearLayout
    lateinit var progressBarCyclic: android.widget.ProgressBar
    /**
     * Activity-scoped view models, so they survive configuration changes along with their flows.
     */
    private val viewModel: IapBillingViewModel by viewModels()
    private val ltoViewModel: LimitedTimeOfferViewModel by viewModels()
    /**
     * Last list emitted by productsFlow, kept so a later status map can be rendered without
     * refetching products.
     */
    private var productList: List<ProductListingData> = emptyList()
    lateinit var purchaseProductBtn: View
    lateinit var tvContinueWithAds: TextView
    var discountBadge: View? = null
    lateinit var ivClose: ImageView
    lateinit var lto_image_id: LottieAnimationView
    var purchaseCompleteDialog: LimitedTimeOfferDialog? = null
    /**
     * Read lazily from the "params" extra that buildIntent writes; it is null when the activity is
     * started without it, and setupDataList then passes an empty string.
     */
    private val params by lazy { intent.getParcelableExtra<Params>("params") }
    /**
     * Passed to the adapter by reference, so showProducts clears and refills this same instance
     * instead of assigning a new list.
     */
    val productItems = ArrayList<ProductListingData>()
    var fromNotification = false

    lateinit var shine : View

    companion object Launcher {
        /**
         * SINGLE_TOP with CLEAR_TOP reuses an instance already at the top of the task, and removes
         * any activities stacked above an existing instance, instead of adding a second copy.
         */
        fun buildIntent(context: Context, params: Params): Intent {
            return Intent(context, IapBillingActivity::class.java).apply {
                putExtra("params", params)
                addFlags(
                    Intent.FLAG_ACTIVITY_SINGLE_TOP or
                            Intent.FLAG_ACTIVITY_CLEAR_TOP
                )
            }
        }

        /**
         * The caller receives the result under requestCode; RESULT_OK is set only by onSetResult.
         */
        fun startForResult(context: Activity, requestCode: Int, params: Params) {
            val intent = buildIntent(context, params)
            context.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * initUi must run first: the collectors in setupDataList call showProducts, which needs the
     * adapter and progress views, and bindClickListeners needs the views to exist.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initUi()
        setupDataList()
        bindClickListeners()
        loadFeatureInfo()
        faqPremiumScreen()
        manageSubscription()
        // Logged on the IO dispatcher inside runCatching, so an analytics failure cannot crash
        // screen creation.
        lifecycleScope.launch(Dispatchers.IO) {
            kotlin.runCatching {
                val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(
                    this@IapBillingActivity
                )
                val bundle = Bundle()
                bundle.putString("PR_SCREEN", "PR_SCREEN")
                firebaseAnalytics.logEvent("PR_SCREEN", bundle)
            }
        }

    }

    /**
     * All three views share this activity as listener, and onClick tells them apart by id; the
     * call with false applies the unselected background before any product is chosen.
     */
    private fun bindClickListeners() {
        purchaseProductBtn.setOnClickListener(this)
        tvContinueWithAds.setOnClickListener(this)
        ivClose.setOnClickListener(this)
        setPurchaseButtonEnabled(false)
    }

    /**
     * The link is fetched from remote config inside lifecycleScope. The row is hidden when the
     * link contains "na" in any case and shown otherwise. If no activity can open the link, the
     * exception is swallowed.
     */
    private fun manageSubscription() {
        lifecycleScope.launch {
            val tvManage = findViewById<View>(R.id.k)
            val googleAppLink = FirebaseRemoteConfigUtils.getManageSubscriptionLink(this@IapBillingActivity)
            if (googleAppLink.contains("na", ignoreCase = true)) {
                tvManage.visibility = View.GONE
            } else {
                tvManage.visibility = View.VISIBLE
            }
            tvManage.setOnClickListener {
                try {
                    val intent = Intent(Intent.ACTION_VIEW, googleAppLink.toUri())
                    startActivity(intent)
                } catch (_: Throwable) {
                    // ignore
                }
            }
        }
    }

    /**
     * A null view matches no branch. Continue-with-ads reads the "DefaultPackJsonData" asset off
     * the main thread and opens the restore screen with request code 20000, which onActivityResult
     * checks.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            purchaseProductBtn.id -> {
                if (purchaseProductBtn.isEnabled) {
                    onClickBuyProduct()
                }
            }

            ivClose.id -> finish()

            tvContinueWithAds.id -> {
                CoroutineScope(Dispatchers.IO).launch {
                    val product = AppUtils.readAssetFile(
                        this@IapBillingActivity,
                        "DefaultPackJsonData"
                    )
                    IapBillingPurchaseRestoreActivity.start(
                        this@IapBillingActivity,
                        20000, IapBillingPurchaseRestoreActivity.Params(
                            product,
                        )
                    )

                }

            }
        }
    }

    private fun loadFeatureInfo() {
        for (feature in FeatureInfo.getFeatures(applicationContext.packageName)) {
        }
    }

    /**
     * Starts the fetch, then collects three flows for the activity's lifetime. Product lists are
     * collected on Main because showProducts touches views. Each products emission renders with an
     * empty status map, and each status emission re-renders the stored productList with that map.
     */
    private fun setupDataList() {
        viewModel.fetchProducts(params?.defaultLocalPackJson ?: "", false)
        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                viewModel.productsFlow().collect { serializable ->
                    productList = serializable
                    showProducts(productList)
                    viewModel.onProductsDisplayed()
                }
            }
        }
        lifecycleScope.launch {
            // On true, the selected product id is marked purchased (an empty string if nothing was
            // captured), the completion dialog is shown, and analytics are logged once.
            viewModel.purchaseCompletedFlow().collect { completed ->
                if (completed) {
                    viewModel.markPurchased(selectedProduct?.productIdPurchase ?: "")
                    showPurchaseCompleteDialog()
                    perchesComplete()
                }
            }
        }
        lifecycleScope.launch {
            viewModel.productStatusFlow().collect { statusMap ->
                showProducts(productList, statusMap)
            }
        }
    }

    /**
     * The dialog is built once and reused; its callback calls onSetResult, so closing it ends the
     * screen with RESULT_OK.
     */
    private fun showPurchaseCompleteDialog() {
        if (purchaseCompleteDialog == null) {
            purchaseCompleteDialog = LimitedTimeOfferDialog(this) {
                onSetResult()
            }
        }
        purchaseCompleteDialog?.show()
    }

    /**
     * The isInitialized check lets this public method be called before initUi without throwing.
     * The flag chooses between drawable b and drawable a, and true also reattaches the click
     * listener. The discount badge is hidden in both cases.
     */
    fun setPurchaseButtonEnabled(buttonStatus: Boolean) {
        if (::purchaseProductBtn.isInitialized) {
            if (buttonStatus) {
                purchaseProductBtn.isEnabled = true
                purchaseProductBtn.setOnClickListener(this)
                purchaseProductBtn.setBackgroundResource(R.drawable.b)
            } else {
                purchaseProductBtn.isEnabled = true
                purchaseProductBtn.setBackgroundResource(R.drawable.a)
            }
        }
        discountBadge?.let { ViewClickHelper.setVisible(it, false) }
    }


    /**
     * The parameter is the product the adapter reports, and the button styling follows its
     * isSelected. The badge shows only when packName is non-null and lacks "life" in any case:
     * "Yearly" shows it, while "Lifetime" or null hides it, because null == false is false.
     */
    override fun onItemSelected(buttonStatus: ProductListingData) {
        if (::purchaseProductBtn.isInitialized) {
            if (buttonStatus.isSelected) {
                purchaseProductBtn.isEnabled = true
                purchaseProductBtn.setOnClickListener(this)
                purchaseProductBtn.setBackgroundResource(R.drawable.b)
            } else {
                purchaseProductBtn.isEnabled = true
                purchaseProductBtn.setBackgroundResource(R.drawable.a)
            }
        }
        try {
            discountBadge?.let {
                ViewClickHelper.setVisible(
                    it,
                    buttonStatus.packName?.contains("life", ignoreCase = true) == false
                )
            }
        } catch (_: Throwable) {
        }
    }

    /**
     * The FAQ row is shown only when remote config returns a non-empty link, and a failed launch
     * is swallowed.
     */
    private fun faqPremiumScreen() {
        lifecycleScope.launch {
            val tvFaq = findViewById<View>(R.id.d)
            val helpUrl =
                FirebaseRemoteConfigUtils.getFaqPremiumScreenLink(this@IapBillingActivity)
            tvFaq.visibility = if (helpUrl.isEmpty()) View.GONE else View.VISIBLE

            tvFaq.setOnClickListener {
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, helpUrl.toUri()))
                } catch (_: Throwable) {

                }
            }
        }
    }


    /**
     * Group 1 is the run of non-digit characters at the start, followed by digits, dots or commas.
     * For example, "$4.99" gives "$" and "US$ 1,299" gives "US$ " with its space. "4.99 €" starts
     * with a digit, so it gives null, as do null and empty input.
     */
    fun extractCurrencySymbol(price: String?): String? {
        return try {
            if (price.isNullOrEmpty()) return null

            // Match non-numeric prefix before the numeric value
            val regex = Regex("^([^0-9]+)([\\d.,]+)")
            val match = regex.find(price)

            match?.groupValues?.get(1) // returns the currency symbol
        } catch (_: Throwable) {
            null
        }
    }

    /**
     * setContentView has to come before every findViewById. The white bars use light appearance so
     * that their icons draw dark. The pulse and shimmer animations start as soon as the views are
     * bound.
     */
    private fun initUi() {
        setContentView(R.layout.iap_billing_activity)
        window.statusBarColor = android.graphics.Color.WHITE
        window.navigationBarColor = android.graphics.Color.WHITE
        WindowInsetsControllerCompat(window, window.decorView).apply {
            isAppearanceLightStatusBars = true
            isAppearanceLightNavigationBars = true
        }
        val list = findViewById<RecyclerView>(R.id.l)
        purchaseProductBtn = findViewById(R.id.b)
        discountBadge = findViewById(R.id.E)
        tvContinueWithAds = findViewById(R.id.s)
        progressBarCyclic = findViewById(R.id.m)
        ivClose = findViewById(R.id.e)
        lto_image_id = findViewById(R.id.j)
        shine = findViewById(R.id.o)


        startCycle(purchaseProductBtn)
        startCenterShimmer(shine)


        // For non-premium users, the offer check runs on IO. Its result is applied back on the
        // main dispatcher of lifecycleScope, and the icon shows only when offers are enabled and
        // the active offer has not expired.
        if (!AppUtils.isPremiumUser()) {

            lifecycleScope.launch {
                val showLto = withContext(Dispatchers.IO) {
                    LimitedTimeOfferHelper.isLtoEnabled(this@IapBillingActivity) &&
                            !ltoViewModel.getActiveOffer(this@IapBillingActivity)
                        .isOfferExpired
                }
                lto_image_id.visibility = if (showLto) View.VISIBLE else View.GONE
            }
        } else {
            lto_image_id.visibility = View.GONE
        }
        lto_image_id.setOnClickListener { view ->
            openLimitedTimeOffer(view)
        }
        // The adapter gets productItems itself, so later refills in showProducts appear after a
        // notify call.
        iapBillingAdapter = ProductListingAdapter(this@IapBillingActivity, productItems, this)
        list.layoutManager = LinearLayoutManager(applicationContext)


        list.adapter = iapBillingAdapter


        llPacksContainer = findViewById(R.id.f)

        title = findViewById(R.id.r)
        subTitle = findViewById(R.id.p)
        priceNote = findViewById(R.id.u)

        fromNotification = intent.getBooleanExtra("FROM_NOTIFICATION", false)
        // A notification launch wins over the "source" extra, and "unknown" is used when neither
        // is present.
        val source = when {
            fromNotification -> "notification"
            else -> intent.getStringExtra("source") ?: "unknown"
        }
        PremiumAnalyticsTracker.trackPremiumScreenOpened(this, source)

        // Apply fonts
        bindFonts()

        val freeTrialText = findViewById<TextView>(R.id.B)
        // Ad setup and the remote-config flag read run on IO, and only the text update switches to
        // Main; the flag selects string f when true and string a otherwise.
        CoroutineScope(Dispatchers.IO).launch {
            AdManager.initialize(this@IapBillingActivity)
            val isFreeTrial =
                RemoteConfig.getInstance().getBoolean("is_free_trial_enabled")
            withContext(Dispatchers.Main) {
                freeTrialText.text = getString(
                    if (isFreeTrial) R.string.f
                    else R.string.a
                )
            }

        }
        findViewById<View>(R.id.q).setOnClickListener { view ->
            openPrivacyPolicy(view)
        }


    }

    private fun bindFonts() {
        FontHelper.applyFont(
            title,
            "fonts/OpenSans-Bold.ttf"
        )
        FontHelper.applyFont(
            subTitle,
            "fonts/OpenSans-Regular.ttf"
        )
        FontHelper.applyFont(
            tvContinueWithAds,
            "fonts/OpenSans-Bold.ttf"
        )
    }

    /**
     * 20000 matches the code used when launching the restore screen, and only RESULT_OK from it
     * closes this screen with RESULT_OK.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 20000 && resultCode == RESULT_OK) {
            onSetResult()
        }
    }


    private fun openLimitedTimeOffer(view: View) {
        startActivity(Intent(this, LimitedTimeOfferActivity::class.java))
    }

    /**
     * super handles the normal back action. When the screen was opened from a notification, it
     * also starts whatever activity handles the given action, with CLEAR_TOP and the
     * FROM_NOTIFICATION extra.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        if (fromNotification) {
            // Send intent
            val intent = Intent("ZX_ACTION_FILE_MANAGER_SPLASH_SCREEN").apply {
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
                putExtra("FROM_NOTIFICATION", true)
            }
            startActivity(intent)
            finish() // call finish after starting activity
        }
    }


    /**
     * Opens the fixed policy page in a viewer, and any launch failure is swallowed.
     */
    private fun openPrivacyPolicy(view: View) {
        try {
            val url = "https://privacy-policy.example/"
            val intent = Intent(Intent.ACTION_VIEW, url.toUri())
            startActivity(intent)
        } catch (_: Throwable) {
        }
    }

    // Call this after purchase completes
    private var purchaseCompleted = false

    /**
     * A purchase starts only if the adapter's selection has productDetails. The subscription flag
     * is true only when subType equals "true" in any case, and a null subType gives false. The
     * button analytics event is logged whether or not a purchase started.
     */
    private fun onClickBuyProduct() {
        selectedProduct = iapBillingAdapter.getSelectedItem()
        selectedProduct?.productDetails?.let {
            viewModel.startPurchase(
                it,
                null,
                this@IapBillingActivity,
                "",
                selectedProduct?.subType.equals("true", ignoreCase = true)
            )
        }

        lifecycleScope.launch(Dispatchers.IO) {
            kotlin.runCatching {
                val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(
                    this@IapBillingActivity
                )
                val bundle = Bundle()
                bundle.putString("UP_BTN_PR_SCREEN", "UP_BTN_PR_SCREEN")
                firebaseAnalytics.logEvent("UP_BTN_PR_SCREEN", bundle)
            }
        }

    }

    fun startCenterShimmer(shine: View) {
        // Posted so that width is measured before the pivot is set to the horizontal center.
        shine.post {
            shine.pivotX = shine.width / 2f
            shine.scaleX = 0f
            shine.alpha = 0f

            // One cycle grows scaleX and alpha from 0 to 1 over 500 ms, then fades alpha back to 0
            // over 500 ms, for 1000 ms in all.
            val appear = ObjectAnimator.ofPropertyValuesHolder(
                shine,
                PropertyValuesHolder.ofFloat(View.SCALE_X, 0f, 1f),
                PropertyValuesHolder.ofFloat(View.ALPHA, 0f, 1f)
            ).apply {
                duration = 500L
            }

            val fade = ObjectAnimator.ofFloat(shine, View.ALPHA, 1f, 0f).apply {
                duration = 500L
            }

            AnimatorSet().apply {
                playSequentially(appear, fade)
                addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        // Each end schedules a fresh cycle with new animators, so the shimmer
                        // loops for as long as the view exists.
                        startCenterShimmer(shine) // Restart the animation
                    }
                })
                start()
            }
        }
    }


    /**
     * The button scales from 1.0 to 1.05 over 500 ms and reverses forever, so one full pulse takes
     * 1000 ms and grows it by 5%.
     */
    fun startCycle(button: View) {
        val animator = ObjectAnimator.ofPropertyValuesHolder(
            button,
            PropertyValuesHolder.ofFloat(View.SCALE_X, 1.0f, 1.05f),
            PropertyValuesHolder.ofFloat(View.SCALE_Y, 1.0f, 1.05f)
        ).apply {
            duration = 500
            repeatCount = ObjectAnimator.INFINITE
            repeatMode = ObjectAnimator.REVERSE
        }
        animator.start()
    }


    /**
     * Shared exit path for the completion dialog and the restore result: it sets RESULT_OK with an
     * empty Intent and then finishes.
     */
    private fun onSetResult() {
        setResult(RESULT_OK, Intent())
        finish()
    }

    /**
     * Runs on IO inside runCatching and reads selectedProduct when it runs. With price "$4.99",
     * the event carries item id, price "$4.99" and currency "$".
     */
    private fun perchesComplete() {
        if (purchaseCompleted) return // Prevent multiple triggers
        purchaseCompleted = true
        CoroutineScope(Dispatchers.IO).launch {
            kotlin.runCatching {
                val data = selectedProduct
                PremiumAnalyticsTracker.trackPurchaseWithPrice(
                    this@IapBillingActivity,
                    data?.productDetails?.productId,
                    data?.price,
                    data?.packName
                )
                val firebaseAnalytics: FirebaseAnalytics = FirebaseAnalytics.getInstance(
                    this@IapBillingActivity
                )
                val bundle = Bundle()
                bundle.putString(
                    FirebaseAnalytics.Param.ITEM_ID,
                    "" + data?.productDetails?.productId
                )
                bundle.putString(FirebaseAnalytics.Param.PRICE, "" + data?.price)
                bundle.putString(
                    FirebaseAnalytics.Param.CURRENCY,
                    "" + extractCurrencySymbol(data?.price)
                )
                firebaseAnalytics.logEvent("iap_purchase", bundle)
            }
        }
    }

    class Params(
        val defaultLocalPackJson: String
    ) : Parcelable {
        companion object {
            @JvmField
            val CREATOR =
                object : Parcelable.Creator<Params> {
                    override fun createFromParcel(parcel: android.os.Parcel): Params {
                        return Params(
                            parcel.readString()!!,
                        )
                    }

                    override fun newArray(size: Int): kotlin.Array<Params?> {
                        return arrayOfNulls(size)
                    }
                }
        }

        override fun describeContents(): Int = 0

        /**
         * Equality and hashCode both depend only on defaultLocalPackJson, so they stay consistent
         * with each other.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Params) return false

            if (defaultLocalPackJson != other.defaultLocalPackJson) return false

            return true
        }

        override fun hashCode(): Int {
            var result = defaultLocalPackJson.hashCode()
            return result
        }

        override fun toString(): String {
            return "Params(defaultLocalPackJson=$defaultLocalPackJson)"
        }

        override fun writeToParcel(dest: android.os.Parcel, flags: Int) {
            dest.writeString(defaultLocalPackJson)
        }
    }

    /**
     * The list is refilled in place and the whole list is notified, since every row may have
     * changed. The first item's flag is cleared before it goes to selectItem. Each call hides the
     * progress bar and shows the packs container 500 ms later.
     */
    fun showProducts(dataList: List<ProductListingData>, productStatusMap: Map<String, @JvmSuppressWildcards Any> = emptyMap()) {
        productItems.clear()
        productItems.addAll(dataList)
        iapBillingAdapter.setPriceLabels(productStatusMap)
        iapBillingAdapter.notifyDataSetChanged()
        if (productItems.isNotEmpty()) {
            val firstProduct = productItems[0]
            firstProduct.isSelected = false
            iapBillingAdapter.selectItem(0, firstProduct)
        }
        val progressBar: ProgressBar =
            progressBarCyclic


        (progressBar.postDelayed({
            progressBarCyclic.visibility = View.GONE

            // Show product list
            llPacksContainer.visibility = View.VISIBLE
        }, 500))
    }
}
