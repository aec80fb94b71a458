/*
 * Keeps one lazily opened private SharedPreferences instance behind typed save and get helpers,
 * and uses it to find and remember storage locations. getStoragePaths collects candidate roots
 * from environment variables and the app's external files dirs. findSdCardPath narrows them to one
 * SD card path stored under "sd_card_path", and checkOTGPath stores a USB mass-storage root under
 * "otg_real_path" once one differs from the stored internal and SD paths. The other helpers fill
 * native ad views, build share and email intents, report device and heap figures, show a close
 * dialog, and move work off the main thread through runAsync.
 */
package com.beldarex.hiderx

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.hardware.usb.UsbConstants
import android.hardware.usb.UsbManager
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.view.LayoutInflater
import android.view.View
import android.view.Window
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.core.content.res.ResourcesCompat
import com.google.android.libraries.ads.mobile.sdk.common.AdChoicesView
import com.google.android.libraries.ads.mobile.sdk.nativead.MediaView
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAd
import com.google.android.libraries.ads.mobile.sdk.nativead.NativeAdView
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import logging.AppLogger
import util.ThreadHelper
import java.io.File
import java.util.Locale
import java.util.regex.Pattern

/**
 * As a singleton object, the cached preferences field is shared by every caller in the process,
 * whatever Context each one passes.
 */
object HiderUtils {

    /**
     * Stays null until initPreferences runs; every accessor calls initPreferences first, so the
     * return values after each run block apply only while this is still null.
     */
    private var preferences: SharedPreferences? = null


    /**
     * Opens the file only on the first call; later calls with any other Context reuse the same
     * instance.
     */
    fun initPreferences(ctx: Context) {
        if(preferences == null){
            preferences = ctx.getSharedPreferences("com.beldarex.hiderx", Context.MODE_PRIVATE)
        }
    }
    /**
     * apply() updates the in-memory map at once and writes to disk asynchronously, so a getString
     * right after this in the same process already sees the new value.
     */
    fun saveString(ctx: Context, key: String?, value: String?) {
        initPreferences(ctx)
        preferences?.run {
            edit().putString(key, value).apply()
        }
    }

    /**
     * A present key returns its stored string and a missing key returns default; null comes back
     * only when no preferences instance exists and default is not used.
     */
    fun getStringOrDefault(ctx: Context, key: String?, default: String?): String? {
        initPreferences(ctx)
        preferences?.run {
            return if(contains(key)) {
                getString(key, "")
            } else {
                default
            }
        }
        return null
    }

    /**
     * Absent keys yield null. refreshSdCardPathAsync relies on that null to tell a never-saved
     * path from a saved empty one.
     */
    fun getString(ctx: Context, key: String?): String? {
        initPreferences(ctx)
        preferences?.run {
            return if(contains(key)) {
                getString(key, "")
            } else {
                null
            }
        }
        return  null
    }

    fun saveBoolean(ctx: Context, key: String?, value: Boolean) {
        initPreferences(ctx)
        preferences?.run {
            edit().putBoolean(key, value).apply()
        }
    }

    /**
     * An unset key and a stored false both return false, so callers cannot tell them apart.
     */
    fun getBoolean(ctx: Context, key: String?): Boolean {
        initPreferences(ctx)
        preferences?.run {
            return if(contains(key)) {
                getBoolean(key, false)
            } else {
                false
            }
        }
        return false
    }
    fun saveLong(ctx: Context, key: String?, value: Long) {
        initPreferences(ctx)
        preferences?.run {
            edit().putLong(key, value).apply()
        }
    }

    /**
     * As with getBoolean, an unset key and a stored 0 both return 0; getInt below follows the same
     * rule.
     */
    fun getLong(ctx: Context, key: String?): Long {
        initPreferences(ctx)
        preferences?.run {
            return if(contains(key)) {
                getLong(key, 0)
            } else {
                0
            }
        }
        return 0
    }

    fun saveInt(ctx: Context, key: String?, value: Int) {
        initPreferences(ctx)
        preferences?.run {
            edit().putInt(key, value).apply()
        }
    }
    fun getInt(ctx: Context, key: String?): Int {
        initPreferences(ctx)
        preferences?.run {
            return if(contains(key)) {
                getInt(key, 0)
            } else {
                0
            }
        }
        return 0
    }

    /**
     * ACTION_SENDTO with a bare mailto URI limits the chooser to email apps. The recipient goes in
     * EXTRA_EMAIL as a one-element array because that extra takes a String array.
     */
    fun sendEmail(
        context: Context, subject: String?, email: String, text: String?
    ) {
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        emailIntent.data = Uri.Builder().scheme("mailto").build()
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        emailIntent.putExtra(Intent.EXTRA_TEXT, text)
        context.startActivity(Intent.createChooser(emailIntent, "Send email..."))
    }

    /**
     * trimIndent removes the shared leading indentation, so each line starts with its label.
     * Memory values come from getMemoryInfo indexes 1 (total), 0 (free) and 2 (used), as raw byte
     * counts from Runtime.
     */
    fun getDeviceInfo(): String {
        val Modal: String = Build.MODEL
        val Device: String = Build.DEVICE
        val Display: String = Build.DISPLAY
        val OS: String? = System.getProperty("os.version")
        val Level: String = Build.VERSION.SDK
        val product: String = Build.PRODUCT
        val expandInfoUSBC = """
             Modal:-$Modal
             Device:-$Device
             Display:-$Display
             OS:-$OS
             API Level:-$Level
             product:-$product
             Total memory:-${getMemoryInfo()[1]}
             Free memory:-${getMemoryInfo()[0]}
             Used memory:-${getMemoryInfo()[2]}
             """.trimIndent()

        return expandInfoUSBC
    }

    /**
     * Returns [free, total, used] for the JVM heap in bytes. For example, free 20 000 000 and
     * total 50 000 000 give used 30 000 000. On an exception the result is [0, 0, -1], so a
     * negative used value marks a failed read.
     */
    fun getMemoryInfo(): LongArray {
        val runtime = Runtime.getRuntime()
        val usedMemInMB: Long
        val totalMemInMB: Long
        val freeMemInMB: Long

        try {
            freeMemInMB = runtime.freeMemory()
            totalMemInMB = runtime.totalMemory()
            usedMemInMB = totalMemInMB - freeMemInMB
        } catch (e: Exception) {
            e.printStackTrace()
            return longArrayOf(0, 0, -1)
        }

        return longArrayOf(freeMemInMB, totalMemInMB, usedMemInMB)
    }

    /**
     * Binds the asset views by id on adView, fills the headline and call-to-action text, and
     * registers the ad last. With a null ad, the headline text is set to null, the call-to-action
     * is hidden and nothing is registered.
     */
    fun populateAdView(nativeAd: NativeAd?, adView: NativeAdView) {
        val mediaView = adView.findViewById<MediaView>(R.id.ad_media)
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        val adChoicesView = adView.findViewById<AdChoicesView?>(R.id.ad_choices)
        if (adChoicesView != null) {
            adView.adChoicesView = adChoicesView
        }
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        (adView.headlineView as? TextView)?.text = nativeAd?.headline

        if (nativeAd?.callToAction == null) {
            // INVISIBLE keeps the button's space in the layout, so the surrounding views stay in
            // place when an ad has no call-to-action.
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            adView.callToActionView?.visibility = View.VISIBLE
            (adView.callToActionView as? Button)?.text = nativeAd.callToAction
        }

        if(nativeAd != null) {
            adView.registerNativeAd(nativeAd, mediaView)
        }
    }

    /**
     * Each path becomes a content URI through the FileProvider authority read from resources.
     * getUriForFile throws IllegalArgumentException for a file outside the provider's configured
     * roots, which ends the whole share.
     */
    fun shareMultipleFiles(fragment: Fragment, paths: List<String>) {
        val context = fragment.context ?: return
        val authority = context.getString(com.example.resources.R.string.file_provider_authority)
        val uris = ArrayList<Uri>()
        for (path in paths) {
            uris.add(FileProvider.getUriForFile(context, authority, File(path)))
        }
        // An empty paths list returns here, before any intent is built.
        if (uris.isEmpty()) return
        val intent = Intent(Intent.ACTION_SEND_MULTIPLE).apply {
            type = "*/*"
            putParcelableArrayListExtra(Intent.EXTRA_STREAM, uris)
            // The read grant lets the receiving app open the content URIs without storage
            // permission of its own.
            addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
        }
        fragment.startActivity(Intent.createChooser(intent, null))
    }

    /**
     * Delegates unchanged to populateAdView.
     */
    fun populateNativeAdView(nativeAd: NativeAd?, adView: NativeAdView) = populateAdView(nativeAd, adView)

    /**
     * Does the same binding as populateAdView, but sets the call-to-action text on any TextView (a
     * Button included) and also fills the icon. A missing icon uses GONE, so its space collapses,
     * unlike the INVISIBLE call-to-action.
     */
    fun populateAdViewWithIcon(nativeAd: NativeAd?, adView: NativeAdView) {
        val mediaView = adView.findViewById<MediaView>(R.id.ad_media)
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        val adChoicesView = adView.findViewById<AdChoicesView?>(R.id.ad_choices)
        if (adChoicesView != null) {
            adView.adChoicesView = adChoicesView
        }
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        (adView.headlineView as? TextView)?.text = nativeAd?.headline

        if (nativeAd?.callToAction == null) {
            adView.callToActionView?.visibility = View.INVISIBLE
        } else {
            adView.callToActionView?.visibility = View.VISIBLE
            (adView.callToActionView as? TextView)?.text = nativeAd.callToAction
        }

        if (nativeAd?.icon == null) {
            adView.iconView?.visibility = View.GONE
        } else {
            (adView.iconView as? ImageView)?.setImageDrawable(nativeAd.icon?.drawable)
            adView.iconView?.visibility = View.VISIBLE
        }

        if(nativeAd != null) {
            adView.registerNativeAd(nativeAd, mediaView)
        }
    }

    /**
     * Returns "" if the package lookup throws, after logging and recording the exception. It can
     * also return null, because PackageInfo.versionName is nullable.
     */
    fun getAppVersion(context: Context): String? {
        var versionName: String? = ""
        try {
            versionName = context.packageManager.getPackageInfo(context.packageName, 0).versionName
        } catch (e: PackageManager.NameNotFoundException) {
            AppLogger.getInstance().log(e.toString())
            AppLogger.getInstance().recordException(e)
        }
        return versionName
    }

    fun dismissDialog(alertDialog: AlertDialog?, view : View){
        alertDialog?.dismiss()
    }

    fun showCloseDialog(context: Context) {

        // The layout is inflated with a null parent, so layout params on its root element are not
        // applied. The close button listener captures the dialog created below and dismisses it.
        val view = LayoutInflater.from(context).inflate(R.layout.dialog_close, null)

        val builder = AlertDialog.Builder(context)
        builder.setView(view)

        val alertDialog = builder.create()
        view.findViewById<View>(R.id.close_button)?.setOnClickListener {viw->
            dismissDialog(alertDialog, viw)
        }

        builder.setCancelable(true)

        // The background drawable is set on the dialog window before show(), so the dialog first
        // appears with it.
        val window: Window? = alertDialog.window
        window?.setBackgroundDrawable(
            ResourcesCompat.getDrawable(context.resources, R.drawable.dialog_background, null)
        )

        alertDialog.show()
    }

    /**
     * Reads the old path, recomputes it with findSdCardPath (which also saves it), and clears
     * "tree_uri" when the stored value changed. The comparison is on stored strings, so an absent
     * key before (null) and a newly saved "" after also count as a change and clear the URI.
     */
    fun refreshSdCardPathAsync(context: Context) {
        runAsync {
            val currPath = getString(context, "sd_card_path")
            val test = findSdCardPath(context)
            saveString(context, "sd_card_path", test)
            val otherPath = getString(context, "sd_card_path")
            // A changed SD card path invalidates the stored tree URI
            if(otherPath != currPath) saveString(context, "tree_uri", "")

        }
    }

    /**
     * Returns the cached instance, which is null until initPreferences or one of the accessors has
     * run.
     */
    fun getPreferences(): SharedPreferences?{
        return preferences
    }

    /**
     * Prefers the fixed primary-user path when it exists. Otherwise it uses the platform external
     * storage directory with any trailing slash removed.
     */
    fun getInternalStoragePath(): String {
        val internalPath = "/storage/emulated/0"

        val internalStorageFile = File(internalPath)
        if (internalStorageFile.exists()) {
            return internalPath
        }
        return Environment.getExternalStorageDirectory().absolutePath.trimEnd('/')
    }

    fun getStoragePaths(context: Context?): Array<String> {
        // A HashSet merges duplicate roots, but its iteration order is unspecified, so the
        // firstOrNull picks in findSdCardPath follow hash order, not discovery order.
        val storagePaths = HashSet<String>()

        val externalStorage = System.getenv("EXTERNAL_STORAGE")
        val secondaryStorage = System.getenv("SECONDARY_STORAGE")

        val emulatedStorageTarget: String? = System.getenv("EMULATED_STORAGE_TARGET")

        if (emulatedStorageTarget.isNullOrEmpty()) {
            if (isExternalStorageSupported()) {
                context?.getExternalFilesDirs(null)?.filterNotNull()?.forEach { path ->
                    val index = path.absolutePath.indexOf("Android/data")
                    if (index >= 0) storagePaths.add(path.absolutePath.substring(0, index))
                }
            } else if (externalStorage.isNullOrEmpty()) {
                storagePaths.addAll(knownSdCardPaths)
            } else {
                storagePaths.add(externalStorage)
            }
        } else {
            // Takes the last segment of the external storage path. For /storage/emulated/10 it
            // gets "10", which parses as a number and adds EMULATED_STORAGE_TARGET/10; a
            // non-numeric segment adds only the target.
            var multiUserId = Pattern.compile("/").split(Environment.getExternalStorageDirectory().absolutePath).last()
            multiUserId = try {

                multiUserId.toInt()
                multiUserId
            } catch (e: NumberFormatException) {
                ""
            }
            if (multiUserId.isEmpty()) {
                storagePaths.add(emulatedStorageTarget)
            } else {
                storagePaths.add(emulatedStorageTarget + File.separator + multiUserId)
            }
        }

        if (!secondaryStorage.isNullOrEmpty()) {
            // SECONDARY_STORAGE holds several roots joined by File.pathSeparator. Trailing empty
            // entries are dropped, but empty entries in the middle remain.
            val connectedPaths = secondaryStorage.split(Regex(File.pathSeparator))
                .dropLastWhile { it.isEmpty() }
            storagePaths.addAll(connectedPaths)
        }

        return storagePaths.map {
            it.trimEnd('/')
        }.toTypedArray()
    }
    /**
     * Fallback mount points; findSdCardPath passes over candidates whose lowercased form appears
     * here when it looks for a non-standard volume.
     */
    val knownSdCardPaths = arrayListOf(
        "/storage/sdcard1",
        "/storage/extsdcard",
        "/storage/sdcard0/external_sdcard",
        "/mnt/extsdcard",
        "/mnt/sdcard/external_sd",
        "/mnt/external_sd",
        "/mnt/media_rw/sdcard1",
        "/removable/microsd",
        "/mnt/emmc",
        "/storage/external_SD",
        "/storage/ext_sd",
        "/storage/removable/sdcard1",
        "/data/sdext",
        "/data/sdext2",
        "/data/sdext3",
        "/data/sdext4",
        "/sdcard1",
        "/sdcard2",
        "/storage/usbdisk0",
        "/storage/usbdisk1",
        "/storage/usbdisk2",
    )

    fun isExternalStorageSupported(): Boolean =
        true

    // True when the path lies under the stored SD card path
    fun isSdCardPath(path: String, context: Context?): Boolean {
        // A null context, an absent key or an empty stored value all make the check false, so no
        // path counts as SD until findSdCardPath has stored one.
        val sdCardPath = if (context != null) {
            getStringOrDefault(context, "sd_card_path", "")
        } else {
            null
        }
        return sdCardPath != null && sdCardPath.length > 0 && path.startsWith(sdCardPath)
    }


    /**
     * Tries, in order: a candidate named like a volume UUID, then any candidate not in
     * knownSdCardPaths, then /storage/sdcard1 if it exists, then the first candidate, then a scan
     * of /storage for UUID-style names. The result is saved under "sd_card_path" on every path
     * except the early /storage/sdcard1 return.
     */
    fun findSdCardPath(context: Context): String {
        var sdCardPath = ""

        val otgRealPath = getStringOrDefault(context, "otg_real_path", "")

        val storagePaths = getStoragePaths(context);

        // Drops the primary storage (the exact internal path, or anything under
        // /storage/emulated/0, ignoring case). When an OTG path is stored, it also drops anything
        // under that path.
        val possibleSdCards = storagePaths
            .filter { path -> path != getInternalStoragePath() && !path.startsWith("/storage/emulated/0", true) }
            .filter { path -> otgRealPath?.isEmpty() == true || !path.startsWith(otgRealPath ?: "") }

        // Matches volume mounts such as /storage/1A2B-3C4D: four letters or digits, a dash, then
        // four more.
        val singleSdCard = possibleSdCards.firstOrNull{ it.matches(Regex("^/storage/[A-Za-z0-9]{4}-[A-Za-z0-9]{4}$"))}
            ?: possibleSdCards.firstOrNull { !knownSdCardPaths.contains(it.lowercase(Locale.getDefault())) }

        if (!singleSdCard.isNullOrEmpty()){
            sdCardPath = singleSdCard
        }

        if (sdCardPath.trimEnd('/').isEmpty()) {
            val file = File("/storage/sdcard1")
            if (file.exists()) {
                return file.absolutePath
            }
            sdCardPath = possibleSdCards.firstOrNull() ?: ""
        }

        if (sdCardPath.isEmpty()) {
            val sdCardPattern = Pattern.compile("^[A-Za-z0-9]{4}-[A-Za-z0-9]{4}$")
            try {
                // Keeps the last matching name in listFiles order, which is unspecified. listFiles
                // returns null when /storage cannot be listed, and the ?. call then skips the
                // loop.
                File("/storage").listFiles()?.forEach { file ->
                    if(sdCardPattern.matcher(file.name).matches()) {
                        sdCardPath = "/storage/${file.name}"
                    }
                }
            } catch (e: Exception) {}
        }

        val trimmedPath = sdCardPath.trimEnd('/')
        saveString(context, "sd_card_path", trimmedPath)
        return trimmedPath
    }


    fun hasPermission(permId: String?, context: Context): Boolean {
        return permId != null && ContextCompat.checkSelfPermission(context, permId) == PackageManager.PERMISSION_GRANTED
    }

    /**
     * Only the first interface of each attached device is checked for the mass-storage class.
     * getInterface(0) throws for a device with no interfaces, and the catch turns that into false.
     */
    fun isOtgConnected(context: Context): Boolean {
        return try {
            (context.getSystemService(Context.USB_SERVICE) as UsbManager).run {
                if (deviceList.isNotEmpty()) {
                    deviceList.values.any { device ->
                        val usbInterface = device.getInterface(0)
                        UsbConstants.USB_CLASS_MASS_STORAGE == usbInterface.interfaceClass
                    }
                } else {
                    false
                }
            }
        } catch (e: Exception) {
            false
        }
    }

    /**
     * Runs on the main dispatcher. It goes on only if otg_real_path is stored as an empty string:
     * an absent key gives null, and null?.length == 0 is false. was_otg_handled is set only once a
     * path is found, so later calls retry until then.
     */
    fun checkOTGPath(context: Context) {
        CoroutineScope(Dispatchers.Main).launch {

            if (
                !getBoolean(context, "was_otg_handled")
                && hasPermission(Manifest.permission.WRITE_EXTERNAL_STORAGE, context)
                && isOtgConnected(context)
            ) {
                val otgRealPath = getString(context, "otg_real_path")
                if (otgRealPath?.length == 0) {
                    val paths = getStoragePaths(context)
                    // Picks the first root that equals neither the stored internal_storage_path
                    // nor sd_card_path. If no other volume is found, nothing is saved.
                    val foundPath = paths.firstOrNull { path ->
                        path.trimEnd('/') != getString(context, "internal_storage_path") &&
                                path.trimEnd('/') != getString(context, "sd_card_path")
                    }

                    if (foundPath != null) {
                        saveBoolean(context, "was_otg_handled", true)
                        saveString(context, "otg_real_path", foundPath.trimEnd('/'))
                    }
                }
            }
        }
    }

    fun runCallback(callback: () -> Unit) {
        callback.invoke()
    }
    // Moves the callback off the main thread, otherwise runs it directly
    fun runAsync(callback: () -> Unit) {
        // From the main thread, the callback runs on a new thread, and the call returns before the
        // callback finishes. From any other thread, it runs inline. The catch covers only
        // kotlin.Error raised in this frame, so an inline Error is swallowed, exceptions
        // propagate, and nothing thrown on the spawned thread is caught here.
        try {
            if (ThreadHelper.isMainThread()) {
                Thread {
                    HiderUtils.runCallback(callback)
                }.start()
            } else {
                callback.invoke()
            }
        } catch (e: kotlin.Error) {
        }
    }

}
