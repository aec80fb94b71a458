/*
 * Opens the in-app billing screen and reacts to its result. onCreate reads the
 * "DefaultPackJsonData" asset on the IO dispatcher and starts IapBillingActivity with request code
 * 10000. onActivityResult restarts the app on RESULT_OK for code 10000 or 20000 and finishes on
 * any other result. A restart clears stored ad state, preloads interstitials, finishes the task's
 * activities and opens the main screen action with onboarding hidden.
 */
package com.example.resources

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import com.zenlalin.core_pulgin.core.utils.AppUtils
import com.zenlalin.core_pulgin.payment.in_app_purchase.presentation.IapBillingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PremiumBridgeActivity : AppCompatActivity() {
    companion object{
        const val INITIAL_STATE = 0
    }

    /**
     * Does nothing unless ThemeUtils reports the activity alive. Each ad holder is set to null so
     * no stored ad carries into the restarted screens.
     */
    private fun restartApp(activity : AppCompatActivity) {

        if (ThemeUtils.isActivityAlive(activity)) {
            AppSession.sessionHelper.getOrCreateInstance().setAdState(null)
            NativeAdStore.getInstance().setNativeAd(null)
            AdStore.getInstance().setNativeAd(null)
            NativeAdManager.getInstance().setNativeAd(null)
            InterstitialAdPreloadedSnippets.preloadAds()
            finishAffinity()
            // The intent uses an action string rather than a class. The extra is the string
            // "true", not a boolean.
            val intent = Intent("ZX_ACTION_FILE_MANAGER_MAIN_SCREEN").apply {
                flags = Intent.FLAG_ACTIVITY_CLEAR_TOP or
                        Intent.FLAG_ACTIVITY_CLEAR_TASK
                putExtra("hide_onboarding", "true")
            }

            this.startActivity(intent)
        }
    }


    override fun attachBaseContext(newBase: Context) {
        // Wraps the base context with ThemeUtils' locale before the activity uses it.
        super.attachBaseContext(ThemeUtils.wrapContextWithLocale(newBase))
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when {
            // Codes 10000 and 20000 are handled the same way; a cancelled result or any other code
            // just closes this bridge.
            requestCode == 10000 && resultCode == Activity.RESULT_OK -> {restartApp(this)}
            requestCode == 20000 && resultCode == Activity.RESULT_OK -> {restartApp(this)}
            else -> { finish()}
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The shipped default pack JSON is read on IO before the billing screen is launched.
        lifecycleScope.launch(Dispatchers.IO) {
            val jsonStr =   AppUtils.readAssetFile(this@PremiumBridgeActivity, "DefaultPackJsonData")
            // Request code 10000 here is the one onActivityResult checks for.
            IapBillingActivity.startForResult(
                this@PremiumBridgeActivity,
                10000,
                IapBillingActivity.Params(jsonStr)
            )
        }
    }




}
