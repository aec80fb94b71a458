package com.simplemobiletools.filemanager.pro.activities

import player.BackgroundPlayListener
import android.content.Intent
import androidx.activity.result.ActivityResultLauncher
import androidx.lifecycle.lifecycleScope
import com.example.common_player.backgroundservice.CommonBackgroundPlayService
import com.example.resources.RemoteConfigUtils
import com.example.resources.ThemeUtils
import com.example.resources.showInterstitialAd
import com.example.resources.withMainContext
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.simplemobiletools.commons.ActivityUpdateListener
import com.simplemobiletools.commons.ItemClickListener
import com.simplemobiletools.commons.ItemsListListener
import com.simplemobiletools.filemanager.pro.CallbacksFromFragmentToMainActivity
import com.simplemobiletools.filemanager.pro.GroupVideoPhotoAsyncTask
import com.simplemobiletools.filemanager.pro.ItemsListFragment
import com.simplemobiletools.filemanager.pro.ItemsListViewPagerFragment
import com.simplemobiletools.filemanager.pro.MoreItemsList
import com.simplemobiletools.filemanager.pro.databinding.FileManagerActivityBinding
import com.simplemobiletools.filemanager.pro.dialogs.CreateNewItemDialog
import com.simplemobiletools.filemanager.pro.notification.BaseParentActivityFileManager
import app.core.DebugLogger
import app.core.HomeAdDialog
import app.ui.AnalyticsLogger
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

class FileManagerMainActivity : BaseParentActivityFileManager(),
    CallbacksFromFragmentToMainActivity, GroupVideoPhotoAsyncTask.RecentFetchAsyncCompleteListener,
    MoreItemsList, ItemClickListener,
    ItemsListListener, ActivityUpdateListener,
    BackgroundPlayListener,
    CoroutineScope by MainScope() {



    val binding: FileManagerActivityBinding by lazy { FileManagerActivityBinding.inflate(layoutInflater) }

    var isPrimaryActionCompleted: Boolean = false
    private var currentLowUsageFeatureId: Int? = null
    private var currentHighUsageFeatureId: Int? = null
    private var useOldCategoryExitAdWhenFlowDisabled = false
    var isFromAlteRel: Boolean = false
    var utilityCounter = 0

    fun checkExitHighUsageFeatureAd(onExitAction: () -> Unit) {
        val lowUsageFeature = currentLowUsageFeatureId
        val highUsageFeature = currentHighUsageFeatureId
        val useOldCategoryFlow = useOldCategoryExitAdWhenFlowDisabled

        // The flags are cleared before any coroutine starts, and the branches use the local
        // copies, so a second exit call never sees the same feature again.
        currentLowUsageFeatureId = null
        currentHighUsageFeatureId = null
        useOldCategoryExitAdWhenFlowDisabled = false

        val adAllowed = showAd
        DebugLogger.log("[Exit Evaluation] lowUsageFeature=$lowUsageFeature, highUsageFeature=$highUsageFeature, showAd=$adAllowed")

        // The low-usage check runs first. If both ids were set, only the low-usage branch runs,
        // and the high-usage id is dropped because it was already cleared.
        if (lowUsageFeature != null && isLowUsageFeature(lowUsageFeature) && showAd) {
            // Work launched on lifecycleScope is cancelled when the activity is destroyed, so in
            // that case onExitAction may never run.
            lifecycleScope.launch {
                val enableLowUsageFlow = RemoteConfigUtils.getEnableLowUsageAdFlow(this@FileManagerMainActivity)
                val threshold = RemoteConfigUtils.getUtilityCounterThreshold(this@FileManagerMainActivity)
                val hasPrimaryAction = isPrimaryActionCompleted
                val currentCount = utilityCounter

                DebugLogger.log("[LowUsageExit] featureId=$lowUsageFeature, enable_low_usage_ad_flow=$enableLowUsageFlow, " +
                        "isPrimaryActionCompleted=$hasPrimaryAction, currentUtilityCounter=$currentCount, threshold=$threshold")

                if (enableLowUsageFlow) {
                    if (hasPrimaryAction) {
                        // Clearing both values here means the next exit starts counting from zero.
                        isPrimaryActionCompleted = false
                        utilityCounter = 0
                        DebugLogger.log("[LowUsageExit] CASE A MATCHED (Primary action completed). Showing ad & reset utilityCounter=0")
                        showInterstitialAd { onExitAction() }
                    } else {
                        // Each exit without a primary action adds one. With a threshold of 3, the
                        // first two such exits show no ad and the third shows one and resets to 0.
                        // A threshold of 1 or less shows an ad on every such exit.
                        utilityCounter++
                        DebugLogger.log("[LowUsageExit] SCENARIO 2 (No action). Incremented utilityCounter to $utilityCounter (threshold=$threshold)")
                        if (utilityCounter >= threshold) {
                            utilityCounter = 0
                            DebugLogger.log("[LowUsageExit] COUNTER CAPPING MATCHED (utilityCounter >= $threshold). Showing ad & reset utilityCounter=0")
                            showInterstitialAd { onExitAction() }
                        } else {
                            DebugLogger.log("[LowUsageExit] Ad NOT shown (utilityCounter < $threshold, no action)")
                            onExitAction()
                        }
                    }
                } else {
                    // The old flow clears the primary-action flag but leaves utilityCounter as it
                    // is.
                    isPrimaryActionCompleted = false
                    if (useOldCategoryFlow && !isFromAlteRel) {
                        DebugLogger.log("[LowUsageExit] Old flow -> Showing category exit interstitial ad")
                        showInterstitialAd { onExitAction() }
                    } else {
                        DebugLogger.log("[LowUsageExit] Old flow -> No category exit ad required")
                        onExitAction()
                    }
                }
            }
            return
        }

        if (highUsageFeature != null && isHighUsageFeature(highUsageFeature) && showAd) {
            lifecycleScope.launch {
                val enableHighUsageFlow = RemoteConfigUtils.getEnableHighUsageAdFlow(this@FileManagerMainActivity)
                val wasEntryAdShown = wasHighUsageEntryAdShown

                DebugLogger.log("[HighUsageExit] featureId=$highUsageFeature, enable_high_usage_ad_flow=$enableHighUsageFlow, " +
                        "wasHighUsageEntryAdShown=$wasEntryAdShown")

                if (enableHighUsageFlow) {
                    // If an ad was already shown on entry, the exit ad is skipped so the user sees
                    // one ad per visit.
                    if (wasEntryAdShown) {
                        // Reset the entry flag so exit ad won't be blocked after a round-trip
                        wasHighUsageEntryAdShown = false
                        DebugLogger.log("[HighUsageExit] Entry ad was ALREADY shown for featureId=$highUsageFeature. Skipping exit ad.")
                        onExitAction()
                    } else {
                        DebugLogger.log("[HighUsageExit] Showing exit interstitial ad")
                        showInterstitialAd { onExitAction() }
                    }
                } else {
                    wasHighUsageEntryAdShown = false // reset here too
                    if (useOldCategoryFlow && !isFromAlteRel) {
                        DebugLogger.log("[HighUsageExit] Old flow -> Showing category exit interstitial ad")
                        showInterstitialAd { onExitAction() }
                    } else {
                        onExitAction()
                    }
                }
            }
            return
        }

        DebugLogger.log("[Exit] No active High/Low feature ad required. Executing default exit")
        // The default exit also clears the flag, so a stale primary action cannot trigger an ad on
        // a later feature exit.
        isPrimaryActionCompleted = false
        onExitAction()
    }

    private var fromReferrer: String? = null

    fun checkFromReferrerAndLaunch() {
        lifecycleScope.launch {
            runCatching {
                // runCatching is inline, so return@launch leaves the coroutine directly. Any
                // exception thrown inside, including one from Class.forName, is swallowed.
                if (fromReferrer.isNullOrEmpty()) return@launch

                val isBillingOrPremium = fromReferrer?.let {
                    it.contains("PremiumBridgeActivity") ||
                            it.contains("LimitedTimeOfferActivity") ||
                            it.contains("IapBillingActivity")
                } ?: false
                // For billing or premium referrers, nothing is launched when referrerCheck returns
                // true or when there is no network.
                if (isBillingOrPremium && withMainContext { referrerCheck() }) return@launch
                if (isBillingOrPremium) {
                    if (!ThemeUtils.isNetworkAvailable(this@FileManagerMainActivity)) return@launch
                }

                // fromReferrer must be a fully qualified activity class name. If it cannot be
                // resolved, nothing is launched.
                startActivity(Intent(this@FileManagerMainActivity, Class.forName(fromReferrer ?: "")))
            }
        }
    }
    fun createNewItem() {
        AnalyticsLogger.logEvent(this, "BTN_Create_NewFolder", "BTN_Create_NewFolder", "BTN_Create_NewFolder")
        // Nothing happens when the fragment is null or has no current path.
        if (itemsListFragtment?.getCurrentPath() != null) {
            // The last entry of pathList is treated as the current folder. An empty list is seeded
            // with the storage root so the dialog always receives a path.
            if (pathList.isEmpty()) {
                pathList.add("/storage/emulated/0")
            }

            CreateNewItemDialog(
                this,
                "Create",
                "Cancel",
                pathList[pathList.size - 1].toString()
            ) { success, name ->

                if (success) {
                    // The new item's path comes from the fragment's current path, not from
                    // pathList.
                    val path =
                        File(itemsListFragtment?.getCurrentPath(), name).absolutePath

                    // The new item is added to the fragment's list directly only at the storage
                    // root. The refresh below runs in every successful case.
                    if (pathList[pathList.size - 1] == "/storage/emulated/0") {
                        itemsListFragtment?.itemsList?.add(
                            Item(
                                name,
                                path,
                                true
                            )
                        )
                    }
                    itemsListFragtment?.refreshItems(false)
                }
            }

        }
    }

    override fun deleteFolder(item: String) {
    }

    var backgroundPlayService : CommonBackgroundPlayService? = null
    var exitOnClickTwice = 0
    var folderClick = 0
    var fromNotification = false
    var darktheme = false
    var gridLayout = false
    private var pathList = ArrayList<String>()
    private var wasHighUsageEntryAdShown = false
    var dialogStatusSaver: BottomSheetDialog? = null
    var homeAdData: HomeAdDialog? = null
    var lastHomeAdShowTime = 0L
    var homeAdTimeInHrs = 0L
    var categoryClicked = 0L
    var itemsListViewPagerFragment: ItemsListViewPagerFragment? = null
    var itemsListFragtment: ItemsListFragment? = null

    var launcherForShareOn: ActivityResultLauncher<Intent>? = null
    var alteRelLauncher: ActivityResultLauncher<Intent>? = null
    var filterDuplicateLauncher: ActivityResultLauncher<Intent>? = null
    var hiderxLauncher: ActivityResultLauncher<Intent>? = null
    var addShortcutLauncher: ActivityResultLauncher<Intent>? = null

}
