/*
 * Drives the home screen: it inflates the binding, wires each row to a handler, and most handlers
 * open MainActivity with a category extra, or open the WebShare, MainInvite or PermissionActivity
 * screens. Every navigating handler except rate and premium first asks
 * RemoteConfigUtils.isDisabled. On false it starts the screen at once. On true it passes the start
 * to AdShowGate.instance.showAdIfEligible as a callback. Permission state is cached in two flags
 * that the ensure methods refresh just before each check, and permission results return through
 * onActivityResult (codes 500 and 600) or through permissionLauncher. onCreate sets the content
 * view before refreshAd, reads the launch extras, and sets up interstitials before it attaches the
 * listeners and game data. onResume then refreshes the review row and the "NEW_FILE" badge that
 * the send and history handlers reset.
 */
package shareit.sharekar.midrop.easyshare.copydata

import ads.NativeAdCache
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.browser.customtabs.CustomTabsIntent
import androidx.core.content.res.ResourcesCompat
import androidx.lifecycle.lifecycleScope
import callback.ResultCallbackRegistry
import com.example.resources.AdShowGate
import com.example.resources.AppSession
import com.example.resources.GameWebViewActivity
import com.example.resources.InterstitialAdPreloadedSnippets
import com.example.resources.InterstitialPreloadBackFill
import com.example.resources.NativeAdManager
import com.example.resources.NativeAdStoreAccess
import com.example.resources.Rateus_layer_filemanager
import com.example.resources.RemoteConfigUtils
import com.example.resources.ThemeUtils
import com.ixrovel.themelibrary.AppPreferences
import com.example.resources.loadInterstitialAd
import com.example.resources.runOffMainThread
import com.example.resources.showInterstitialAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import com.zenlalin.core_pulgin.core.utils.AppUtils
import com.zenlalin.core_pulgin.payment.in_app_purchase.presentation.IapBillingActivity
import app.core.AdConfig
import core.AnalyticsHelper
import app.core.GameUrlFormat
import app.binding.MainScreenBinding
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import shareit.sharekar.midrop.easyshare.copydata.invite.MainInvite
import app.util2.DeviceUtils
import tools.AnalyticsLogger
import app.media.NativeAdHelper
import ui.hide

class HomeActivity : BaseParentActivityForShareOn(), CoroutineScope by MainScope() {

    /**
     * Read from the "FROM_NOTIFICATION" extra in onCreate. When true, onBackPressed opens the
     * splash action instead of the interstitial back path.
     */
    var fromNotification = false
    /**
     * Read from the "isFromShortcut" extra in onCreate. When true, back skips showInterstitialAd
     * and runs the default back behaviour at once.
     */
    var fromShortcut = false
    /**
     * Assigned in onCreate. Because it is lateinit, any read before that assignment throws
     * UninitializedPropertyAccessException.
     */
    lateinit var prefs: SharedPreferences
    /**
     * Cached result of the last ensureLocationPermission call. Callers refresh it just before
     * reading it, because the user can change permissions while the activity is alive.
     */
    private var locationGranted = false
    /**
     * True only if all three Bluetooth permissions were granted at the last ensureNearbyPermission
     * call.
     */
    private var nearbyGranted = false

    /**
     * Lazy, so the layout is inflated on first access, which is setContentView in onCreate. Every
     * later access reuses that same instance.
     */
    val binding by lazy { MainScreenBinding.inflate(layoutInflater) }
    val isAndroid10Plus = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q

    /**
     * Only refreshes the cached flag. The permission itself is requested by PermissionActivity,
     * never here.
     */
    fun ensureLocationPermission() {
        locationGranted = checkSelfPermission(android.Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
    }

    fun ensureNearbyPermission() {
        // all needs every permission granted. For example, scan and connect granted with advertise
        // denied gives false. The only caller runs this inside the SDK_INT >= S branch, where
        // these permissions exist.
        nearbyGranted = listOf(android.Manifest.permission.BLUETOOTH_SCAN, android.Manifest.permission.BLUETOOTH_ADVERTISE, android.Manifest.permission.BLUETOOTH_CONNECT).all { checkSelfPermission(it) == PackageManager.PERMISSION_GRANTED }
    }

    //SHAREON GAME
    var shareOnGame: GameUrlFormat? = null
    /**
     * Both slots are filled from remote config in setGameData, and either may be null. The game
     * section is shown only when both are non-null.
     */
    var secondGame: GameUrlFormat? = null

    /**
     * Registered as a field initializer so the launcher exists before the activity is started, as
     * the Activity Result API requires. openConnectScreen launches PermissionActivity through it.
     */
    private val permissionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleConnectResult(result)
        }

    /**
     * The result code is ignored. The location permission is checked again, so WebShare opens only
     * if the permission is granted now, whatever PermissionActivity returned.
     */
    private fun handleConnectResult(result: ActivityResult) {
        ensureLocationPermission()
        if (locationGranted) {
            AnalyticsLogger.logEvent(
                this, "connect_to_computer",
                "connect_to_computer"
            )
            startActivity(Intent(this, WebShare::class.java))
        }
    }

    private fun onShareOnGameClick() {
        // Returns early when the activity is no longer active, so no screen or sheet is launched
        // from it.
        if (!ThemeUtils.isActivityActive(this@HomeActivity)) return

        if (ThemeUtils.isNetworkAvailable(this)) {
            AnalyticsLogger.logEventWithProperty(
                this,
                "game_action",
                "from",
                "shareon"
            )
            // Null when shareOnGame is null. In the Custom Tab branch Uri.parse then throws, and
            // the catch below shows the failure toast.
            val gameUrl = shareOnGame?.gameUrl
            try {
                // The comparison ignores case, so "Y" or "y" opens a Custom Tab. Any other value,
                // including a null chromeTab (nullable equals gives false), opens
                // GameWebViewActivity with the url extra.
                if (!shareOnGame?.chromeTab.equals(
                        "Y",
                        true
                    )
                ) {
                    val intent = Intent(
                        this@HomeActivity,
                        GameWebViewActivity::class.java
                    )
                    intent.putExtra("url", gameUrl)
                    startActivity(intent)
                } else {
                    val builder = CustomTabsIntent.Builder()
                    val customTabsIntent = builder.build()
                    customTabsIntent.launchUrl(this, Uri.parse(gameUrl))
                }
            } catch (e: Exception) {
                // Reached by any exception from starting either screen, for example
                // ActivityNotFoundException from launchUrl when no browser can handle the Uri.
                Toast.makeText(this, R.string.share_game_open_failed, Toast.LENGTH_SHORT).show()
            }
        } else {
            // With no network nothing is launched; only the bottom sheet is shown.
            ThemeUtils.showBottomSheet(
                this,
                com.example.resources.R.layout.game_no_network_sheet
            )
        }
    }

    /**
     * Same flow as onShareOnGameClick, but reads secondGame. It logs the same event name and
     * property values.
     */
    private fun onSecondGameClick() {
        if (!ThemeUtils.isActivityActive(this@HomeActivity)) return

        if (ThemeUtils.isNetworkAvailable(this)) {
            AnalyticsLogger.logEventWithProperty(
                this,
                "game_action",
                "from",
                "shareon"
            )
            val gameUrl = secondGame?.gameUrl

            try {
                if (!secondGame?.chromeTab.equals(
                        "Y",
                        true
                    )
                ) {
                    val intent = Intent(
                        this@HomeActivity,
                        GameWebViewActivity::class.java
                    )
                    intent.putExtra("url", gameUrl)
                    startActivity(intent)
                } else {
                    val builder = CustomTabsIntent.Builder()
                    val customTabsIntent = builder.build()
                    customTabsIntent.launchUrl(this, Uri.parse(gameUrl))
                }
            } catch (e: Exception) {
                Toast.makeText(this, R.string.share_game_open_failed, Toast.LENGTH_SHORT).show()
            }
        } else {
            ThemeUtils.showBottomSheet(
                this,
                com.example.resources.R.layout.game_no_network_sheet
            )
        }
    }

    /**
     * Attaches one handler per row inside with(binding). setGameData attaches the game listeners
     * separately.
     */
    private fun setClickListeners() {
        with(binding) {

            icon1.setOnClickListener { onBackClick(it) }
            premiumiconShareon.setOnClickListener { onPremiumClick(it) }
            row3.setOnClickListener { onImageTabClick(it) }
            row5.setOnClickListener { onVideoTabClick(it) }
            row2.setOnClickListener { onAudioTabClick(it) }
            row1.setOnClickListener { onApkTabClick(it) }
            row4.setOnClickListener { onPdfTabClick(it) }
            row8.setOnClickListener { onRateClick(it) }

            // A local that shadows the prefs field and points at the file_count_prefs file. It is
            // passed to the send and history handlers so they can reset "NEW_FILE" in the same
            // file that onResume reads.
            val prefs = getSharedPreferences(
                getString(R.string.file_count_prefs),
                MODE_PRIVATE
            )

            row9.setOnClickListener { onSendClick(prefs, it) }
            row10.setOnClickListener { onReceiveClick(it) }
            frame1.setOnClickListener { onHistoryClick(prefs, it) }
            icon8.setOnClickListener { onConnectClick(it) }
            layout1.setOnClickListener { onInviteClick(it) }
        }


    }

    /**
     * Logs the tab event, then either starts MainActivity with "FOR_VIDEOS" directly or leaves the
     * start to the AdShowGate callback. In the second case navigation happens only if the gate
     * calls the callback. The other tab handlers follow this same pattern.
     */
    private fun onVideoTabClick(view: View) {
        AnalyticsLogger.logEventWithParam(
            this, "VIDEO_TAB_OPENED", "FROM",
            "HOME"
        )
        if (!RemoteConfigUtils.isDisabled(this@HomeActivity)) {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("FOR_VIDEOS", true)
            startActivity(intent)
        } else {
            AdShowGate.instance.showAdIfEligible(this) {
                startVideoActivity()
            }
        }
    }

    /**
     * Builds the same intent as the direct branch above. Change both if the extra changes.
     */
    private fun startVideoActivity() {
        val goVideos = Intent(this, MainActivity::class.java)
        goVideos.putExtra("FOR_VIDEOS", true)
        startActivity(goVideos)
    }


    /**
     * Same flow as onVideoTabClick, using the "FOR_AUDIOS" extra.
     */
    private fun onAudioTabClick(view: View) {
        AnalyticsLogger.logEventWithParam(
            this, "AUDIO_TAB_OPENED", "FROM",
            "HOME"
        )
        if (!RemoteConfigUtils.isDisabled(this@HomeActivity)) {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("FOR_AUDIOS", true)
            startActivity(intent)
        } else {
            AdShowGate.instance.showAdIfEligible(this) {
                startAudioActivity()
            }
        }
    }

    private fun startAudioActivity() {
        val goAudios = Intent(this, MainActivity::class.java)
        goAudios.putExtra("FOR_AUDIOS", true)
        startActivity(goAudios)
    }

    /**
     * Same flow as onVideoTabClick, using the "FOR_APKS" extra.
     */
    private fun onApkTabClick(view: View) {
        AnalyticsLogger.logEventWithParam(
            this, "APK_TAB_OPENED", "FROM",
            "HOME"
        )
        if (!RemoteConfigUtils.isDisabled(this@HomeActivity)) {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("FOR_APKS", true)
            startActivity(intent)
        } else {
            AdShowGate.instance.showAdIfEligible(this) {
                startApkActivity()
            }
        }
    }

    private fun startApkActivity() {
        val goApks = Intent(this, MainActivity::class.java)
        goApks.putExtra("FOR_APKS", true)
        startActivity(goApks)
    }

    /**
     * Same flow as onVideoTabClick, using the "FOR_PDFS" extra.
     */
    private fun onPdfTabClick(view: View) {
        AnalyticsLogger.logEventWithParam(
            this, "PDF_TAB_OPENED", "FROM",
            "HOME"
        )
        if (!RemoteConfigUtils.isDisabled(this@HomeActivity)) {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("FOR_PDFS", true)
            startActivity(intent)
        } else {
            AdShowGate.instance.showAdIfEligible(this) {
                startPdfActivity()
            }
        }

    }

    private fun startPdfActivity() {
        val intent = Intent(this, MainActivity::class.java)
        intent.putExtra("FOR_PDFS", true)
        startActivity(intent)
    }

    /**
     * Opens the rate dialog directly, with no isDisabled check or ad gate.
     */
    private fun onRateClick(view: View) {
        Rateus_layer_filemanager(this).showRateUsDialog(this)
    }

    private fun onSendClick(prefs: SharedPreferences, view: View) {
        AnalyticsLogger.logEvent(
            this,
            "send_button",
            "send_button"
        )
        // Sets to 0 the counter that onResume shows on label4. apply writes asynchronously, so the
        // write can finish after the next screen has started.
        prefs.edit().putInt("NEW_FILE", 0).apply()

        // With no category extra, MainActivity starts on its default path.
        if (!RemoteConfigUtils.isDisabled(this@HomeActivity)) {
            startActivity(Intent(this, MainActivity::class.java))
        } else {
            AdShowGate.instance.showAdIfEligible(this) {
                startSendActivity()
            }
        }
    }

    private fun startSendActivity() {
        val intent = Intent(this, MainActivity::class.java)
        startActivity(intent)
    }

    /**
     * Checks permissions in order: location first (request 500), then on API 31 and above the
     * Bluetooth set (request 600). Only with both in place does it reach openReceiveScreen,
     * directly or through AdShowGate. For example, on API 33 with location granted and
     * BLUETOOTH_SCAN denied, it opens PermissionActivity with "NEARBY_PERMISSION".
     */
    private fun onReceiveClick(view: View) {
        //Related Local Permissions

        ensureLocationPermission()

        if (!locationGranted) {
            val intent = Intent(this, PermissionActivity::class.java)
            intent.putExtra("permission", "LOCATION")
            // The reply arrives in onActivityResult under 500, which opens the receive screen on
            // RESULT_OK.
            startActivityForResult(intent, 500)
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            ensureNearbyPermission()
            if (!nearbyGranted) {
                val intent = Intent(this, PermissionActivity::class.java)
                intent.putExtra("permission", "NEARBY_PERMISSION")
                startActivityForResult(intent, 600)
            } else {
                if (!RemoteConfigUtils.isDisabled(this@HomeActivity)) {
                    openReceiveScreen()
                } else {
                    AdShowGate.instance.showAdIfEligible(this@HomeActivity) {
                        receiveAfterNearbyPermission()
                    }
                }
            }
        } else {
            // Below API 31 the location permission alone is enough to receive.
            if (!RemoteConfigUtils.isDisabled(this@HomeActivity)) {
                openReceiveScreen()
            } else {
                AdShowGate.instance.showAdIfEligible(this) {
                    receiveAfterLocationPermission()
                }
            }
        }
    }

    /**
     * Forwards to openReceiveScreen. It exists only as the AdShowGate callback target for the
     * nearby branch.
     */
    private fun receiveAfterNearbyPermission() {
        openReceiveScreen()
    }

    /**
     * Forwards to openReceiveScreen for the pre-API-31 branch.
     */
    private fun receiveAfterLocationPermission() {
        openReceiveScreen()
    }

    private fun onHistoryClick(prefs: SharedPreferences, view: View) {
        lifecycleScope.launch {
            // Runs in lifecycleScope, so if the activity is destroyed before navigation the
            // coroutine is cancelled and no screen opens.
            withContext(Dispatchers.IO) {
                AnalyticsLogger.logEvent(
                    this@HomeActivity,
                    "btn_history",
                    "btn_history"
                )
                prefs.edit().putInt("NEW_FILE", 0).apply()
            }

            // Unlike the other handlers, isDisabled is evaluated on Dispatchers.IO here. The
            // result then picks direct or gated navigation to MainActivity with "showHistory".
            val isRemoteConfigNOtAds = withContext(Dispatchers.IO) {
                !RemoteConfigUtils.isDisabled(this@HomeActivity)
            }

            if (isRemoteConfigNOtAds) {
                val intent = Intent(this@HomeActivity, MainActivity::class.java)
                intent.putExtra("showHistory", true)
                startActivity(intent)

            } else {
                AdShowGate.instance.showAdIfEligible(this@HomeActivity) {
                    val intent = Intent(this@HomeActivity, MainActivity::class.java)
                    intent.putExtra("showHistory", true)
                    startActivity(intent)
                }
            }
        }
    }

    private fun onConnectClick(view: View) {
        // Both branches end in openConnectScreen, which does its own location check.
        if (!RemoteConfigUtils.isDisabled(this@HomeActivity)) {
            openConnectScreen()
        } else {
            AdShowGate.instance.showAdIfEligible(this) {
                startConnectFlow()
            }
        }
    }

    private fun startConnectFlow() {
        openConnectScreen()
    }

    private fun onInviteClick(view: View) {

        AnalyticsLogger.logEvent(this, "invite", "invite")

        if (!RemoteConfigUtils.isDisabled(this@HomeActivity)) {
            // When canInviteViaWhatsApp returns true, it tries the isWhatsAppInstalled package,
            // then the business package, and otherwise falls back to MainInvite. When it returns
            // false, MainInvite opens directly.
            if (ThemeUtils.canInviteViaWhatsApp(this)) {
                if (isWhatsAppInstalled(packageManager)) {
                    shareViaWhatsApp("com.whatsapp")
                } else if (isWhatsAppBusinessInstalled(packageManager)) {
                    shareViaWhatsApp("com.whatsapp.w4b")
                } else {
                    val intent = Intent(this, MainInvite::class.java)
                    startActivity(intent)
                }
            } else {
                val intent = Intent(this, MainInvite::class.java)
                startActivity(intent)
            }
        } else {
            AdShowGate.instance.showAdIfEligible(this) {
                inviteFriend()
            }
        }
    }

    /**
     * Same decision as the direct branch of onInviteClick, run from the AdShowGate callback.
     */
    private fun inviteFriend() {
        if (ThemeUtils.canInviteViaWhatsApp(this)) {
            if (isWhatsAppInstalled(packageManager)) {
                shareViaWhatsApp("com.whatsapp")
            } else if (isWhatsAppBusinessInstalled(packageManager)) {
                shareViaWhatsApp("com.whatsapp.w4b")
            } else {
                val intent = Intent(this, MainInvite::class.java)
                startActivity(intent)
            }
        } else {
            val intent = Intent(this, MainInvite::class.java)
            startActivity(intent)
        }
    }

    private fun onBackClick(view: View) {
        // Sends the icon through onBackPressed so it gets the same notification, shortcut and
        // interstitial handling as the system back.
        onBackPressed()
    }

    private fun onPremiumClick(view: View) {
        if (!ThemeUtils.isNetworkAvailable(this)) {
            ThemeUtils.showBottomSheet(this, com.example.resources.R.layout.premium_no_network_sheet)
        } else {
            // The asset is read off the main thread, and startForResult is called from that
            // coroutine. Request code 10000 returning RESULT_OK leads to restartApp in
            // onActivityResult.
            CoroutineScope(Dispatchers.IO).launch {
                val packJson = AppUtils.readAssetFile(this@HomeActivity, "DefaultPackJsonData")
                IapBillingActivity.startForResult(
                    this@HomeActivity,
                    10000,
                    IapBillingActivity.Params(packJson)
                )
            }
        }
    }

    private fun onImageTabClick(view: View) {
        AnalyticsLogger.logEventWithParam(
            this, "IMAGE_TAB_OPENED", "FROM",
            "HOME"
        )
        if (!RemoteConfigUtils.isDisabled(this@HomeActivity)) {
            val intent = Intent(this, MainActivity::class.java)
            intent.putExtra("FOR_IMAGES", true)
            startActivity(intent)
        } else {
            AdShowGate.instance.showAdIfEligible(this) {
                startImageActivity()
            }
        }
    }

    private fun startImageActivity() {
        val goImages = Intent(this, MainActivity::class.java)
        goImages.putExtra("FOR_IMAGES", true)
        startActivity(goImages)
    }

    /**
     * getPackageInfo throws NameNotFoundException for an absent package, and that is the only
     * signal used. Any other exception propagates to the caller.
     */
    fun isWhatsAppBusinessInstalled(packageManager: PackageManager): Boolean {
        var installed: Boolean = try {
            packageManager.getPackageInfo("com.whatsapp.w4b", PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        return installed
    }

    fun isWhatsAppInstalled(packageManager: PackageManager): Boolean {
        var installed: Boolean = try {
            packageManager.getPackageInfo("com.whatsapp", PackageManager.GET_ACTIVITIES)
            true
        } catch (e: PackageManager.NameNotFoundException) {
            false
        }
        return installed
    }

    /**
     * Called through runOffMainThread. It turns the drawable into a bitmap, stores it with
     * MediaStore and sends the share intent on the UI thread. If the drawable, the bitmap or the
     * returned path is null or empty, uri stays null and the share is sent as text only. Any
     * Exception or Error is swallowed.
     */
    private fun shareImageInBackground(drawable: Drawable?, pkg: String?) {
        var uri: Uri? = null

        try {

            val drawable1 = drawable

            if (drawable1 != null) {
                val bitmap = MainInvite.drawableToBitmap(drawable1)
                if (contentResolver != null && bitmap != null) {
                    // insertImage returns a content URI string, or null on failure. Each call adds
                    // a new image to the shared images collection.
                    val path = MediaStore.Images.Media.insertImage(
                        contentResolver,
                        bitmap,
                        "fileManagerInvite",
                        null
                    )
                    if (!TextUtils.isEmpty(path)) {
                        uri = Uri.parse(path)
                    }
                }
            }

            // Switches back to the UI thread to start the share chooser.
            runOnUiThread {
                sendShareIntent(uri, pkg)
            }
        } catch (e: Exception) {
            // Ignore
        } catch (e: Error) {
            // Ignore
        }
    }

    /**
     * Sends an image-typed ACTION_SEND whose text is built from a fixed sentence plus the
     * app_store_id resource. The stream extra is added only when uri is non-null.
     */
    private fun sendShareIntent(uri: Uri?, pkg: String?) {

        val whatsappIntent = Intent(Intent.ACTION_SEND)
        whatsappIntent.setType("image/*")

        if (uri != null) {
            whatsappIntent.putExtra(Intent.EXTRA_STREAM, uri)
        }

        whatsappIntent.putExtra(
            Intent.EXTRA_TEXT,
            "FileManager is the best file managing app I have ever used. Download and try it! \n https://play.google.com/store/apps/details?id=" + this@HomeActivity.getString(
                com.example.resources.R.string.app_store_id
            )
        )
        // Restricts the intent to pkg. A null pkg leaves it open to any matching app.
        whatsappIntent.setPackage(pkg)

        startActivity(Intent.createChooser(whatsappIntent, "Invite a Friend"))
    }

    /**
     * Loads the invite banner drawable on the calling thread, then does the bitmap and MediaStore
     * work off the main thread.
     */
    fun shareViaWhatsApp(pkg: String?) {
        try {
            val drawable = ResourcesCompat.getDrawable(
                resources,
                R.drawable.invite_banner, null
            )

            runOffMainThread {
                shareImageInBackground(drawable, pkg)
            }


        } catch (e: ActivityNotFoundException) {
            val toast = Toast(this@HomeActivity)
            // 0 equals Toast.LENGTH_SHORT.
            toast.setDuration(0)
            val layout = LayoutInflater.from(this@HomeActivity)
                .inflate(R.layout.custom_toast, null)
            (layout.findViewById<View?>(R.id.toast_text) as TextView).setText("Whatsapp has not been installed")
            toast.setView(layout)
            toast.show()
        }
    }

    /**
     * Loads the native ad in two steps. A cached ad from NativeAdCache is shown at once when
     * present and the user is not premium. loadAd then requests a fresh ad, and showNativeAd puts
     * it into the same container. Both steps fill the one inflated adView, so the fresh ad
     * overwrites the cached one. findViewById needs setContentView to have run first.
     */
    private fun refreshAd() {
        val inflater = layoutInflater
        val adView: NativeAdView = inflater.inflate(
            R.layout.native_ad_view, null
        ) as NativeAdView
        val nativeAd = NativeAdCache.getInstance().getNativeAd()
        val nativeAdView =
            findViewById<ViewGroup>(R.id.native_ad_container)

        if (nativeAd != null && !AppUtils.isPremiumUser()) {
            NativeAdHelper.populateFullNativeAd(nativeAd, adView)
            // The container is cleared before addView so it holds exactly one ad view. Clearing
            // also detaches adView if an earlier step already added it, which lets addView accept
            // it again.
            nativeAdView?.removeAllViews()
            nativeAdView?.addView(adView)
            nativeAdView?.visibility = View.VISIBLE
        }
        lifecycleScope.loadAd(
            this,
            AdConfig.instance.getNativeAdId()
        ) {
            showNativeAd(adView, nativeAdView, it)
        }
    }

    private fun showNativeAd(
        adView: NativeAdView,
        nativeAdView: ViewGroup?,
        it: NativeAd
    ) {
        // Runs as the loadAd callback and fills the same adView that refreshAd may already have
        // shown.
        NativeAdHelper.populateFullNativeAd(it, adView)
        nativeAdView?.removeAllViews()
        nativeAdView?.addView(adView)
        nativeAdView?.visibility = View.VISIBLE
    }

    /**
     * Returns early if the activity is inactive. It clears three stored ad states and preloads
     * interstitials, then finishes every activity in the task before starting the main-screen
     * action. The clearing comes first, so the new task starts without those stored ads. Note that
     * "hide_onboarding" is passed as the String "true", not a Boolean.
     */
    private fun restartApp(activity: AppCompatActivity) {
        if (!ThemeUtils.isActivityActive(activity)) return
        NativeAdManager.factory.getInstance()
            .setNativeAd(null)
        InterstitialAdPreloadedSnippets.preloadAds()
        AppSession.sessionHelper.getInstance()
            .setAdState(null)
        NativeAdStoreAccess.nativeAdStore
            .setNativeAd(null)
        finishAffinity()
        // An implicit action, resolved by whatever activity declares it in an intent filter.
        val in2 = Intent("ZX_ACTION_FILE_MANAGER_MAIN_SCREEN")
        in2.flags =
            Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_CLEAR_TASK
        in2.putExtra("hide_onboarding", "true")
        startActivity(in2)
    }

    //SHOW GAMES
    fun setGameData() {
        // Both games are read on the main thread. section1 is made visible only when the user is
        // not premium and both games are non-null. It is never hidden here, so otherwise it keeps
        // its visibility from the layout.
        shareOnGame = RemoteConfigUtils.getZenlalinQuizGameUrlData(this)
        secondGame = RemoteConfigUtils.getZenlalinGameUrlData(this)

        lifecycleScope.launch {
            if (withContext(Dispatchers.IO) { !AppUtils.isPremiumUser() } && shareOnGame != null && secondGame != null) {
                binding.section1.visibility = View.VISIBLE
            }
        }

        // The game listeners are attached whether or not section1 is visible.
        binding.icon9.setOnClickListener {
            onShareOnGameClick()
        }

        binding.row6.setOnClickListener {
            onSecondGameClick()
        }
    }

    /**
     * Handles results by request code. With RESULT_OK, 10000 or 20000 restarts the app through
     * restartApp. With RESULT_OK, 500 and 600 open the receive screen directly, without the
     * isDisabled and AdShowGate step used in onReceiveClick.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        if (requestCode == 100) {
            // For request 100, any result other than RESULT_OK finishes this activity.
            if (resultCode != RESULT_OK) {
                finish()
            }
        } else if (requestCode == 10000 && resultCode == RESULT_OK ||
            requestCode == 20000 && resultCode == RESULT_OK
        ) {
            restartApp(this)
        } else if (requestCode == 500) {
            if (resultCode == RESULT_OK) {
                openReceiveScreen()
            }
        } else if (requestCode == 600) {
            if (resultCode == RESULT_OK) {
                openReceiveScreen()
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // When opened from a notification, back opens the splash action with FROM_NOTIFICATION
        // true and finishes this activity. It shows no interstitial.
        if (fromNotification) {
            val intent2 = Intent("ZX_ACTION_FILE_MANAGER_SPLASH_SCREEN")
            intent2.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
            intent2.putExtra("FROM_NOTIFICATION", true)
            startActivity(intent2)
            finish()
            return
        }
        if (!this.fromShortcut) {
            // The default back runs only when showInterstitialAd invokes its callback.
            // super@HomeActivity is needed inside the lambda to reach the superclass method.
            showInterstitialAd {
                 super@HomeActivity.onBackPressed()
            }
        } else {
            super.onBackPressed()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(binding.root)

        // Must follow setContentView, because refreshAd looks up native_ad_container in the view
        // tree.
        refreshAd()
        if (AppUtils.isPremiumUser())
            binding.premiumiconShareon.hide()

        fromNotification = intent.getBooleanExtra(
            "FROM_NOTIFICATION", false
        ) //! FOR: notification
        fromShortcut = intent.getBooleanExtra(
            "isFromShortcut", false
        ) //! FOR: shortcut

        // In the notification case, isDisabled and the ad id are read on IO, and the interstitial
        // is loaded only when isDisabled returns false. The analytics event is logged in either
        // case.
        if (fromNotification) {
            //NOTIFICATION CASE
            lifecycleScope.launch {
                if (!withContext(Dispatchers.IO) { RemoteConfigUtils.isDisabled(this@HomeActivity) }) {
                    val adIdForNotification = withContext(Dispatchers.IO) {
                        RemoteConfigUtils.getNotificationAdId(this@HomeActivity)
                    }
                    loadInterstitialAd(
                        this@HomeActivity,
                        adIdForNotification, null
                    )
                }

                AnalyticsHelper.logEvent(
                    this@HomeActivity, "Notification_opened", "type",
                    "shareon"
                )
            }
        } else {
            lifecycleScope.launch {
                // The callback loads a new interstitial only when showInterstitial is true and
                // neither the session interstitial nor the backfill ad is loaded. In every other
                // case, including showInterstitial false, it calls showInterstitialAd.
                ResultCallbackRegistry.registerResultCallback { showInterstitial ->
                    if (!AppSession.sessionHelper.isInterstitialLoaded() && showInterstitial &&
                        !InterstitialPreloadBackFill.isBackFillAdLoaded()
                    ) {
                        loadInterstitialAd(
                            this@HomeActivity,
                            AdConfig.instance.getInterstitialAdId(), null
                        )
                    } else {
                        showInterstitialAd { }
                    }
                }
            }
        }

        prefs =
            getSharedPreferences(AppPreferences.musicVrLastValueKey, MODE_PRIVATE)

        // Runs after binding is in place. setGameData then attaches the game listeners and reads
        // remote config.
        setClickListeners()
        setGameData()
        // The 5 is passed through unchanged to loadBannerAd.
        loadBannerAd(AdConfig.instance.getBannerAdId(), 5)
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so the badge and review row reflect changes made on other screens.
        lifecycleScope.launch {
            try {
                // Rate row visibility follows the in-app review flag
                if (!withContext(Dispatchers.IO) {
                        DeviceUtils.getBooleanPreference(
                            this@HomeActivity,
                            "IN_APP_REVIEW_SHOWN", false
                        )
                    }) {
                    // Hidden when "IN_APP_REVIEW_SHOWN" is false or unset. Nothing here makes the
                    // row visible again.
                    binding.row8.visibility = View.GONE
                }

                // Show the stored count on label4
                val lastVrValue =
                    getSharedPreferences(getString(R.string.file_count_prefs), MODE_PRIVATE).getInt(
                        "NEW_FILE", 0
                    )
                // label4 is set only for positive counts. For example, a value of 3 shows "3",
                // while 0 leaves the label as it already was.
                if (lastVrValue > 0) {
                    binding.label4.visibility = View.VISIBLE
                    binding.label4.text = lastVrValue.toString()
                }
            } catch (e: Throwable) {
            }
        }
    }

    /**
     * Shared by onReceiveClick and by results 500 and 600. The "fromHome" extra is what separates
     * this start of MainActivity from the send path.
     */
    fun openReceiveScreen() {
        AnalyticsLogger.logEvent(this, "button_receive", "button_receive")
        val intent = Intent(this@HomeActivity, MainActivity::class.java)
        intent.putExtra("fromHome", true)
        startActivity(intent)
    }

    /**
     * Without location permission it launches PermissionActivity through permissionLauncher, and
     * handleConnectResult checks again before opening WebShare. With the permission it logs the
     * same event and opens WebShare directly.
     */
    fun openConnectScreen() {
        ensureLocationPermission()
        if (!locationGranted) {
            val intent = Intent(this@HomeActivity, PermissionActivity::class.java)
            intent.putExtra("permission", "LOCATION")
            permissionLauncher.launch(intent)
        } else {
            AnalyticsLogger.logEvent(
                this@HomeActivity,
                "connect_to_computer",
                "connect_to_computer"
            )
            val intent = Intent(this@HomeActivity, WebShare::class.java)
            startActivity(intent)
        }
    }

}
