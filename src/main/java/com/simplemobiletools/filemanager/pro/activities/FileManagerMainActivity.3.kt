package com.simplemobiletools.filemanager.pro.activities

import E9.q1
import H9.L
import H9.V
import H9.d
import app.ui.AnalyticsLogger
import android.app.Activity
import android.graphics.Color
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.lifecycle.lifecycleScope
import com.example.resources.Rateus_layer_filemanager
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.simplemobiletools.commons.ActivityUpdateListener
import com.simplemobiletools.commons.ItemClickListener
import com.simplemobiletools.commons.ItemsListListener
import com.simplemobiletools.commons.hide
import com.simplemobiletools.commons.show
import com.simplemobiletools.filemanager.pro.CallbacksFromFragmentToMainActivity
import com.simplemobiletools.filemanager.pro.GroupVideoPhotoAsyncTask
import com.simplemobiletools.filemanager.pro.ItemsListFragment
import com.simplemobiletools.filemanager.pro.ItemsListViewPagerFragment
import com.simplemobiletools.filemanager.pro.MoreItemsList
import com.simplemobiletools.filemanager.pro.R
import com.simplemobiletools.filemanager.pro.databinding.StatusSaverBottomSheetBinding
import com.simplemobiletools.filemanager.pro.extensions.getConfig
import com.simplemobiletools.filemanager.pro.helpers.RootHelpers
import com.simplemobiletools.filemanager.pro.notification.BaseParentActivityFileManager
import filter.BackgroundPlayListener
import kotlin.jvm.internal.Ref
import root.RootChecker
import app.util3.ActivityUtils
import util.StorageUtils

class FileManagerMainActivity : BaseParentActivityFileManager(),
    CallbacksFromFragmentToMainActivity, GroupVideoPhotoAsyncTask.RecentFetchAsyncCompleteListener,
    MoreItemsList, ItemClickListener, ItemsListListener, ActivityUpdateListener, BackgroundPlayListener,
    L {


    private var itemsListFragtment: ItemsListFragment? = null
    private var itemsListViewPagerFragment: ItemsListViewPagerFragment? = null

    private var isBottomMoreExpanded: Boolean = false

    private var statusBottomSheetView: StatusSaverBottomSheetBinding? = null


    private var dialogStatusSaver: BottomSheetDialog? = null

    // ========== EXIT / HIGH USAGE FEATURE FLOW ==========

    private fun alteRelLauncherResult(activity: FileManagerMainActivity, result: ActivityResult) {
        // Only RESULT_OK marks the primary action as completed. The exit ad check and the rate-us
        // layer below run whatever the result code was.
        if (result.resultCode == Activity.RESULT_OK) {
            activity.markPrimaryActionCompleted()
        }
        // The rate-us layer is shown from this callback, so it waits until
        // checkExitHighUsageFeatureAd invokes it.
        activity.checkExitHighUsageFeatureAd {
            Rateus_layer_filemanager.show(activity)
        }
    }

    /**
     * Both banner flags are cleared along with hiding the view, so the stored state agrees with
     * the banner being gone.
     */
    private fun closeExitBottomBannerAd() {
        hideAd()
        binding.banneradRectangle.visibility = View.GONE
        isexitBannerAdvisible = false
        bannerAdLoaded = false
    }

    // ========== BOTTOM SHEET CLICK LISTENERS ==========

    private fun bottomSheetClickListenerOpenWith(activity: FileManagerMainActivity, itemView: View) {
        // The target is chosen by the fragment currently in home_fragment_holder, not by which
        // field is set. If the matching field is null, or the holder holds another type, the tap
        // does nothing.
        when (activity.supportFragmentManager.findFragmentById(R.id.home_fragment_holder)) {
            is ItemsListFragment -> activity.itemsListFragtment?.openWith()
            is ItemsListViewPagerFragment -> activity.itemsListViewPagerFragment?.openWith()
        }
    }

    private fun bottomSheetClickListenerDelete(activity: FileManagerMainActivity, itemView: View) {
        when (activity.supportFragmentManager.findFragmentById(R.id.home_fragment_holder)) {
            is ItemsListFragment -> activity.itemsListFragtment?.delete()
            is ItemsListViewPagerFragment -> activity.itemsListViewPagerFragment?.delete()
        }
    }

    private fun bottomSheetClickListenerToggleMore(activity: FileManagerMainActivity, itemView: View) {
        // The flag is flipped first, and the icon and first layer then follow its new value. Any
        // other code that shows or hides firstlayerBtmsheet must update this flag too.
        activity.isBottomMoreExpanded = !activity.isBottomMoreExpanded
        if (activity.isBottomMoreExpanded) {
            activity.binding.bottomnavigation.bottomMoreImg.setImageDrawable(
                activity.getDrawable(com.simplemobiletools.commons.R.drawable.ic_bottom_more_expanded)
            )
            activity.binding.bottomnavigation.firstlayerBtmsheet.show()
        } else {
            activity.binding.bottomnavigation.bottomMoreImg.setImageDrawable(
                activity.getDrawable(com.simplemobiletools.commons.R.drawable.ic_bottom_more_collapsed)
            )
            activity.binding.bottomnavigation.firstlayerBtmsheet.hide()
        }
    }

    private fun bottomSheetClickListenerDetails(activity: FileManagerMainActivity, itemView: View) {
        when (activity.supportFragmentManager.findFragmentById(R.id.home_fragment_holder)) {
            is ItemsListFragment -> activity.itemsListFragtment?.details()
            is ItemsListViewPagerFragment -> activity.itemsListViewPagerFragment?.details()
        }
    }

    // ========== ROOT & OTG CHECKS ==========

    private fun checkIfRootAvailable() {
        kotlinx.coroutines.a(V.b()).d {
            // Root availability is re-detected on every call, and the stored flag is overwritten
            // with the latest result.
            getConfig(this@FileManagerMainActivity).isRootAvailable = RootChecker.isRootAvailable()
            // The root prompt appears only when root is detected and the user has root access
            // enabled. A refusal writes false back to enableRootAccess, so later checks skip the
            // prompt.
            if (getConfig(this@FileManagerMainActivity).isRootAvailable && getConfig(this@FileManagerMainActivity).enableRootAccess) {
                RootHelpers(this@FileManagerMainActivity).askRootIfNeeded { granted ->
                    getConfig(this@FileManagerMainActivity).enableRootAccess = granted
                }
            }
        }
    }

    private fun checkOTGPath() {
        kotlinx.coroutines.a(V.a()).d {
            // wasOTGHandled becomes true only once a path is stored. Until then this check runs
            // again on each call, provided permission 2 is held.
            if (!getConfig(this@FileManagerMainActivity).wasOTGHandled && ActivityUtils.hasPermission(
                    this@FileManagerMainActivity,
                    2
                )
            ) {
                if (StorageUtils.isOtgConnected(this@FileManagerMainActivity)) {
                    // An OTG path that is already stored is kept. A new one is searched for only
                    // while the stored path is empty.
                    if (getConfig(this@FileManagerMainActivity).OTGPath.length == 0) {

                        // The first storage directory that is neither the primary nor the secondary storage is taken as the OTG path
                        StorageUtils.getStorageDirectories(this@FileManagerMainActivity) {
                            for (item in it) {
                                if (q1(item, '/') != ActivityUtils.getPrimaryStoragePath(this@FileManagerMainActivity) && q1(item, '/') != ActivityUtils.getSecondaryStoragePath(
                                        this@FileManagerMainActivity
                                    )
                                ) {
                                    val foundPath = item
                                    foundPath?.let {

                                        // Both flags are set together, and only when a candidate
                                        // is found. If every directory matches primary or
                                        // secondary storage, nothing is stored and the next call
                                        // searches again.
                                        getConfig(this@FileManagerMainActivity).wasOTGHandled = true
                                        // The stored path goes through the same q1(…, '/') form
                                        // that the loop compares, so later reads match that form.
                                        getConfig(this@FileManagerMainActivity).OTGPath =
                                            q1(it, '/')
                                    }
                                    break
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    // ========== STATUS SAVER BOTTOM SHEET ==========

    private fun createBottomSheet() {
        // Each call inflates a new binding and dialog and replaces the previous references.
        statusBottomSheetView = StatusSaverBottomSheetBinding.inflate(
            getLayoutInflater()
        )
        dialogStatusSaver = BottomSheetDialog(this, com.example.resources.R.style.BottomSheetDialogTheme)
        // The binding is assigned just above, so the non-null assertion holds here.
        dialogStatusSaver?.setContentView(statusBottomSheetView!!.root)
        // This listener and the business one mirror each other. Each marks its own toggle
        // selected, shows its icon group and hides the other group, so after any tap only one
        // group is visible.
        statusBottomSheetView?.whatsAppToggle?.setOnClickListener { view ->

            statusBottomSheetView?.whatsAppToggle?.setBackgroundResource(com.example.resources.R.drawable.bg_toggle_selected)
            statusBottomSheetView?.whatsAppToggleTxt?.setTextColor(Color.parseColor("#222222"))

            statusBottomSheetView?.waIcons?.visibility = View.VISIBLE
            statusBottomSheetView?.businessToggle?.setBackgroundResource(com.example.resources.R.drawable.bg_toggle_unselected)
            statusBottomSheetView?.businessToggleTxt?.setTextColor(Color.parseColor("#7C7C7C"))

            statusBottomSheetView?.businessIcons?.visibility = View.GONE

        }

        statusBottomSheetView?.businessToggle?.setOnClickListener { view ->
            statusBottomSheetView?.businessToggle?.setBackgroundResource(com.example.resources.R.drawable.bg_toggle_selected)
            statusBottomSheetView?.businessToggleTxt?.setTextColor(Color.parseColor("#222222"))

            statusBottomSheetView?.businessIcons?.visibility = View.VISIBLE
            statusBottomSheetView?.whatsAppToggle?.setBackgroundResource(com.example.resources.R.drawable.bg_toggle_unselected)
            statusBottomSheetView?.whatsAppToggleTxt?.setTextColor(Color.parseColor("#7C7C7C"))

            statusBottomSheetView?.waIcons?.visibility = View.GONE

        }

        // The analytics event is logged before the load starts, so it is recorded even if loading
        // fails.
        statusBottomSheetView?.waVideos?.setOnClickListener { view ->
            AnalyticsLogger.logEvent(
                this,
                "BTN_Status_Saver",
                "action",
                "wa_videos"
            )
            lifecycleScope.d {
                loadWaVideos(this@FileManagerMainActivity)
            }
        }
        statusBottomSheetView?.waPhotos?.setOnClickListener { view ->
            AnalyticsLogger.logEvent(
                this,
                "BTN_Status_Saver",
                "action",
                "wa_photos"
            )
            lifecycleScope.d {
                loadWaPhotos(this@FileManagerMainActivity)
            }
        }
        statusBottomSheetView?.waSavedStatus?.setOnClickListener { view ->

            AnalyticsLogger.logEvent(
                this,
                "BTN_Status_Saver",
                "action",
                "wa_saved_status"
            )
            val ref = Ref.ObjectRef<String>()
            ref.element = ""
            kotlinx.coroutines.a(V.a()).d {
                ref.element = loadWaSavedStatus(this@FileManagerMainActivity)
            }
        }
        statusBottomSheetView?.imgClose?.setOnClickListener { view ->
            dialogStatusSaver?.dismiss()
        }

        statusBottomSheetView?.tgVideo?.setOnClickListener { view ->

            AnalyticsLogger.logEvent(
                this,
                "BTN_Status_Saver",
                "action",
                "tg_videos"
            )
            lifecycleScope.d {
                loadTgVideos(this@FileManagerMainActivity)
            }
        }
        statusBottomSheetView?.tgPhoto?.setOnClickListener { view ->
            AnalyticsLogger.logEvent(
                this,
                "BTN_Status_Saver",
                "action",
                "tg_photos"
            )
            lifecycleScope.d {
                loadTgPhotos(this@FileManagerMainActivity)
            }
        }
        statusBottomSheetView?.tgSavedStatus?.setOnClickListener { view ->

            AnalyticsLogger.logEvent(
                this,
                "BTN_Status_Saver",
                "action",
                "wa_business_saved_status"
            )
            val ref = Ref.ObjectRef<String>()
            ref.element = ""

            kotlinx.coroutines.a(V.b()).d {
                ref.element = loadWaBusinessSavedStatus(this@FileManagerMainActivity)
            }
        }

        // The ad is requested once per sheet creation, after all listeners are attached.
        statusSaverAd()

    }


}
