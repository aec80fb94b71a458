/*
 * Hosts `FilterDuplicateFragment` for the category code read from the `FilterItem` extra. The code
 * defaults to 0 when the extra is absent. On each back press it raises the shared
 * `FilterDuplicateInterstitialAd` counter and shows an interstitial once the counter passes 2,
 * unless remote config disables ads.
 */
package com.simplemobiletools.filemanager.pro

import android.os.Bundle
import app.logging.AppLogger
import com.example.resources.RemoteConfigUtils
import com.example.resources.showInterstitialAd
import com.simplemobiletools.commons.ThemeUtils
import com.simplemobiletools.filemanager.pro.notification.BaseParentActivityFileManager

class FilterDuplicateDetailActivity : BaseParentActivityFileManager() {

    var filterFragment: FilterDuplicateFragment? = null
    var filterType = 0
    override fun onBackPressed() {
        super.onBackPressed()
        // The home screen adds one on each category open, and this adds one on each back. Open
        // makes 1, back makes 2 (no ad), a second open makes 3, and the next back makes 4, which
        // shows the ad.
        FilterDuplicateInterstitialAd++
        if (FilterDuplicateInterstitialAd > 2) {
            if (!RemoteConfigUtils.isDisabled(this)){
                showInterstitialAd(null)
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        ThemeUtils.applyNightModeTheme(this)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_filter_duplicate_detail)
        loadBannerAd(34)

        resumeAndShowTheAd()
        filterType = intent.getIntExtra(FilterItem, 0)


        // A new activity instance starts with no fragment, so one is built for `filterType`. An
        // existing fragment is reused only if it is already attached.
        if (filterFragment == null || filterFragment?.isAdded == false) {
            filterFragment = FilterDuplicateFragment.newInstance(filterType)
        }
        // Replacing, rather than adding, leaves just this fragment in the holder; a failed commit
        // is logged instead of crashing.
        if (filterFragment != null && filterFragment?.isAdded == false) {
            try {
                supportFragmentManager.beginTransaction()
                    .replace(R.id.fragment_holder_duplicatescreen, filterFragment!!)
                    .commit()
            } catch (e: Exception) {
                AppLogger.instance().logError(e.toString())
            }
        }

    }

    /**
     * Delegates to `resumeAndShowAd` in the base activity.
     */
    fun resumeAndShowTheAd() {
        resumeAndShowAd()
    }
    /**
     * Delegates to `hideAd` in the base activity.
     */
    fun hideTheAd() {
        hideAd()
    }
}
