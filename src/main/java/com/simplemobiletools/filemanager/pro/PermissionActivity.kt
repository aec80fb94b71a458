/*
 * Asks for storage access and finishes with RESULT_OK once access is granted. On Android R and
 * newer it opens the all-files-access settings screen through an activity-result launcher and then
 * reads Environment.isExternalStorageManager again. Older versions use the runtime read and write
 * permission dialog. On denial, in either path, it sets deniedOnce and relabels the button to open
 * settings. permissionRequestInProgress blocks repeat taps while a settings screen is open, and it
 * is cleared when that screen returns or when launching it fails.
 */
package com.simplemobiletools.filemanager.pro

import app.ads.AdEventLogger
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.provider.Settings
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.example.resources.AnalyticsEvents
import com.example.resources.EventTracker
import com.example.resources.ThemeUtils
import com.simplemobiletools.filemanager.pro.databinding.ActivityPermissionBinding

class PermissionActivity : AppCompatActivity() {

    private val binding by lazy {
        ActivityPermissionBinding.inflate(layoutInflater)
    }
    /**
     * Set to true after the first denial in either the settings path or the runtime path.
     */
    var deniedOnce = false
    /**
     * Only the settings-screen path sets this, so below R repeated taps are not blocked.
     */
    private var permissionRequestInProgress = false
    /**
     * Wraps the base context with a locale before it is attached, so resources load in that
     * locale.
     */
    public override fun attachBaseContext(newBase: Context) {
        super.attachBaseContext(ThemeUtils.wrapContextWithLocale(newBase))
    }

    /**
     * Registered when the field is initialised, since the Activity Result API requires
     * registration before the activity starts. The result code is ignored and the storage-manager
     * state is read again instead.
     */
    private var permissionAccessLauncher: ActivityResultLauncher<Intent> = registerForActivityResult(
        ActivityResultContracts.StartActivityForResult()
    ) { result: ActivityResult ->
        permissionRequestInProgress = false
        // Below R this callback only clears the in-progress flag.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            if (Environment.isExternalStorageManager()) {
                AdEventLogger.logEvent(applicationContext, "on_permission_event", mapOf("action" to "grant"))
                setResult(RESULT_OK)
                finish()
            } else {
                EventTracker.getInstance(this).logEvent("on_permission_event", mapOf("action" to "denied"))
                deniedOnce = true
                binding.allowTag.text = getString(R.string.open_settings)
            }
        }
    }
    /**
     * Request code used to match the reply in onRequestPermissionsResult.
     */
    private val STORAGE_PERMISSION = 23
    val permissions = arrayOf(
        Manifest.permission.READ_EXTERNAL_STORAGE,
        Manifest.permission.WRITE_EXTERNAL_STORAGE
    )

    override fun onBackPressed() {
        EventTracker.getInstance(this).logEvent("on_permission_event", mapOf("action" to "back_press"))
        super.onBackPressed()
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(binding.root)

        // Failures in logging or setting the image are swallowed so the button still works.
        try {
            AnalyticsEvents.logAppOpen(this, "permission")
            EventTracker.getInstance(this).logEvent("on_permission", mapOf<String, String>())
            binding.permissionBigimage.setImageResource(R.drawable.allow_permission_ic)
        } catch (e: Throwable) {
        }

        binding.allowTag.setOnClickListener {
            // Ignore taps while a permission request is still open
            if (permissionRequestInProgress) return@setOnClickListener
            AdEventLogger.logEvent(applicationContext, "on_permission_event", mapOf("action" to "click_open"))
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                try {
                    // If access is already granted, the tap launches nothing and the screen stays
                    // open.
                    if (!Environment.isExternalStorageManager()) {
                        val intent =
                            Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION)
                        intent.addCategory("android.intent.category.DEFAULT")
                        // The package URI opens the settings page for this app only.
                        intent.data =
                            Uri.parse(String.format("package:%s", packageName))
                        permissionRequestInProgress = true
                        permissionAccessLauncher.launch(intent)
                    }
                } catch (e: Exception) {
                    try {
                        val intent = Intent()
                        // Fallback when the per-app screen cannot be launched: the general
                        // all-files-access list, with no package data.
                        intent.setAction(Settings.ACTION_MANAGE_ALL_FILES_ACCESS_PERMISSION)
                        permissionRequestInProgress = true
                        permissionAccessLauncher.launch(intent)
                    } catch (e1: Exception) {
                        // when crashes
                        permissionRequestInProgress = false
                    }
                }
            } else {
                ActivityCompat.requestPermissions(this, permissions, STORAGE_PERMISSION)
            }

        }

    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == STORAGE_PERMISSION) {
            // Reads the actual permission state rather than grantResults, and both permissions
            // must be granted for the screen to finish.
            if (ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.READ_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED
                && ContextCompat.checkSelfPermission(applicationContext, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
                AdEventLogger.logEvent(applicationContext, "on_permission_event", mapOf("action" to "grant"))
                setResult(RESULT_OK)
                finish()
            } else {
                EventTracker.getInstance(this).logEvent("on_permission_event", mapOf("action" to "denied"))
                deniedOnce = true
                binding.allowTag.text = getString(R.string.open_settings)
            }
        }
    }
}
