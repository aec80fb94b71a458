/*
 * Shows the settings screen with four options: change password, a close dialog, a legal page and
 * the privacy policy. It also shows a native ad and returns the user to CalculatorActivity after
 * the app was left. When RemoteConfigUtils.isDisabled is true, each option's action runs as the
 * callback of AdShowGate.showAdIfEligible; otherwise it runs at once. isLaunchingScreen and
 * pendingIntent link onPause and onResume. Options that open another screen clear the flag, so
 * that pause does not schedule the calculator. Any other pause stores an intent that onResume
 * starts.
 */
package com.beldarex.hiderx.activity

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.core.AdConfig
import app.ui.FileHelper
import app.ui.binding2.LinearOptionsBinding
import com.beldarex.hiderx.HiderUtils
import com.beldarex.hiderx.PrivacyPolicyActivity
import com.beldarex.hiderx.R
import com.example.resources.AdShowGate
import com.example.resources.NativeAdStore
import com.example.resources.RemoteConfigUtils
import com.example.resources.ThemeUtils
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import com.next.gen.sdk.loadNativeAd
import com.next.gen.sdk.runOnUiThreadSafe
import com.zenlalin.core_pulgin.core.utils.AppUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SettingsActivity : AppCompatActivity() {
    /**
     * Inflated on first use in onCreate, after FileHelper.applyTheme has run.
     */
    private val binding: LinearOptionsBinding by lazy {
        LinearOptionsBinding.inflate(layoutInflater)
    }

    /**
     * Cleared just before this screen starts another one; onResume sets it back to true.
     */
    private var isLaunchingScreen = true
    /**
     * Non-null only between a pause that should lead back to the calculator and the next onResume.
     */
    private var pendingIntent: Intent? = null

    /**
     * Reads the remote flag on the IO dispatcher, then continues on the lifecycle scope. If the
     * flag is on, any cached ad is shown at once. A fresh ad is then requested into the same view,
     * stored for later screens, and shown on the UI thread. A failed load is ignored.
     */
    private fun refreshAd() {
        lifecycleScope.launch {
            val prefs = withContext(Dispatchers.IO) {
                RemoteConfigUtils.isEntryInstEnabled(this@SettingsActivity)
            }

            if (prefs) {
                val populateAd =
                    layoutInflater.inflate(R.layout.native_ad_layout, null) as NativeAdView
                val adStored = NativeAdStore.getInstance().getNativeAd()
                if (adStored != null) {
                    showNativeAd(adStored, populateAd)
                }

                val activity = this@SettingsActivity

                loadNativeAd(
                    AdConfig.getNativeAdUnitId(),
                    { ad ->
                        NativeAdStore.getInstance().setNativeAd(ad)

                        runOnUiThreadSafe({
                            activity.showNativeAd(ad, populateAd)
                        })
                    },
                    { })
            }
        }
    }


    /**
     * Does nothing for a null view or a premium user; otherwise it replaces whatever the frame
     * held with the filled ad view.
     */
    fun showNativeAd(nativeAd: NativeAd, nativeAdView: NativeAdView?) {

        if (nativeAdView == null) return
        if (AppUtils.isPremiumUser()) return

        HiderUtils.populateAdViewWithIcon(nativeAd, nativeAdView)

        binding.frame.removeAllViews()
        binding.frame.addView(nativeAdView)
        binding.frame.visibility = View.VISIBLE
    }

    /**
     * Wraps the base context so that resources resolve with the locale ThemeUtils supplies.
     */
    override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ThemeUtils.wrapContextWithLocale(newBase))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        FileHelper.applyTheme(this)
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        refreshAd()

        // Clearing isLaunchingScreen before startActivity stops the resulting pause from queueing
        // the calculator intent; CHANGE_PASSWORD tells CalculatorActivity to run its password
        // change.
        binding.optionOne.setOnClickListener {
            if (!RemoteConfigUtils.isDisabled(this))  {
                isLaunchingScreen = false
                val intent = Intent(this, CalculatorActivity::class.java)
                intent.putExtra("CHANGE_PASSWORD", true)
                startActivity(intent)
            } else {
                AdShowGate.showAdIfEligible(this) {
                    isLaunchingScreen = false
                    val intent = Intent(this, CalculatorActivity::class.java)
                    intent.putExtra("CHANGE_PASSWORD", true)
                    startActivity(intent)
                }
            }
        }

        binding.icon.setOnClickListener { onBackPressed() }

        // Leaves isLaunchingScreen set, because the dialog does not start another screen.
        binding.optionTwo.setOnClickListener {
            if (!RemoteConfigUtils.isDisabled(this))  {
                HiderUtils.showCloseDialog(this)
            } else {
                AdShowGate.showAdIfEligible(this) {
                    HiderUtils.showCloseDialog(this)
                }
            }
        }

        binding.optionThree.setOnClickListener {
            if (!RemoteConfigUtils.isDisabled(this))  {
                isLaunchingScreen = false
                startActivity(Intent(this, LegalPolicyActivity::class.java))
            } else {
                AdShowGate.showAdIfEligible(this) {
                    isLaunchingScreen = false
                    startActivity(Intent(this, LegalPolicyActivity::class.java))
                }
            }
        }



        binding.optionFour.setOnClickListener {
            if (!RemoteConfigUtils.isDisabled(this))  {
                isLaunchingScreen = false
                startActivity(Intent(this, PrivacyPolicyActivity::class.java))
            } else {
                AdShowGate.showAdIfEligible(this) {
                    isLaunchingScreen = false
                    startActivity(Intent(this, PrivacyPolicyActivity::class.java))
                }
            }
        }

    }

    override fun onPause() {
        super.onPause()

        // Unless this screen opened another one, go back to the calculator lock on resume
        if (isLaunchingScreen) {
            pendingIntent = Intent(this, CalculatorActivity::class.java)
                .putExtra("SET_PASS_WORD_EXTRA", true)
                .also { it.putExtra("FROM_PAUSE", true) }
        }
    }

    /**
     * Example: the user leaves from this screen, so onPause stores the intent, and on return it is
     * started with SET_PASS_WORD_EXTRA and FROM_PAUSE. The flag is then cleared so that the pause
     * caused by that launch does not queue another one.
     */
    override fun onResume() {
        super.onResume()
        isLaunchingScreen = true
        pendingIntent?.let {
            isLaunchingScreen = false
            startActivity(it)
            pendingIntent = null
        }
    }

}
