package com.simplemobiletools.filemanager.pro.activities

import android.app.Activity
import android.app.PendingIntent
import android.content.Intent
import android.graphics.PorterDuff
import android.os.Build
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.activity.result.ActivityResult
import androidx.appcompat.widget.AppCompatImageButton
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import filter.BackgroundPlayListener
import app.offer.LimitedTimeOfferViewModel
import utils.toast
import views.hide
import com.example.common_player.BackgroundAudioPlayerActivity
import com.example.common_player.backgroundservice.CommonBackgroundPlayService
import com.example.resources.EventTracker
import com.example.resources.Rateus_layer_filemanager
import com.example.resources.PrefsStore
import com.example.resources.AnalyticsEvents
import com.example.resources.R as myR
import com.ixrovel.themelibrary.AdConfigCache
import com.ixrovel.themelibrary.R
import com.simplemobiletools.commons.R as CommonsR
import com.simplemobiletools.commons.ActivityUpdateListener
import com.simplemobiletools.commons.ItemClickListener
import com.simplemobiletools.commons.ItemsListListener
import com.simplemobiletools.commons.show
import com.simplemobiletools.filemanager.pro.AppDataHolder
import com.simplemobiletools.filemanager.pro.R as AppResources
import com.simplemobiletools.filemanager.pro.CallbacksFromFragmentToMainActivity
import com.simplemobiletools.filemanager.pro.GroupVideoPhotoAsyncTask
import com.simplemobiletools.filemanager.pro.ItemsListFragment
import com.simplemobiletools.filemanager.pro.MoreItemsList
import com.simplemobiletools.filemanager.pro.SplashScreen
import com.simplemobiletools.filemanager.pro.extensions.tryOpenPathIntent
import com.simplemobiletools.filemanager.pro.fragments.ItemsFragment
import com.simplemobiletools.filemanager.pro.helpers.DataViewModel
import com.simplemobiletools.filemanager.pro.notification.BaseParentActivityFileManager
import com.simplemobiletools.filemanager.pro.notification.GenericNotificationManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.io.File
import java.util.ArrayList
import java.util.Random

class FileManagerMainActivity : BaseParentActivityFileManager(),
    CallbacksFromFragmentToMainActivity, GroupVideoPhotoAsyncTask.RecentFetchAsyncCompleteListener, MoreItemsList, ItemClickListener, ItemsListListener,
    ActivityUpdateListener, BackgroundPlayListener, CoroutineScope {

    private var pathList = ArrayList<String>()

    private var darktheme = false
    private var fragment: ItemsFragment? = null
    private var itemsListFragtment: ItemsListFragment? = null
    /**
     * Read once, on first access, and reused for the life of the activity.
     */
    private val showAd by lazy { AppPreferenceCommon().getAdsVal(this) }
    private val eventTracker by lazy { EventTracker.getInstance(this) }
    private var viewModel: DataViewModel? = null
    private var onboardingSharedPreferenceVal: String? = null
    internal val ltoViewModel: LimitedTimeOfferViewModel by lazy { LimitedTimeOfferViewModel(this) }


    //mini player
    private var mVideoTuple: LinearLayout? = null
    private var videoImage: ImageView? = null
    private var videoTitle: TextView? = null
    private var videoDuration: TextView? = null
    private var videoPlayIcon: AppCompatImageButton? = null
    private var backgroundPlayService: CommonBackgroundPlayService? = null

    //ltobadge
    private var crown: View? = null
    internal var ltoFab: View? = null
    private var isVisibleLtoCheck = false

    internal fun hideLtoBadge() {
        // A failure while clearing the animation is swallowed so the badge is still hidden and the
        // cancel time still saved.
        try {
            crown?.clearAnimation()
        } catch (e: Throwable) {
        }
        isVisibleLtoCheck = false
        ltoFab?.visibility = View.GONE
        // The cancel time is written on the IO dispatcher to keep disk work off the main thread.
        // lifecycleScope cancels this write if the activity is destroyed first.
        lifecycleScope.launch(Dispatchers.IO) {
            PrefsStore.putLong(this@FileManagerMainActivity, "LTO_BADGE_CANCEL_TIME", System.currentTimeMillis())
        }
    }


    /**
     * z is the creation result. The list is refreshed and the database updated only on success;
     * failure just shows a toast.
     */
    private fun createNewItemCallback(activity: FileManagerMainActivity, z: Boolean, it1: String) {
        if (z) {
            // Precondition: pathList must not be empty, because the last entry is the folder shown
            // now and it is reopened so the new folder appears in the list.
            activity.itemsListFragtment?.openPath(activity.pathList[activity.pathList.size - 1])
            if (activity.itemsListFragtment?.binding?.zrpFile?.isVisible == true) {
                activity.itemsListFragtment?.binding?.zrpFile?.hide()
                activity.itemsListFragtment?.binding?.itemListRv?.show()
            }
            activity.updateDatabase(true)
            activity.toast(AppResources.string.folder_created)
        } else {
            activity.toast(myR.string.T0)
        }
    }


    private fun createWelcomeNotification() {
        try {
            // The request code is random in 0–999. With FLAG_UPDATE_CURRENT, a matching code would
            // update the extras of an existing PendingIntent instead of making a new one.
            val id = Random().nextInt(1000)

            // From Android 12 a PendingIntent must state its mutability, so FLAG_IMMUTABLE is
            // added there; older versions get FLAG_UPDATE_CURRENT alone.
            val pendingIntent = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                PendingIntent.getActivity(
                    this, id,
                    Intent(this, SplashScreen::class.java).putExtra("FROM_WELCOME_NOTIFICATION", true),
                    PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
                )
            } else {
                PendingIntent.getActivity(
                    this, id,
                    Intent(this, SplashScreen::class.java).putExtra("FROM_WELCOME_NOTIFICATION", true),

                    PendingIntent.FLAG_UPDATE_CURRENT
                )
            }
            GenericNotificationManager.createWelcomeNotification(applicationContext, pendingIntent)
        } catch (ignored: Throwable) {
        }

    }

    private fun doOtherOptionWork(workOtherOption: Boolean) {
        // Move, rename, copy-to and delete use this colour whatever the theme. The other actions
        // use color2, which changes with darktheme when enabled. Both share the same disabled
        // colour.
        val color = if (workOtherOption) AppResources.color.white else CommonsR.color.e
        var color2 = 0
        if (!darktheme) {
            color2 = if (workOtherOption) myR.color.c else CommonsR.color.e
        } else {
            color2 = if (workOtherOption) AppResources.color.white else CommonsR.color.e
        }
        binding.bottomnavigation.bottomMove.isClickable = workOtherOption
        binding.bottomnavigation.bottomMoveImg.setColorFilter(ResourcesCompat.getColor(resources, color, null), PorterDuff.Mode.MULTIPLY)
        binding.bottomnavigation.bottomMoveTxt.setTextColor((ContextCompat.getColor(this, color)))

        binding.bottomnavigation.bottomRename.isClickable = workOtherOption
        binding.bottomnavigation.bottomRenameImg.setColorFilter(ResourcesCompat.getColor(resources, color, null), PorterDuff.Mode.MULTIPLY)
        binding.bottomnavigation.bottomRenameTxt.setTextColor(ContextCompat.getColor(this, color))
        binding.bottomnavigation.bottomCopyto.isClickable = workOtherOption
        binding.bottomnavigation.bottomCopytoImg.setColorFilter(ResourcesCompat.getColor(resources, color, null), PorterDuff.Mode.MULTIPLY)
        binding.bottomnavigation.bottomCopytoTxt.setTextColor(ContextCompat.getColor(this, color))
        binding.bottomnavigation.bottomCopyPath.isClickable = workOtherOption
        binding.bottomnavigation.bottomCopyPathImg.setColorFilter(ResourcesCompat.getColor(resources, color2, null), PorterDuff.Mode.MULTIPLY)
        binding.bottomnavigation.bottomCopyPathTxt.setTextColor(ContextCompat.getColor(this, color2))
        binding.bottomnavigation.bottomHide.isClickable = workOtherOption
        binding.bottomnavigation.bottomHideImg.setColorFilter(ResourcesCompat.getColor(resources, color2, null), PorterDuff.Mode.MULTIPLY)
        binding.bottomnavigation.bottomHideTxt.setTextColor(ContextCompat.getColor(this, color2))
        binding.bottomnavigation.bottomUnhide.isClickable = workOtherOption
        binding.bottomnavigation.bottomUnhideImg.setColorFilter(ResourcesCompat.getColor(resources, color2, null), PorterDuff.Mode.MULTIPLY)
        binding.bottomnavigation.bottomUnhideTxt?.setTextColor(ContextCompat.getColor(this, color2))
        binding.bottomnavigation.bottomCompress.isClickable = workOtherOption
        binding.bottomnavigation.bottomCompressImg.setColorFilter(ResourcesCompat.getColor(resources, color2, null), PorterDuff.Mode.MULTIPLY)
        binding.bottomnavigation.bottomCompressTxt.setTextColor(ContextCompat.getColor(this, color2))
        binding.bottomnavigation.bottomDecompress.isClickable = workOtherOption
        binding.bottomnavigation.bottomDeleteImg.setColorFilter(ResourcesCompat.getColor(resources, color2, null), PorterDuff.Mode.MULTIPLY)
        binding.bottomnavigation.bottomDecompressTxt.setTextColor(ContextCompat.getColor(this, color2))
        binding.bottomnavigation.bottomOpenwith.isClickable = workOtherOption
        binding.bottomnavigation.bottomOpenwithImg.setColorFilter(ResourcesCompat.getColor(resources, color2, null), PorterDuff.Mode.MULTIPLY)
        binding.bottomnavigation.bottomOpenwithTxt.setTextColor(ContextCompat.getColor(this, color2))
        binding.bottomnavigation.bottomDelete.isClickable = workOtherOption
        binding.bottomnavigation.bottomDeleteImg.setColorFilter(ResourcesCompat.getColor(resources, color, null), PorterDuff.Mode.MULTIPLY)
        binding.bottomnavigation.bottomDeleteTxt.setTextColor(ContextCompat.getColor(this, color))
    }

    private fun downloaderLauncherCallback(activity: FileManagerMainActivity, result: ActivityResult) {
        Rateus_layer_filemanager.showRateUs(activity)
    }

    private fun filterDuplicateLauncherCallback(activity: FileManagerMainActivity, result: ActivityResult) {
        // Only a RESULT_OK result counts as a completed primary action. Recent items are refetched
        // for any result code.
        if (result.resultCode == Activity.RESULT_OK) {
            activity.markPrimaryActionCompleted()
        }
        activity.viewModel?.fetchRecent(activity)
        activity.checkExitHighUsageFeatureAd {
            Rateus_layer_filemanager.showRateUs(activity)
        }
    }

    private fun hiderxLauncherCallback(activity: FileManagerMainActivity, result: ActivityResult) {
        activity.viewModel?.fetchRecent(activity)

        Rateus_layer_filemanager.showRateUs(activity)
    }

    private fun initFileManager() {
        viewModel?.fetchHiddenImages(this)
        viewModel?.fetchHiddenVideos(this)
        viewModel?.fetchHiddenAudios(this)
        viewModel?.fetchHiddenDocuments(this)
        viewModel?.fetchHiddenApk(this)
        viewModel?.fetchHiddenZip(this)
        viewModel?.fetchCount(this)
        fragment?.fetchSizeOfDownloadFolder()
        fragment?.fetchInstalledAppsSize()

        // Recent items are fetched only when the cached key list is null or empty, so a filled
        // cache is reused.
        if (AppDataHolder.mfinalValues?.mKeys == null || AppDataHolder.mfinalValues?.mKeys?.isEmpty() == true) {
            viewModel?.fetchRecent(this)
        }
        // A VIEW intent with a data path opens that file directly once the counts and sizes have
        // been requested.
        if (intent.action == "android.intent.action.VIEW" && intent.data != null) {
            intent.data!!.path?.let {
                if (File(it).isDirectory)
                    // This returns from initFileManager itself, not only the let block, so a
                    // directory path is never passed to tryOpenPathIntent.
                    return
                tryOpenPathIntent(it, false)
            }
        }
    }

    internal fun inAppMsg() {
        // Does nothing until the onboarding value is set, so referrer handling and the app-open
        // event wait for it.
        if (onboardingSharedPreferenceVal == null) return
        checkFromReferrerAndLaunch()
        AnalyticsEvents.logAppOpen(this, "fm_main_screen")
    }

    private fun initVideoTuple() {
        // The view is inflated without a parent and attached to flAppBaseBar further down.
        val view = layoutInflater.inflate(com.ixrovel.themelibrary.R.layout.s, null)
        mVideoTuple = view.findViewById(R.id.c0)
        videoImage = view.findViewById(R.id.a0)
        videoTitle = view.findViewById(R.id.f0)
        videoDuration = view.findViewById(R.id.Z)
        val videoPlayPrevious = view.findViewById<AppCompatImageButton>(R.id.e0)
        videoPlayIcon = view.findViewById(R.id.d0)
        val videoPlayNext = view.findViewById<AppCompatImageButton>(R.id.b0)
        val videoPlayClose = view.findViewById<AppCompatImageButton>(R.id.e)


        mVideoTuple?.setOnClickListener {
            // In test-ads mode the player screen opens directly. Otherwise VideoTupleAction
            // handles it within the activity lifecycle.
            if (AdConfigCache.isTestAdsMode()) {
                try {
                    startActivity(Intent(applicationContext, BackgroundAudioPlayerActivity::class.java))
                } catch (ex: java.lang.Exception) {
                }
            } else {
                VideoTupleAction(this).executeForActivityLifeCycle(this)
            }

        }
        videoPlayIcon?.setOnClickListener {
            // The button does nothing while no background service is bound. The icon swaps to
            // match the new play state.
            backgroundPlayService?.apply {
                when (isPlaying()) {
                    true -> {
                        pausePlayback()
                        videoPlayIcon?.setImageResource(com.ixrovel.themelibrary.R.drawable.I)
                    }

                    false -> {
                        resumePlayback()

                        videoPlayIcon?.setImageResource(com.ixrovel.themelibrary.R.drawable.H)
                    }

                    else -> {}
                }
            }
        }
        videoPlayPrevious.setOnClickListener {
            backgroundPlayService?.playPrevious()

        }
        videoPlayNext.setOnClickListener {
            backgroundPlayService?.playNext()

        }
        videoPlayClose.setOnClickListener {
            try {
                // Stopping goes through the service with the "action_stop" action. The bar is
                // hidden only if that call does not throw.
                val refreshUI = Intent(applicationContext, CommonBackgroundPlayService::class.java)
                refreshUI.action = "action_stop"
                startForegroundService(refreshUI)
                binding.flAppBaseBar.visibility = View.GONE

            } catch (ex: java.lang.Exception) {
            }
        }
        // Old views are cleared first so repeated calls leave only one mini player in the bar.
        binding.flAppBaseBar.removeAllViews()
        binding.flAppBaseBar.addView(view)
        Log.d("play_background", "initVideoTuple: $binding.flAppBaseBar")
    }

}
