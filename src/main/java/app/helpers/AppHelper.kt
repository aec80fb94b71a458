/*
 * Static helpers for activities and Java callers: environment checks, a locale switch driven by a
 * saved preference, and intents and dialogs started on an activity. The only mutable state is the
 * feature switch and the timestamp, shared process-wide through the object. The activity-bound
 * helpers return without effect once the activity is finishing or destroyed. A failure to start an
 * intent is swallowed, so a missing handler app is a silent no-op.
 */
package app.helpers

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Environment
import android.provider.Settings
import androidx.appcompat.app.AlertDialog
import androidx.core.content.ContextCompat
import com.zenlalin.core_pulgin.core.utils.AppUtils
import java.util.Locale

object AppHelper {
    private const val PREFS_NAME = "com.example.new_file_manager"
    private const val LANGUAGE_KEY = "APP_LANGAUGE"

    const val feedbackEmail = "feedback@support.example"
    const val playerFeedbackSubject = "Video player feedback"
    const val networkFeedbackSubject = "Network stream feedback"

    @JvmStatic
    var timestamp: Long = 0L

    /**
     * Volatile so that a value set on one thread is seen by readers on other threads without
     * locking.
     */
    @Volatile
    private var featureDisabled = false

    @JvmStatic
    fun isActivityAlive(activity: Activity?): Boolean =
        activity != null && !activity.isFinishing && !activity.isDestroyed

    @JvmStatic
    fun isNetworkConnected(context: Context?): Boolean {
        if (context == null) return false
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
            ?: return false
        return try {
            // With no active network the capabilities come back null, which reads as offline. Only
            // the INTERNET capability is checked, not whether the network was validated.
            val capabilities = manager.getNetworkCapabilities(manager.activeNetwork) ?: return false
            capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        } catch (_: SecurityException) {
            false
        }
    }

    /**
     * The context is not read; the answer comes from AppUtils.isPremiumUser alone.
     */
    @JvmStatic
    fun isAppFlagSet(context: Context?): Boolean = AppUtils.isPremiumUser

    @JvmStatic
    fun isFeatureDisabled(): Boolean = featureDisabled

    @JvmStatic
    fun setFeatureDisabled(disabled: Boolean) {
        featureDisabled = disabled
    }

    @JvmStatic
    fun getPrefString(context: Context?, key: String?): String? {
        if (context == null || key == null) return null
        return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).getString(key, null)
    }

    @JvmStatic
    fun applyAppLocale(context: Context?) {
        if (context == null) return
        val language = getPrefString(context, LANGUAGE_KEY)
        if (language.isNullOrBlank()) return
        // "pt-BR" or "pt_br" gives Locale("pt", "BR"), and "en" gives Locale("en"). Any parts
        // after the second are ignored.
        val parts = language.replace('-', '_').split('_')
        val locale = if (parts.size > 1) Locale(parts[0], parts[1].uppercase(Locale.ROOT)) else Locale(parts[0])
        // Changes both the process default and this context's resources, so strings loaded
        // afterwards use the saved language. Views already inflated keep their text.
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = Configuration(resources.configuration)
        configuration.setLocale(locale)
        @Suppress("DEPRECATION")
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    @JvmStatic
    fun isPackageInstalled(context: Context?, packageName: String): Boolean {
        if (context == null) return false
        return try {
            context.packageManager.getPackageInfo(packageName, 0)
            true
        } catch (_: PackageManager.NameNotFoundException) {
            false
        }
    }

    @JvmStatic
    fun isNightMode(context: Context?): Boolean {
        if (context == null) return false
        val mode = context.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
        return mode == Configuration.UI_MODE_NIGHT_YES
    }

    /**
     * Gives the same answer as isNightMode.
     */
    @JvmStatic
    fun isSupportedTheme(context: Context?): Boolean = isNightMode(context)

    @JvmStatic
    fun hasStoragePermission(context: Context?): Boolean {
        if (context == null) return false
        // From API 30, all-files access or the media read permission counts. That permission is
        // READ_MEDIA_VIDEO from API 33 and READ_EXTERNAL_STORAGE before it. Below API 30, only
        // READ_EXTERNAL_STORAGE counts.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            Environment.isExternalStorageManager() ||
                ContextCompat.checkSelfPermission(context, if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) Manifest.permission.READ_MEDIA_VIDEO else Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        } else {
            ContextCompat.checkSelfPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
        }
    }

    @JvmStatic
    fun getDeviceInfo(): String =
        "Device: ${Build.MANUFACTURER} ${Build.MODEL}\nAndroid: ${Build.VERSION.RELEASE} (API ${Build.VERSION.SDK_INT})"

    @JvmStatic
    fun sendFeedbackEmail(activity: Activity?, subject: String?, email: String, body: String?) {
        if (!isActivityAlive(activity)) return
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            // A mailto: data Uri with ACTION_SENDTO offers only mail apps. The address, subject
            // and body travel as extras, and the chooser title falls back to the address when
            // there is no subject.
            data = Uri.parse("mailto:")
            putExtra(Intent.EXTRA_EMAIL, arrayOf(email))
            putExtra(Intent.EXTRA_SUBJECT, subject)
            putExtra(Intent.EXTRA_TEXT, body)
        }
        try {
            activity!!.startActivity(Intent.createChooser(intent, subject ?: email))
        } catch (_: Exception) {
        }
    }

    /**
     * Shows the no-connection message with OK and Cancel buttons. OK dismisses the dialog and then
     * opens the settings screen for settingsAction, while Cancel only dismisses it.
     */
    private fun showSettingsPrompt(activity: Activity?, settingsAction: String) {
        if (!isActivityAlive(activity)) return
        val host = activity!!
        val message = host.getString(com.example.resources.R.string.no_internet_connection)
        AlertDialog.Builder(host)
            .setMessage(message)
            .setPositiveButton(android.R.string.ok) { dialog, _ ->
                dialog.dismiss()
                try {
                    host.startActivity(Intent(settingsAction))
                } catch (_: Exception) {
                }
            }
            .setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
            .show()
    }

    /**
     * Opens the general wireless settings screen.
     */
    @JvmStatic
    fun showWirelessSheet(activity: Activity?) = showSettingsPrompt(activity, Settings.ACTION_WIRELESS_SETTINGS)

    /**
     * Opens the Wi-Fi settings screen.
     */
    @JvmStatic
    fun showConnectionSheet(activity: Activity?) = showSettingsPrompt(activity, Settings.ACTION_WIFI_SETTINGS)
}
