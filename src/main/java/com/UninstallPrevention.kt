/*
 * Shows a screen that reports whether the app's device-admin component is active and lets the user
 * switch it. onCreate applies the theme, inflates the layout lazily, reads the admin state and
 * wires two clicks: the frame goes back and the text toggles admin. Tapping while admin is active
 * opens a confirmation dialog that removes it. Tapping while inactive launches the system
 * add-admin screen, and its result returns through onActivityResult, which updates the status
 * text.
 */
package com

import android.app.AlertDialog
import android.app.admin.DevicePolicyManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.res.ResourcesCompat
import app.ui.FileHelper
import app.ui.binding2.RelativeMediaBinding
import com.beldarex.hiderx.R
import com.example.resources.ThemeUtils
import com.simplemobiletools.filemanager.pro.Controller

class UninstallPrevention : AppCompatActivity() {

 /**
  * This request code links the add-admin activity result back to onActivityResult.
  */
 private   val adminRequestCode = 1
 /**
  * Set in onCreate and read by the click handlers and by removal, so those must not run before
  * onCreate.
  */
 private   lateinit var devicePolicyManager: DevicePolicyManager
    /**
     * Inflated on first use in onCreate, which happens after the theme has been applied.
     */
    private val binding by lazy {
        inflateBinding(this)
    }

    companion object {
        private fun inflateBinding(prevention: UninstallPrevention): RelativeMediaBinding {
            return RelativeMediaBinding.inflate(prevention.layoutInflater)
        }

        private fun onBackClicked(prevention: UninstallPrevention, view: View) {
            prevention.onBackPressed()
        }

        // Offers to remove device admin when active, otherwise asks the user to enable it.
        private fun onDeviceAdminClick(
            prevention: UninstallPrevention,
            adminComponent: ComponentName,
            view: View
        ) {
            // The admin state is read again at click time, since it may have changed after
            // onCreate.
            if (prevention.devicePolicyManager.isAdminActive(adminComponent)) {
                prevention.showAdminDialog {
                    removeAdminAndUpdate(prevention, adminComponent)
                }
            } else {
                val intent = Intent(DevicePolicyManager.ACTION_ADD_DEVICE_ADMIN).apply {
                    putExtra(DevicePolicyManager.EXTRA_DEVICE_ADMIN, adminComponent)
                    putExtra(DevicePolicyManager.EXTRA_ADD_EXPLANATION, "You should enable tha app!")
                }
                // The outcome is not known here. The status text changes only in onActivityResult.
                prevention.startActivityForResult(intent, prevention.adminRequestCode)
            }
        }

        private fun removeAdminAndUpdate(
            prevention: UninstallPrevention,
            adminComponent: ComponentName
        ) {
            prevention.devicePolicyManager.removeActiveAdmin(adminComponent)
            // The text is updated right after removal, because no result callback follows.
            prevention.binding.firstText.text = prevention.getString(shareit.sharekar.midrop.easyshare.copydata.R.string.protection_disabled)
        }

        private fun onConfirmClick(callback: (() -> Unit)?, dialog: AlertDialog, view: View) {
            // The callback may be null, and the dialog closes in either case.
            callback?.invoke()
            dialog.dismiss()
        }

        private fun onDismissClick(dialog: AlertDialog, view: View) {
            dialog.dismiss()
        }
    }

    fun showAdminDialog(callback: () -> Unit) {
        val dialogBuilder = AlertDialog.Builder(this)
        val inflater = layoutInflater
        // With a null root the layout is inflated unattached and then handed to the dialog as its
        // view.
        val dialogView = inflater?.inflate(R.layout.dialog_remove_admin, null)
        dialogBuilder.setView(dialogView)
        val dialog = dialogBuilder.create()
        dialog.window?.setBackgroundDrawable(
            resources?.let {
                ResourcesCompat.getDrawable(
                    it,
                    R.drawable.dialog_background,
                    null
                )
            }
        )
        dialogView?.findViewById<Button>(R.id.confirm_button)?.setOnClickListener {
            onConfirmClick(callback, dialog, it)
        }
        dialogView?.findViewById<TextView>(R.id.cancel_button)?.setOnClickListener {
            onDismissClick(dialog, it)
        }
        dialog.show()
    }

    override fun attachBaseContext(newBase: Context) {
        // The base context is wrapped before super receives it, so every resource lookup in this
        // activity goes through the wrapped context.
        val context = ThemeUtils.wrapContextWithLocale(newBase)
        super.attachBaseContext(context)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results for other request codes go to the superclass.
        if (requestCode == adminRequestCode) {
            if (resultCode == RESULT_OK) {
                binding.firstText.text = getString(R.string.protection_enabled)
            } else {
                // Any result other than RESULT_OK, including the user backing out, only shows a
                // toast and leaves the text unchanged.
                Toast.makeText(this, "Failed", Toast.LENGTH_SHORT).show()
            }
        } else {
            super.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is applied before super.onCreate and before any view is inflated.
        FileHelper.applyTheme(this)
        super.onCreate(savedInstanceState)
        val binding = binding
        setContentView(binding.root)

        devicePolicyManager = getSystemService(DEVICE_POLICY_SERVICE) as DevicePolicyManager
        // Controller is the device-admin component whose state this screen shows and changes.
        val adminComponent = ComponentName(this, Controller::class.java)

        if (devicePolicyManager.isAdminActive(adminComponent)) {
            binding.firstText.text = getString(R.string.protection_enabled)
        } else {
            binding.firstText.text = getString(shareit.sharekar.midrop.easyshare.copydata.R.string.protection_disabled)
        }

        binding.firstFrame.setOnClickListener {
            onBackClicked(this, it)
        }

        binding.firstText.setOnClickListener {
            onDeviceAdminClick(this, adminComponent, it)
        }
    }
}
