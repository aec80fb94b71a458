/*
 * Shows the result of restoring earlier purchases. One second after creation it checks the
 * network, asks the view model for products and collects two flows: the product list, kept for
 * analytics, and the restore state, which switches between the loading, success and error
 * animations. The button's label decides what a tap does: "done" returns RESULT_OK, and "purchase"
 * opens the buy screen with request code 10000, whose OK result is passed back to this screen's
 * caller. The hasTracked flag keeps the restore analytics event to one per instance.
 */
package com.zenlalin.core_pulgin.payment.in_app_purchase.presentation

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import com.zenlalin.core_pulgin.core.base.BaseActivity
import com.airbnb.lottie.LottieAnimationView
import com.zenlalin.core_pulgin.R
import com.zenlalin.core_pulgin.core.utils.AppUtils
import com.zenlalin.core_pulgin.payment.in_app_purchase.data.model.ProductListingData
import com.zenlalin.core_pulgin.payment.in_app_purchase.data.model.PurchaseRestoreState
import extensions.isVisible
import ui.hide
import ui.show
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.parcelize.Parcelize
import com.zenlalin.core_pulgin.core.network.NetworkUtils

class IapBillingPurchaseRestoreActivity : BaseActivity() {
    private val viewModel: IapBillingViewModel by viewModels()

    private lateinit var lottieRestoreLoading: LottieAnimationView
    private lateinit var lottieRestoreSuccessful: LottieAnimationView
    private lateinit var lottieRestoreError: LottieAnimationView

    private var productItems: List<ProductListingData> = emptyList()


    private lateinit var btnDone: Button
    private lateinit var tvMsg: TextView
    /**
     * Set on the first SUCCESS so that a repeated SUCCESS emission does not send the analytics
     * event twice.
     */
    private var hasTracked = false

    /**
     * Read lazily on first use in setupDataList. requireNotNull throws if the activity was started
     * without the extra, so callers must go through createIntent or start.
     */
    private val params by lazy {
        requireNotNull(intent.getParcelableExtra<Params>(EXTRA_PARAMS))
    }

    @Parcelize
    data class Params(
        val defaultLocalPackJson: String = "",
        val isNavFromLimitedTimeOfferScreen: Boolean = false,
        var limitedTimeOfferData: LimitedTimeOfferData? = null
    ) : Parcelable

    companion object {
        private const val EXTRA_PARAMS = "params"


        fun createIntent(context: Context, params: Params): Intent {
            return Intent(context, IapBillingPurchaseRestoreActivity::class.java).apply {
                putExtra(EXTRA_PARAMS, params)
                // If an instance is already on top of the task it is reused, and any activities
                // above an existing instance are cleared.
                addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)
            }
        }

        fun start(context: Activity, requestCode: Int, params: Params) {
            val intent = createIntent(context, params)
            context.startActivityForResult(intent, requestCode)
        }
    }

    private fun initUi() {
        setContentView(R.layout.activity_iap_billing_purchase_restore)

        lottieRestoreLoading = findViewById(R.id.lottie_restore_loading)
        lottieRestoreSuccessful = findViewById(R.id.lottie_restore_successful)
        lottieRestoreError = findViewById(R.id.lottie_restore_error)

        btnDone = findViewById(R.id.btn_done)
        tvMsg = findViewById(R.id.tv_msg)
    }

    private fun setResultAndFinish() {
        val intent = Intent()
        setResult(RESULT_OK, intent)
        finish()
    }

    private fun setupDataList() {
        // When offline, only a toast is shown and nothing is fetched or collected, so the loading
        // animation stays until the user leaves.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            runOnUiThread {
                showToast(
                    "No Internet Access! Please check your network settings and try again."
                )
            }
            return
        }

        viewModel.fetchProducts(
            params.defaultLocalPackJson,
            true
        )

        lifecycleScope.launch {
            withContext(Dispatchers.Main) {
                // Each emission replaces productItems wholesale before the view model is told the
                // products have loaded.
                viewModel.productListFlow().collect {
                    productItems = it
                    viewModel.onProductsLoaded()
                }
            }
        }

        lifecycleScope.launch {
            // States other than SUCCESS and FAIL are ignored, leaving the current animation in
            // place.
            viewModel.restoreStateFlow().collect { state ->
                when (state) {
                    PurchaseRestoreState.SUCCESS -> showSuccess()
                    PurchaseRestoreState.FAIL -> showFailure()
                    else -> {}
                }
            }
        }
    }

    // Picks the first product whose id matches a known price key, falling back to the first product (none while the
    // product list has not come yet: the owned purchases can be answered first)
    private fun getSelectedProduct(): ProductListingData? {
        // Example: the key "premium_yearly" matches the productId "com.app.premium_yearly" because
        // the containment check runs in both directions and ignores case.
        val priceKeys = viewModel.priceMapFlow().value.keys
        return productItems.firstOrNull { item ->
            val productId = item.productIdPurchase?.takeIf { it.isNotBlank() }
            productId != null && priceKeys.any {
                productId.contains(it, ignoreCase = true) ||
                        it.contains(productId, ignoreCase = true)
            }
        } ?: productItems.firstOrNull()
    }

    private fun openBuyScreen() {
        // The asset is read on every tap of "purchase" and passed as that screen's default pack
        // JSON.
        val defaultPackJson = AppUtils.readAssetFile(this, "DefaultPackJsonData")
        IapBillingActivity.startForResult(this, 10000, IapBillingActivity.Params(defaultPackJson))
    }

    private fun showFailure() {
        // The network is checked again when failure arrives. Offline, the user sees only a toast
        // and the loading animation keeps showing instead of the error state.
        if (!NetworkUtils.isNetworkAvailable(this)) {
            showToast(
                "No Internet Access! Please check your network settings and try again."
            )
            return
        }

        runOnUiThread {
            show(btnDone)
            // This label is exactly what onClickBtn compares against to choose the buy screen.
            btnDone.text = resources.getString(R.string.purchase)
            tvMsg.text = resources.getString(R.string.restore_failed)
            hide(lottieRestoreLoading)
            hide(lottieRestoreSuccessful)
            show(lottieRestoreError)
        }
    }

    private fun showSuccess() {
        if (!hasTracked) {
            hasTracked = true
            PremiumAnalyticsTracker.trackSubscriptionRestored(this, getSelectedProduct())
        }
        runOnUiThread {
            show(btnDone)
            // Setting the "done" label makes a later tap return RESULT_OK through
            // setResultAndFinish.
            btnDone.text = resources.getString(R.string.done)
            tvMsg.text = resources.getString(R.string.restore_successful)
            hide(lottieRestoreLoading)
            hide(lottieRestoreError)
            show(lottieRestoreSuccessful)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other outcome, including a cancelled purchase, finishes without setting a result, so
        // the caller receives Android's default RESULT_CANCELED.
        if (requestCode == 10000 && resultCode == RESULT_OK) {
            setResultAndFinish()
        } else {
            finish()
        }
    }

    override fun onBackPressed() {
        // The isInitialized check avoids an exception if back is pressed before initUi has bound
        // the views. Once success is visible, leaving by back reports RESULT_OK just as the button
        // does.
        if (::lottieRestoreSuccessful.isInitialized && lottieRestoreSuccessful.isVisible) {
            setResultAndFinish()
        } else {
            super.onBackPressed()
        }
    }

    fun onClickBtn(view: View) {
        // Matches the button's current text against the localized strings. A label equal to
        // neither string makes the tap do nothing.
        when (btnDone.text) {
            resources.getString(R.string.done) -> setResultAndFinish()
            resources.getString(R.string.purchase) -> openBuyScreen()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setupWindow()
        initUi()
        // Posted on a view, so setupDataList runs on the main thread about 1000 ms after onCreate,
        // with the loading animation already shown.
        lottieRestoreLoading.postDelayed({
            setupDataList()
        }, 1000)
    }
}
