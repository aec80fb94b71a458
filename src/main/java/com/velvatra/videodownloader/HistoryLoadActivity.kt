/*
 * Hosts HistoryViewAllFragment, passing on the fromSearch flag it was launched with. A chosen URL
 * goes back to the caller as an activity result with code 56. Every other listener callback,
 * including the banner ones, does nothing.
 */
package com.velvatra.videodownloader

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.activity.result.ActivityResultLauncher
import com.velvatra.videodownloader.engine.connectReloadUrl
import com.velvatra.videodownloader.fragments.HistoryViewAllFragment
import com.velvatra.videodownloader.fragments.ShowHideBannerListener
import com.velvatra.videodownloader.listeners.MainFragmentInteractionListener

class HistoryLoadActivity : BaseParentActivityVideoDownloader(),MainFragmentInteractionListener,ShowHideBannerListener {
    /**
     * Lazy, so the intent is read only after the activity exists; a missing extra or a null intent
     * gives false.
     */
    private val fromSearch: Boolean by lazy {
        intent?.getBooleanExtra("fromSearch",false)?:false
    }
    companion object {
        /**
         * The result, including code 56 from openUrlInBrowser, goes to the callback of the
         * launcher passed in.
         */
        fun goToActivity(context: Context, launcher: ActivityResultLauncher<Intent?>,fromSearch: Boolean = false) {
            val intent = Intent(context, HistoryLoadActivity::class.java)
            intent.putExtra("fromSearch",fromSearch)
            launcher.launch(intent)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.home_fragment_container)
        openHistoryViewAllFragment()
    }


    private fun openHistoryViewAllFragment() {
        val historyViewAllFragment = HistoryViewAllFragment()
        // Both listeners are set before commit, so the fragment's callbacks reach this activity.
        historyViewAllFragment.fragmentListener = this
        historyViewAllFragment.mBannerListener = this
        val bundle = Bundle()
        bundle.putBoolean("fromSearch",fromSearch)
        historyViewAllFragment.arguments = bundle
        supportFragmentManager.beginTransaction()
            .replace(R.id.video_home_page,historyViewAllFragment).commit()
    }

    /**
     * Nothing is opened here: connectReloadUrl turns the text into a URL, which becomes the result
     * data, and the activity then closes. Any exception inside runCatching is discarded, and the
     * activity stays open.
     */
    override fun openUrlInBrowser(urlOrText: String?) {
        kotlin.runCatching {
            val intent = Intent()
            val url = connectReloadUrl(urlOrText)
            intent.setData(Uri.parse(url))
            // The result must be set before onBackPressed finishes the activity, or the caller
            // would not receive it.
            setResult(56, intent)
            onBackPressed()
        }
    }

    override fun onRecentViewAllClicked() {

    }

    override fun onHistoryViewAllClicked() {

    }

    override fun onDownloadButtonClicked() {

    }

    override fun onHiderButtonClicked() {

    }

    override fun tabClicked() {

    }

    override fun openHowToUseScreen() {

    }

    override fun optionsClicked() {

    }

    override fun bookmarksClicked() {

    }

    override fun showStatusSaverBottomSheet() {

    }

    override fun hideBanner() {

    }

    override fun showBanner() {

    }


}
