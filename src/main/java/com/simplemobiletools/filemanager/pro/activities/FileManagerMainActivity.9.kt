package com.simplemobiletools.filemanager.pro.activities

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import playback.BackgroundPlayListener
import app.core.AdConfig
import app.core.HomeAdDialog
import app.ui.AnalyticsLogger
import adloader.AdManager

import android.app.AlertDialog
import android.app.NotificationManager
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Build
import android.view.View
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.activity.result.ActivityResult
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import com.bumptech.glide.Glide
import com.beldarex.hiderx.loadAd
import com.example.resources.InterstitialAdPreloadedSnippets
import com.example.resources.Rateus_layer_filemanager
import com.example.resources.RoundCornerImageView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.next.gen.sdk.initAdMob
import com.zenlalin.core_pulgin.core.utils.AppUtils
import com.simplemobiletools.commons.ActivityUpdateListener
import com.simplemobiletools.commons.ItemClickListener
import com.simplemobiletools.commons.ItemsListListener
import com.simplemobiletools.commons.ThemeUtils
import com.simplemobiletools.commons.hideView
import com.simplemobiletools.commons.showView
import com.simplemobiletools.filemanager.pro.R
import com.simplemobiletools.filemanager.pro.CallbacksFromFragmentToMainActivity
import com.simplemobiletools.filemanager.pro.GroupVideoPhotoAsyncTask
import com.simplemobiletools.filemanager.pro.MoreItemsList
import com.simplemobiletools.filemanager.pro.databinding.StatusSaverBottomSheetBinding
import com.simplemobiletools.filemanager.pro.dialogs.ChangeSortingDialog
import com.simplemobiletools.filemanager.pro.fragments.ItemsFragment
import com.simplemobiletools.filemanager.pro.helpers.DataViewModel
import com.simplemobiletools.filemanager.pro.notification.BaseParentActivityFileManager
import com.simplemobiletools.filemanager.pro.notification.GenericNotificationManager

class FileManagerMainActivity : BaseParentActivityFileManager(), CallbacksFromFragmentToMainActivity,
    GroupVideoPhotoAsyncTask.RecentFetchAsyncCompleteListener, MoreItemsList, ItemClickListener, ItemsListListener,
    ActivityUpdateListener, BackgroundPlayListener, CoroutineScope
{
    internal var ltoFab: View? = null

    private var fragment: ItemsFragment? = null
    private var viewModel: DataViewModel? = null
    private var dialogStatusSaver: BottomSheetDialog? = null
    private var statusBottomSheetView: StatusSaverBottomSheetBinding? = null
    private var businessStatusCount = 0
    private var crown: View? = null
    private var isFromAlteRel = false
    private var isHomePreloadStartRequested = false

    private fun setbusinessSavedStatusCount() {
        // Zero or a negative count hides the badge rather than showing "0".
        if (businessStatusCount > 0) {
            statusBottomSheetView?.tgStatusCount?.let { showView(it) }
            statusBottomSheetView?.tgStatusCount?.text = businessStatusCount.toString()
        } else {
            statusBottomSheetView?.tgStatusCount?.let { hideView(it) }
        }
    }

    private fun onSettingBurgerResult(activity: FileManagerMainActivity, result: ActivityResult) {
        // Only RESULT_OK marks the primary action done. The exit-ad check, with rate-us as its
        // follow-up, runs for any result.
        if (result.resultCode == RESULT_OK) activity.markPrimaryActionCompleted()
        activity.checkExitHighUsageFeatureAd {
            Rateus_layer_filemanager.showRateUs(activity)
        }
    }

    private fun showAdOnLaunch(activity: FileManagerMainActivity): Boolean {
        val intent = activity.intent
        // Defaults to true when the extra is absent or there is no intent, so ads show unless a
        // caller passes false.
        return intent?.getBooleanExtra("AD_SHOW", true) ?: true
    }

    private fun showCPAdDialog(adData: HomeAdDialog) {
        // Skipped when the activity is finishing or gone, so no dialog is built on a dead window.
        if (ThemeUtils.isActivityAlive(this)) {
            val firstBuilder = AlertDialog.Builder(this)
            val inflater = layoutInflater

            val homeAdView = inflater.inflate(R.layout.home_ad_dialog, null)

            firstBuilder.setView(homeAdView)
            val dialog = firstBuilder.create()
            dialog.window?.setBackgroundDrawable(resources?.let {
                ResourcesCompat.getDrawable(it, com.beldarex.hiderx.R.drawable.A, null)
            })

            // Rating and installs must each hold two parts split by "/": for "a/b", a goes to the
            // value view and b to its label view, as the indexing below shows.
            val adRating = adData.rating.split("/").toTypedArray()
            val adInstalls = adData.installs.split("/").toTypedArray()

            val adManiText = homeAdView?.findViewById<TextView>(R.id.ad_sub_title)
            homeAdView?.findViewById<TextView>(R.id.text_ad)
                ?.setTextColor(Color.parseColor(adData.textColor))
            homeAdView?.findViewById<TextView>(R.id.ad_installs)
                ?.setTextColor(Color.parseColor(adData.textColor))
            homeAdView?.findViewById<TextView>(R.id.ad_rating)
                ?.setTextColor(Color.parseColor(adData.textColor))
            homeAdView?.findViewById<TextView>(R.id.home_ad_title)
                ?.setTextColor(Color.parseColor(adData.textColor))
            homeAdView?.findViewById<TextView>(R.id.rate_text)
                ?.setTextColor(Color.parseColor(adData.textColor))
            homeAdView?.findViewById<TextView>(R.id.downloads_text)
                ?.setTextColor(Color.parseColor(adData.textColor))
            adManiText?.setTextColor(Color.parseColor(adData.textColor))
            homeAdView?.findViewById<View>(R.id.separation)
                ?.setBackgroundColor(Color.parseColor(adData.textColor))
            homeAdView?.findViewById<TextView>(R.id.home_ad_title)?.text = adData.adTitle
            adManiText?.text = adData.subTitle
            homeAdView?.findViewById<TextView>(R.id.ad_installs)?.text = adInstalls[0]
            homeAdView?.findViewById<TextView>(R.id.ad_rating)?.text = adRating[0]
            homeAdView?.findViewById<TextView>(R.id.downloads_text)?.text = adInstalls[1]
            homeAdView?.findViewById<TextView>(R.id.rate_text)?.text = adRating[1]

            homeAdView?.findViewById<ImageView>(R.id.big_image)?.let {
                Glide.with(this).load(adData.bigImageUrl).into(it)
            }

            // With no small icon URL, the icon view is hidden and the subtitle is shown in its
            // place.
            if (adData.smallIconUrl.isNullOrEmpty()) {
                homeAdView?.findViewById<ImageView>(R.id.ad_icon_img)?.visibility = View.GONE
                adManiText?.visibility = View.VISIBLE

            }
            homeAdView?.findViewById<ImageView>(R.id.ad_icon_img)?.let {
                Glide.with(this).load(adData.smallIconUrl).into(it)
            }

            // Gradient colours are "/"-separated, each parsed with Color.parseColor. A gradient is
            // applied only when there are two or more, so a single colour is parsed but leaves the
            // background unchanged.
            val gradients = adData.gradientColor.split("/").toTypedArray()
            if (gradients != null && gradients.size > 0) {
                val colors = IntArray(gradients.size)
                for (i in gradients.indices) {
                    colors[i] = Color.parseColor(gradients[i])
                }
                if (gradients.size >= 2) {
                    val gDrawable = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors)
                    gDrawable.gradientType = GradientDrawable.LINEAR_GRADIENT
                    homeAdView?.findViewById<RoundCornerImageView>(R.id.ad_layout_background)
                        ?.setImageDrawable(gDrawable)
                }
            }

            (homeAdView?.findViewById<RelativeLayout>(R.id.ad_bottom)?.background as GradientDrawable).setColor(
                Color.parseColor(adData.btmColor)
            )

            // Tapping logs the click, then opens appUrl with ACTION_VIEW. Any failure there, such
            // as a bad colour-free URI or no app to handle it, is swallowed, and the dialog is
            // dismissed either way.
            homeAdView?.findViewById<RelativeLayout>(R.id.ad_bottom)?.setOnClickListener {
                try {
                    AnalyticsLogger.logEvent(
                        this,
                        "Home_screen_CP_Ad_clicked",
                        "clicked",
                        "clicked"
                    )
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(adData.appUrl))
                    startActivity(intent)
                } catch (e: java.lang.Exception) {
                }
                dialog.dismiss()
            }
            dialog.show()
        }
    }

    private fun showSortingDialog() {
        // With no fragment there is no dialog. A confirmed sort refreshes the fragment's files.
        fragment?.let {
            ChangeSortingDialog(this, it.currentPath) {
                fragment?.refreshFiles(false)
            }
        }
    }

    private fun showDialogStatusSaver(activity: FileManagerMainActivity) {
        activity.dialogStatusSaver?.show()
    }

    internal fun startAnimationForCrown() {
        // Animation failures are ignored.
        runCatching {
            ltoFab?.let {
                crown = it.findViewById(com.example.resources.R.id.w)
                crown?.let {
                    // Pivot type 1 is Animation.RELATIVE_TO_SELF, so the view swings between -10
                    // and +10 degrees around its left edge at mid-height. Each 1.5 s sweep
                    // reverses forever.
                    val animation =
                        RotateAnimation(-10f, 10f, 1, 0.0f, 1, 0.5f).apply {
                            duration = 1500
                            repeatCount = Animation.INFINITE
                            repeatMode = Animation.REVERSE
                            fillAfter = true
                        }
                    crown?.startAnimation(animation)
                }
            }
        }
    }

    // Runs at most once per activity instance and never when isFromAlteRel is set.
    private fun startPreloadOnHomeIfEnabled() {
        if (isHomePreloadStartRequested || isFromAlteRel) return
        // The flag is set before the coroutine starts, so repeated calls start one preload. If the
        // preload-disabled or ad-free checks end it early, the flag stays set and there is no
        // retry.
        isHomePreloadStartRequested = true
        lifecycleScope.launch {
            if (!InterstitialAdPreloadedSnippets.isPreloadEnabled()) return@launch
            if (AppUtils.isAdFree()) return@launch

            // Home ads are preloaded only after initAdMob hands back its scope.
            initAdMob(applicationContext) { scope ->
                scope.launch {
                    preloadHomeAds()
                }
            }
        }
    }

    private fun statusSaverAd() {

        val adView =
            layoutInflater.inflate(R.layout.status_saver_btm_sheet_native_ad, null) as LinearLayout

        // A cached native ad, if any, is shown at once. A fresh load still runs, and loadNative is
        // called again with its result.
        val onDeviceNative = AdManager.getLoader().getNativeAd()

        if (onDeviceNative != null) {
            loadNative(onDeviceNative, adView)
        }

        loadAd(lifecycleScope, this, AdConfig.getNativeAdId()) {
            loadNative(it, adView)
        }

    }

    private fun onTrashLauncherResult(activity: FileManagerMainActivity, result: ActivityResult) {
        // Recent items are refetched for every result, since trash actions may have changed them.
        if (result.resultCode == RESULT_OK) activity.markPrimaryActionCompleted()
        activity.viewModel?.fetchRecent(activity)
        activity.checkExitHighUsageFeatureAd {
            Rateus_layer_filemanager.showRateUs(activity)
        }
    }

    private fun welcomeNotification() {
        // Only on versions newer than S. There, if notifications are off, it logs the
        // first-time-user event and creates the notification channel.
        if(Build.VERSION.SDK_INT > Build.VERSION_CODES.S){
            val notificationPermission = (getSystemService(NOTIFICATION_SERVICE) as NotificationManager)
                .areNotificationsEnabled()
            if (!notificationPermission) {
                AnalyticsLogger.logEvent(this, "HomeScreen", "first_time_user", "")
                GenericNotificationManager.createNotificationChannel(this)
            }
        }
    }

    fun bottomSheetClickListener() {
        val activity = this
        binding.bottomnavigation.bottomSend.setOnClickListener { onBottomSendClick(activity, it) }
        binding.bottomnavigation.bottomMove.setOnClickListener { onBottomMoveClick(activity, it) }
        binding.statusMultiDownload.setOnClickListener { onStatusMultiDownloadClick(activity, it) }
        binding.bottomnavigation.bottomRename.setOnClickListener { onBottomRenameClick(activity, it) }
        binding.bottomnavigation.bottomCopyto.setOnClickListener { onBottomCopytoClick(activity, it) }
        binding.bottomnavigation.bottomCopyPath.setOnClickListener { onBottomCopyPathClick(activity, it) }
        binding.bottomnavigation.bottomHide.setOnClickListener { onBottomHideClick(activity, it) }
        binding.bottomnavigation.bottomUnhide.setOnClickListener { onBottomUnhideClick(activity, it) }
        binding.bottomnavigation.bottomCompress.setOnClickListener { onBottomCompressClick(activity, it) }
        binding.bottomnavigation.bottomDecompress.setOnClickListener { onBottomDecompressClick(activity, it) }
        binding.bottomnavigation.bottomOpenwith.setOnClickListener { onBottomOpenwithClick(activity, it) }
        binding.bottomnavigation.bottomDelete.setOnClickListener { onBottomDeleteClick(activity, it) }
        binding.bottomnavigation.bottomMore.setOnClickListener { onBottomMoreClick(activity, it) }
        binding.bottomnavigation.bottomDetails.setOnClickListener { onBottomDetailsClick(activity, it) }
    }

    override fun btmVisible(yes: Boolean, showDownload: Boolean) {
        // Visibility is applied on the main dispatcher, so callers need not be on the UI thread.
        // It is tied to lifecycleScope and is dropped once the activity is destroyed.
        lifecycleScope.launch(Dispatchers.Main) {
            applyBtmVisible(yes, this@FileManagerMainActivity, showDownload)
        }
    }

    override fun changeLayout(isVisible: Boolean) {
        // This only ever shows the button. A false argument leaves the current visibility as it
        // is.
        if (isVisible)
            showView(binding.changeLayout)
    }
}
