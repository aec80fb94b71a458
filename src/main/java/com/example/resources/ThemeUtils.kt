/*
 * Bundles UI, device and storage helpers around a small amount of shared state. The language field
 * caches the app language: wrapContextWithLocale loads it from preferences on first use, turns it
 * into a Locale and returns a context configured with it. setLanguage overwrites the field, and
 * syncLanguage clears and reloads it. Whenever it is loaded, the value is also pushed to AppUtils,
 * cachedLanguageNote and LocaleActivity. The two saved-status path fields are resolved lazily and
 * resolved again once the cached folder no longer exists.
 */
package com.example.resources

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.Uri
import android.os.Build
import android.os.LocaleList
import android.telephony.TelephonyManager
import android.util.DisplayMetrics
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenlalin.core_pulgin.core.utils.AppUtils
import com.ixrovel.cloudstorage.LocaleActivity
import java.io.File
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import notesapp.cachedLanguageNote

object ThemeUtils {
    /**
     * Returns the singleton itself, so instance.x and ThemeUtils.x reach the same state.
     */
    val instance: ThemeUtils get() = this
    /**
     * Null means not loaded yet; an empty string means loaded but with no language chosen, and
     * wrapContextWithLocale then leaves the locale alone.
     */
    private var language : String? = null
     /**
      * Cached folder paths; an empty or null value, or a folder that no longer exists, makes the
      * matching getter resolve the path again.
      */
     var savedStatusPath: String? = ""
     var savedStatusBusinessPath: String? = ""
    /**
     * A null dialog is ignored.
     */
    fun dismissDialogSafely(dialog: BottomSheetDialog?,it: View)
    {
        dialog?.dismiss()
    }

    fun dismissDialog(bottomSheetDialog: BottomSheetDialog, it: View)
    {
        bottomSheetDialog.dismiss()
    }

    /**
     * True for null, empty, non-numeric or too-large sizes: "600000" gives true, "1000" gives
     * false, and "abc" throws NumberFormatException and gives true.
     */
    fun String?.isSizeTooLarge(): Boolean {
        return try {
            isNullOrEmpty() || (toLong() > 524288)
        } catch (e: Exception) {
            true
        }
    }
    /**
     * Scales by densityDpi over the 160 dpi baseline; at 480 dpi the factor is 3, so 16 dp becomes
     * 48 px.
     */
    fun dpToPx(dp: Float, context: Context): Float {
        val density = context.resources.displayMetrics.densityDpi.toFloat()
        return dp * (density / DisplayMetrics.DENSITY_DEFAULT)
    }

    fun isActivityAlive(activity: Activity?) : Boolean
    {
       return activity != null && !activity.isDestroyed
    }

    /**
     * Uses the Int versionCode field. 1 is returned when the package lookup throws
     * NameNotFoundException.
     */
    fun getVersionCode(context: Context) : Int?
    {
        return try {
            context.packageManager
                .getPackageInfo(context.packageName, 0)
                .versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            1
        }
    }

    fun getLanguage() : String?
    {
        return language
    }

    /**
     * trimIndent removes the trailing blank line, so the first memory figure follows "Total
     * memory:-" directly. getMemoryInfo is called three times, so the three figures come from
     * separate snapshots; Runtime reports them in bytes.
     */
    fun getDeviceInfo(): String {
        val model = Build.MODEL
        val device = Build.DEVICE
        val display = Build.DISPLAY

        val osVersion = System.getProperty("os.version")
        val apiLevel = Build.VERSION.SDK
        val product = Build.PRODUCT

        return """
     Modal:-$model
     Device:-$device
     Display:-$display
     OS:-$osVersion
     API Level:-$apiLevel
     product:-$product
     Total memory:-
     """.trimIndent()+getMemoryInfo()[1]+
                "\nFree memory:-"+ getMemoryInfo()[0]+
                "\nUsed memory:-"+ getMemoryInfo()[2]

    }

    /**
     * Same data as getDeviceInfo, one entry per line, in the same order.
     */
    fun getDeviceInfoList(): ArrayList<String> {
        val model = Build.MODEL
        val device = Build.DEVICE
        val display = Build.DISPLAY

        val osVersion = System.getProperty("os.version")
        val apiLevel = Build.VERSION.SDK
        val product = Build.PRODUCT

        val deviceInfoList = ArrayList<String>().apply {
            add("Model: $model")
            add("Device: $device")
            add("Display: $display")
            add("OS Version: $osVersion")
            add("API Level: $apiLevel")
            add("Product: $product")
            add("Total Memory: ${getMemoryInfo()[1]}")
            add("Free Memory: ${getMemoryInfo()[0]}")
            add("Used Memory: ${getMemoryInfo()[2]}")
        }

        return deviceInfoList
    }

    /**
     * Creates a Trash folder under the app's external files directory if needed. An empty string
     * means external storage is unavailable; the mkdirs result is not checked.
     */
    fun getTrashDirectory(context: Context): String {
        val filesDir = context.getExternalFilesDir(null)?.path ?: ""
        if (filesDir.isNotEmpty()) {
            val dir = File("$filesDir${"/Trash"}")
            if (!dir.exists()) {
                dir.mkdirs()
            }
            return dir.path
        }
        return ""
    }



    /**
     * Returns [free, total, used]. If an exception occurs before the subtraction, used stays -1.
     */
    fun getMemoryInfo(): LongArray {

        var freeSize = 0L
        var totalSize = 0L
        var usedSize = -1L
        try {
            val runtime: Runtime = Runtime.getRuntime()
            freeSize = runtime.freeMemory()
            totalSize = runtime.totalMemory()
            usedSize = totalSize - freeSize
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return longArrayOf(freeSize, totalSize, usedSize);
    }




    /**
     * Prefers the first external media directory and otherwise the external files directory. When
     * neither is available, the previous value is returned unchanged, even a folder that no longer
     * exists.
     */
    fun getSavedStatusBusinessPath(activity: Activity): kotlin.String {
        try {
            if (savedStatusBusinessPath.isNullOrEmpty() || !File(savedStatusBusinessPath).exists()) {
                val externalSource = activity.externalMediaDirs?.getOrNull(0)?.path
                    ?: activity.getExternalFilesDir(null)?.path
                if (externalSource?.isNotEmpty() == true) {
                    val folder = File("$externalSource${"/SavedStatusBusiness"}")
                    if (!folder.exists()) {
                        folder.mkdirs()
                    }
                    savedStatusBusinessPath = folder.path
                }
            }
            return savedStatusBusinessPath ?: ""
        } catch (_: Throwable) {
        }
        return ""
    }

    /**
     * Same resolution as getSavedStatusBusinessPath, applied to the SavedStatus folder.
     */
    fun getSavedStatusPath(activity: Activity): kotlin.String {
        try {
            if (savedStatusPath.isNullOrEmpty() || !File(savedStatusPath).exists()) {
                val externalSource = activity.externalMediaDirs?.getOrNull(0)?.path
                    ?: activity.getExternalFilesDir(null)?.path
                if (externalSource?.isNotEmpty() == true) {
                    val folder = File("$externalSource${"/SavedStatus"}")
                    if (!folder.exists()) {
                        folder.mkdirs()
                    }
                    savedStatusPath = folder.path
                }
            }
            return savedStatusPath ?: ""
        } catch (_: Throwable) {
        }
        return ""
    }

    /**
     * A null context reports a connection. Otherwise this checks that the active network exists
     * and is connected.
     */
    fun isNetworkAvailable(context: Context?): Boolean {
        if (context != null) {
            val cm = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            val activeNetwork = cm.activeNetworkInfo
            return activeNetwork != null && activeNetwork.isConnected
        }
        return true
    }

    fun isEnabled() : Boolean
    {
      return true
    }

    fun Activity?.hideKeyboard()
    {
        // Does nothing for a null or destroyed activity.
        if (this != null && isActivityAlive(this)){
            val imm = this.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
            //Find the currently focused view, so we can grab the correct window token from it.
            var view: View? = this.currentFocus
            //If no view currently has focus, create a new one, just so we can grab a window token from it.
            if (view == null) {
                view = View(this)
            }

            imm.hideSoftInputFromWindow(view.windowToken, 0)
        }

    }

    /**
     * The extension above already compiles to hideKeyboard(Activity) on the JVM, so this member is
     * given another JVM name to avoid a signature clash.
     */
    @JvmName("hideKeyboardOf")
    fun hideKeyboard(activity: Activity?) = activity.hideKeyboard()

    fun getSavedStatusDir(activity: Activity): String = getSavedStatusPath(activity)

    fun getSavedStatusBusinessDir(activity: Activity): String = getSavedStatusBusinessPath(activity)

    fun isActivityActive(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed

    fun isActivityRunning(activity: Activity?): Boolean = isActivityActive(activity)

    /**
     * A non-activity context counts as valid whenever it is non-null. An activity must also be
     * neither finishing nor destroyed.
     */
    fun isValidContext(context: Context?): Boolean =
        context != null && (context !is Activity || isActivityActive(context))

    fun isNetworkConnected(context: Context?): Boolean = isNetworkAvailable(context)

    fun applyLocale(context: Context): Context = wrapContextWithLocale(context)

    /**
     * True when either package is installed, because getPackageInfo throws NameNotFoundException
     * for a missing package.
     */
    fun canInviteViaWhatsApp(context: Context): Boolean =
        listOf("com.whatsapp", "com.whatsapp.w4b").any { pkg ->
            try {
                context.packageManager.getPackageInfo(pkg, 0)
                true
            } catch (_: PackageManager.NameNotFoundException) {
                false
            }
        }

    /**
     * The !! throws for a null context. Returns true on Android 11 (R) and above unless the
     * IS_OLD_USER preference is set.
     */
    fun needsScopedStorageMigration(context: Context?): Boolean {
       val isOldUser =  PrefsStore.getBoolean(context!!, "IS_OLD_USER", false)
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && !isOldUser
    }

    /**
     * Checks the SIM country first and falls back to the configuration locale's country; the
     * comparison ignores case, so "in" matches.
     */
    fun isIndianUser(context: Context): Boolean {
        val tm = context.getSystemService(Context.TELEPHONY_SERVICE) as TelephonyManager
        val simCountry = tm.simCountryIso
        return if (simCountry != null && simCountry.isNotEmpty()) {
            simCountry.equals("IN", ignoreCase = true)
        } else {
            val locale = context.resources.configuration.locale
            locale.country.equals("IN", ignoreCase = true)
        }
    }

    /**
     * The mailto URI carries no address; the recipient goes in EXTRA_EMAIL, and a chooser is
     * shown.
     */
    fun sendEmail(context: Context, subject: String?, email: String, myMessage: String?) {
        val emailIntent = Intent(Intent.ACTION_SENDTO)
        val mailUri = Uri.Builder().scheme("mailto").build()
        emailIntent.data = mailUri
        emailIntent.putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject)
        emailIntent.putExtra(Intent.EXTRA_TEXT, myMessage)
         context.startActivity(Intent.createChooser(emailIntent, "Send email..."))
    }

    fun setLanguage(b: String?) {
        language = b
    }

    fun prepareContext(context: Context) {
    }

    fun wrapContextWithLocale(context: Context): Context {
        val config = Configuration()

        try {
            var language =  language
            if (language == null) {
                // First use: load from preferences, treating a missing value as an empty string,
                // and push the result to the other language holders.
                language = PrefsStore.getString(context, "APP_LANGAUGE") ?: ""
                ThemeUtils.language = language
                AppUtils.setLanguage(language)
                cachedLanguageNote = language
                LocaleActivity.setLanguage(language)
            }

            if (language.isEmpty()) {
                return context.createConfigurationContext(config)
            }

            // Split codes like "en_us" into language and upper-case country
            val langCode: String
            val countryCode: String

            // Only the first two pieces are used: "pt_br" gives Locale("pt", "BR"), while "hi"
            // gives Locale("hi", "").
            if (language.contains("_")) {
                val split = language.split("_")
                langCode = split[0]
                countryCode = split[1].uppercase(Locale.ROOT)
            } else {
                langCode = language
                countryCode = ""
            }

            val locale = Locale(langCode, countryCode)

            // Changes the process-wide default locale as well as the returned configuration.
            Locale.setDefault(locale)

            config.setLocale(locale)
            config.setLayoutDirection(locale)

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                config.setLocales(LocaleList(locale))
            }

        } catch (e: Throwable) {
            // ignore
        }

        // On any failure this still returns a configuration context, possibly with the locale left
        // unset.
        return context.createConfigurationContext(config)
    }

    /**
     * The !! on context throws for null, and the two views looked up by id must exist in the
     * inflated layout or !! throws. Touching outside the sheet or either button dismisses it.
     */
    fun showBottomSheet(context: Context?, id: Int) {
        val bottomSheetDialog: BottomSheetDialog
        val bottomSheetView = LayoutInflater.from(context).inflate(id, null, false)
        bottomSheetDialog = BottomSheetDialog(context!!)

        bottomSheetDialog.setContentView(bottomSheetView)
        bottomSheetDialog.show()

        val imageViewCancel: ImageView = bottomSheetDialog.findViewById(R.id.j)!!
        imageViewCancel.setOnClickListener {
            dismissDialogSafely(bottomSheetDialog, it)
        }

        bottomSheetDialog.setCanceledOnTouchOutside(true)
        val cancelButton = bottomSheetDialog.findViewById<TextView>(R.id.k0)!!
        cancelButton.setOnClickListener {
            dismissDialog(bottomSheetDialog, it)
        }
    }




        /**
         * Clears the cached language at once, then reloads it from preferences in a Main coroutine
         * and pushes it to the other holders. Any wrapContextWithLocale call before that coroutine
         * runs loads the value itself, and the null check then skips the reload.
         */
        fun syncLanguage(context: Context)
        {
            language = null
            CoroutineScope(Dispatchers.Main).launch {
                if(language == null)
                {
                    language = PrefsStore.getString(context, "APP_LANGAUGE")?: ""
                    AppUtils.setLanguage(language)
                    cachedLanguageNote = language
                    LocaleActivity.setLanguage(language)
                }
            }
        }



}
