/*
 * Feeds a RecyclerView with shortcut tiles for video sites, each holding an icon, a title and a
 * URL, and turns a tap on a tile into an action. The constructor builds the site list: some
 * entries depend on remote config flags, and up to two more are appended later on a background
 * coroutine for non-premium users. The fromBrowser flag picks which of two view holder types the
 * rows use, and both holders read the shared sites list by position when clicked. Taps are routed
 * by matching title text, and they act only when the activity is alive and a network is available;
 * with no network a no-internet sheet is shown instead.
 */
package com.velvatra.videodownloader.adapters

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.RecyclerView

import app.core.AnalyticsLogger

import com.example.resources.AdShowGate
import com.example.resources.R
import com.example.resources.RemoteConfigUtils
import com.example.resources.ThemeUtils
import com.velvatra.videodownloader.R as AppResources
import com.velvatra.videodownloader.databinding.VideoSiteGridItemBinding
import com.velvatra.videodownloader.databinding.VideoSiteItemForBrowserBinding
import com.velvatra.videodownloader.listeners.MainFragmentInteractionListener
import com.zenlalin.core_pulgin.core.utils.AppUtils

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import toast.ToastFactory

/**
 * fromBrowser is read only in onCreateViewHolder, so changing it affects only holders created
 * afterwards; both listeners are nullable, and their calls are skipped when null.
 */
class VideoStreamingSitesList(
    private val activity: Activity,
    private val mItemClickListener: ItemClickListener?,
    var fromBrowser: Boolean,
    private val statusSaverListener: MainFragmentInteractionListener?
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Backs every row in order: position n shows sites[n], and the click handlers look entries up
     * by position, so the order of the adds below is the display order.
     */
    private val sites: MutableList<Site> = ArrayList()

    /**
     * The fixed entries are added first: with both flags on there are seven entries (3 + 2 + 1 +
     * 1), and with both off there are three.
     */
    init {
        if (RemoteConfigUtils.isFbDownloaderEnabled(activity)) {
            sites.add(Site(AppResources.drawable.facebook_watch, "FB Watch", "https://m.facebook.com/watch/"))
            sites.add(Site(AppResources.drawable.insta_cir, "Instagram", "https://www.instagram.com"))
            sites.add(Site(AppResources.drawable.fb_cir, "Facebook", "https://m.facebook.com"))
        }
        sites.add(Site(AppResources.drawable.whatsapp_cir, "Whatsapp", "https://m.whatsapp.com"))
        sites.add(
            Site(
                AppResources.drawable.iconfinder_dailymotion,
                "Dailymotion",
                "https://www.dailymotion.com"
            )
        )
        // Compared with == true, so any value other than true, including null, leaves this entry
        // out.
        if (RemoteConfigUtils.isYoutubeOnDownloaderEnabled(activity.applicationContext)==true){
            sites.add(Site(AppResources.drawable.ytube_icon, "Youtube", "https://m.youtube.com"))

        }
        sites.add(Site(AppResources.drawable.iconfinder_vimeo, "Vimeo", "https://vimeo.com"))
        // Extra promotional entries are added in the background and the list refreshed on the main thread
        (activity as? AppCompatActivity)?.lifecycleScope?.launch(Dispatchers.IO) {

            // If activity is not an AppCompatActivity, the as? cast yields null and this block
            // never runs; premium users also skip it, so in both cases the list stays as built
            // above and no refresh is issued.
            if (!AppUtils.isPremiumUser()){
                sites.add(
                    Site(
                        AppResources.drawable.more_apps,
                        "More Apps",
                        "https://play.google.com/store/apps/details?id=com.example.statussaver"
                    )
                )
                // The game entry is added only when remote config returns data, and its URL comes
                // from that data; its title contains "Games", so the click handlers route it to
                // openGame rather than to the URL.
                val o = RemoteConfigUtils.getZenlalinQuizGameUrlData(activity)
                if (o != null) {
                  sites.add(Site(AppResources.drawable.game_vd, "Play Games", o.gameUrl))
                }
                // Without this call the RecyclerView would keep the row count it had before these
                // appends.
                withContext(Dispatchers.Main) {
                    notifyDataSetChanged()
                }
            }
        }

    }

    /**
     * Opens the developer's store page through an ACTION_VIEW intent; if no activity handles it,
     * startActivity throws, the analytics event is skipped and a toast is shown instead.
     */
    private fun openMoreApps() {
        try {
            val store = Intent(Intent.ACTION_VIEW)
            store.data =
                Uri.parse("https://play.google.com/store/apps/developer?id=Example+Developer")
            activity.startActivity(store)
            AnalyticsLogger.logEvent(activity, "HAM_MORE_APPS", "MORE_APPS")

        } catch (e: Exception) {
            ToastFactory.makeText(activity, " This option can not open in your device").show()
        }
    }

    /**
     * Launches an activity by a custom intent action string; any failure, such as no matching
     * activity, is swallowed with no message to the user.
     */
    private fun openYtSceen() {
        try {
            val ytSearchScreen = Intent("com.ixrovel.music.ytubesearch.WebViewActivity")
            activity.startActivity(ytSearchScreen)
        } catch (ignored: Exception) {
        }
    }

    /**
     * Follows the current size of sites, including entries appended by the background coroutine.
     */
    override fun getItemCount(): Int {
        return sites.size
    }

    /**
     * Both holder types bind the Site at the given position; the type check only decides which
     * binding's views get filled.
     */
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        if (viewHolder is VideoStreamingSiteItem) {
            viewHolder.bind(sites[position])
        } else if (viewHolder is ItemForBrowserScreen) {
            viewHolder.bind(sites[position])
        }

    }

    /**
     * viewType is ignored: the fromBrowser flag alone decides the layout, so all rows created at
     * the same time share one holder type.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        return if (fromBrowser) {
            val binding =
                VideoSiteItemForBrowserBinding.inflate(LayoutInflater.from(activity), parent, false)

            ItemForBrowserScreen(binding)
        } else {
            val binding =
                VideoSiteGridItemBinding.inflate(LayoutInflater.from(activity), parent, false)
            VideoStreamingSiteItem(binding)
        }
    }

    /**
     * Grid tile holder: the click listener is set once in init and reads the site at
     * adapterPosition when the tap happens, so it follows whatever row the holder is bound to.
     */
    inner class VideoStreamingSiteItem(val binding: VideoSiteGridItemBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            // Checks run in order and the first title match wins: the first two checks open the
            // status saver sheet and the search screen, titles containing Quiz or Games call
            // openGame, the exact title More Apps opens the store, and a title matching none of
            // these opens its URL.
            binding.root.setOnClickListener {
                if (ThemeUtils.isActivityAlive(activity)) {
                    if (ThemeUtils.isNetworkAvailable(activity)) {
                        if (sites[adapterPosition].title.contains("Whatsapp")) {
                            statusSaverListener?.showStatusSaverBottomSheet()
                        } else if (sites[adapterPosition].title.contains("Youtube")) {
                            openYtSceen()
                            AnalyticsLogger.logEventWithParam(
                                activity,
                                "Recommended_Links",
                                "From",
                                "YouTube"
                            )
                        }
                        else if (sites[adapterPosition].title.contains("Quiz")) {
                            mItemClickListener?.openGame()
                        }
                        else if (sites[adapterPosition].title.contains("Games")) {
                            mItemClickListener?.openGame()
                        }
                        else if (sites[adapterPosition].title == "More Apps") {
                            openMoreApps()
                        } else {
                            if (ThemeUtils.isActivityAlive(activity)) {

                                // When isDisabled is false the URL opens at once; otherwise the
                                // open is passed as the callback to AdShowGate.showAdIfEligible
                                // and happens only if that callback runs.
                                if (!RemoteConfigUtils.isDisabled(activity)){
                                    mItemClickListener?.openUrlInBrowser(sites[adapterPosition].url)

                                }else{
                                    AdShowGate.showAdIfEligible(activity){
                                        mItemClickListener?.openUrlInBrowser(sites[adapterPosition].url)

                                    }
                                }


                                // Logged right away in both branches, possibly before a deferred
                                // open, with the site title as the value.
                                AnalyticsLogger.logEventWithParam(
                                    activity,
                                    "Recommended_Links",
                                    "From",
                                    sites[adapterPosition].title
                                )
                            }
                        }
                    } else {
                        ThemeUtils.showBottomSheet(activity, R.layout.no_internet_layout)
                    }
                }
            }
        }

        /**
         * Shows only the icon and title; the URL is used only when the tile is clicked.
         */
        fun bind(site: Site) {
            binding.videoSiteIcon.setImageDrawable(
                binding.root.resources.getDrawable(
                    site.drawable
                )
            )
            binding.videoSiteTitle.text = site.title

        }
    }

    /**
     * List holder for the browser screen: it routes taps like the grid tile but has no Quiz check
     * and no ad gate, and it looks entries up by absoluteAdapterPosition.
     */
    inner class ItemForBrowserScreen(val binding: VideoSiteItemForBrowserBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.root.setOnClickListener {
                if (ThemeUtils.isActivityAlive(activity)) {
                    if (ThemeUtils.isNetworkAvailable(activity)) {
                        if (sites[absoluteAdapterPosition].title.contains("Whatsapp")) {
                            statusSaverListener?.showStatusSaverBottomSheet()
                        } else if (sites[absoluteAdapterPosition].title.contains("Youtube")) {
                            openYtSceen()
                            AnalyticsLogger.logEventWithParam(
                                activity,
                                "Recommended_Links",
                                "From",
                                "YouTube"
                            )
                        } else if (sites[absoluteAdapterPosition].title == "More Apps") {
                            openMoreApps()
                        }
                        else if (sites[absoluteAdapterPosition].title.contains("Games")) {
                            mItemClickListener?.openGame()
                        } else {
                            if (ThemeUtils.isActivityAlive(activity)) {
                                mItemClickListener?.openUrlInBrowser(sites[absoluteAdapterPosition].url)
                                AnalyticsLogger.logEventWithParam(
                                    activity,
                                    "Recommended_Links",
                                    "From",
                                    sites[absoluteAdapterPosition].title
                                )
                            }
                        }
                    } else {
                        ThemeUtils.showBottomSheet(activity, R.layout.no_internet_layout)
                    }

                }

            }
        }

        /**
         * Sets only the icon; this holder leaves the title unset.
         */
        fun bind(site: Site) {
            binding.browserSiteIcon.setImageDrawable(
                binding.root.resources.getDrawable(
                    site.drawable
                )
            )


        }
    }

    /**
     * The title also serves as the routing key in both click handlers, so renaming an entry
     * changes what a tap on it does.
     */
    inner class Site(var drawable: Int, var title: String, var url: String)
    /**
     * Implemented by the host to open URLs and games; this adapter never calls
     * onItemClickFromSites.
     */
    interface ItemClickListener {
        fun openUrlInBrowser(mText: String?)
        fun onItemClickFromSites()
        fun openGame()
    }

}
