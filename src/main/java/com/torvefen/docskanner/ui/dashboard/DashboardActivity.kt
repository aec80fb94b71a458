/*
 * Hosts the dashboard's navigation graph and sends each back press to whichever fragment is
 * primary in the NavHostFragment held in view k1. On creation it logs an analytics event, prepares
 * the theme context and applies fading window animations. It also registers an interstitial
 * callback whose result decides whether an ad is shown or loaded. A successful result for request
 * code 10000 or 20000 clears cached ad state and relaunches the main screen in a cleared task. The
 * main-scope coroutine context and the shortcut flag are public members.
 */
package com.torvefen.docskanner.ui.dashboard

import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.navigation.fragment.NavHostFragment
import base.BaseActivity
import callback.ResultCallbackRegistry
import com.example.resources.AppSession
import com.example.resources.InterstitialAdPreloadedSnippets
import com.example.resources.InterstitialPreloadBackFill
import com.example.resources.NativeAdManager
import com.example.resources.NativeAdStoreAccess
import com.example.resources.ThemeUtils
import com.example.resources.loadInterstitialAd
import com.example.resources.showInterstitialAd
import com.torvefen.commons.window.anims.WindowAnimations
import com.torvefen.docskanner.ApplyFilterFragment
import com.torvefen.docskanner.R
import com.torvefen.docskanner.ui.CompressFragment
import com.torvefen.docskanner.ui.MeFragment
import com.torvefen.docskanner.ui.RearrangePdfsFragment
import com.torvefen.docskanner.ui.ViewAllFragment
import com.torvefen.docskanner.ui.dashboard.fragment.DashboardFragment
import com.torvefen.docskanner.ui.editor.FinalSaveFragment
import app.core.AdConfig
import app.core.AnalyticsLogger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import transition.applyWindowAnimations

class DashboardActivity : BaseActivity(R.layout.docs_dashboard_activity), CoroutineScope {
    /**
     * A getter rather than a stored value, so reading scope here is safe even though scope is
     * declared on the next line.
     */
    override val coroutineContext get() = scope.coroutineContext
    val scope: CoroutineScope = MainScope()

    /**
     * Lazy, so the intent extra is read once on first access and later intent changes do not alter
     * the result.
     */
    private val fromShortcut by lazy { checkFromShortcut() }

    private fun checkFromShortcut(): Boolean {
        return intent.getBooleanExtra("isFromShortcutWgt", false)
    }

    private fun restartApp(activity: AppCompatActivity) {
        // Does nothing when the activity is no longer alive. Otherwise ad state is dropped and ads
        // are preloaded before every activity in the affinity is finished.
        if (ThemeUtils.isActivityAlive(activity)) {
            AppSession.getOrCreateInstance().adState = null
            NativeAdManager.getInstance().nativeAd = null
            InterstitialAdPreloadedSnippets.preloadAds()
            NativeAdStoreAccess.nativeAdStore.setNativeAd(null)
            finishAffinity()
            val intent = Intent("ZX_ACTION_FILE_MANAGER_MAIN_SCREEN")
            intent.flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
            intent.putExtra("hide_onboarding", "true")

            startActivity(intent)
        }
    }

    fun isFromShortcut(): Boolean {
        return fromShortcut
    }

    fun setBottomBarHeight(heightDp: Int) {
        // Returns silently when view k1 is not in the layout.
        val host = findViewById<android.view.View>(R.id.k1) ?: return
        // For example, 56 dp at density 2.75 gives 154.0, which toInt truncates to 154 px; only
        // the bottom padding changes.
        val heightPx = (heightDp * resources.displayMetrics.density).toInt()
        host.setPadding(host.paddingLeft, host.paddingTop, host.paddingRight, heightPx)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Both request codes restart only on RESULT_OK; a cancelled or unknown result leaves the
        // activity as it is.
        if ((requestCode == 10000 && resultCode == RESULT_OK) || (requestCode == 20000 && resultCode == RESULT_OK)) {
            restartApp(this)
        }
    }

    override fun onBackPressed() {
        val navHostFragment = supportFragmentManager.findFragmentById(R.id.k1)

        // When the k1 fragment is not a NavHostFragment, the back press has no effect because no
        // branch runs.
        if (navHostFragment is NavHostFragment) {

            when (val currentFragment = navHostFragment.childFragmentManager.primaryNavigationFragment) {
                is MeFragment -> currentFragment.navigateToHome()
                is RearrangePdfsFragment -> currentFragment.navigateToDashboard()
                is DashboardFragment -> {
                    // In edit or compress mode, back leaves that mode instead of closing the
                    // screen.
                    if (currentFragment.isEditMode || currentFragment.isCompressMode) {
                        currentFragment.resetToHome()
                    } else {
                        // A shortcut launch closes at once, while a normal launch closes only
                        // inside the interstitial's completion callback.
                        if (isFromShortcut()) {
                            finish()
                        } else {
                            showInterstitialAd { finishActivity(this) }
                        }
                    }
                }
                is CompressFragment -> {
                    // Data is reloaded before the fragment is popped by the default back handling.
                    currentFragment.reloadData()
                    super.onBackPressed()
                }
                is ViewAllFragment -> currentFragment.navigateToDestination()
                is FinalSaveFragment -> {
                    currentFragment.clearTheCache()
                    super.onBackPressed()
                }

                is ApplyFilterFragment -> {
                    // Back acts as the done action here, and the default back handling is not
                    // called.
                    currentFragment.onDoneClicked()
                }
                else -> {
                    super.onBackPressed()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AnalyticsLogger.logCategoryEvent(this, "home_screen", "category", "opened")
        ThemeUtils.prepareContext(this)
        applyWindowAnimations(WindowAnimations.FADING_ANIMATIONS)

        // The callback receives whether an ad loaded and passes that flag on to
        // handleInterstitialResult.
        ResultCallbackRegistry.registerResultCallback { isAdLoaded -> handleInterstitialResult(this, isAdLoaded) }

        requestLocation(31)
    }

    override fun onStart() {
        super.onStart()
    }

    companion object {
        fun noOp() {}

        fun finishActivity(activity: DashboardActivity) = activity.finish()

        fun handleInterstitialResult(activity: DashboardActivity, isAdLoaded: Boolean) {
            // An ad-free user gets no ad. Otherwise a loaded or backfill ad is shown; when neither
            // is ready, one is loaded with the configured unit.
            if (AdConfig.isAdFree()) return
            if (isAdLoaded || InterstitialPreloadBackFill.isBackFillAdLoaded()) {
                activity.showInterstitialAd { noOp() }
            } else {
                loadInterstitialAd(activity, AdConfig.getInterstitialAdUnitId(), null)
            }
        }

        /**
         * Builds an explicit intent with no extras, so the started activity reports isFromShortcut
         * as false.
         */
        fun createIntent(context: Context): Intent = Intent(context, DashboardActivity::class.java)
    }
}
