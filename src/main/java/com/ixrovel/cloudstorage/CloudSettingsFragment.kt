/*
 * Settings screen for the cloud storage activity: it shows an optional bottom banner, two switches
 * loaded from the activity's settingsManager, and a row that opens account management. Tapping the
 * security-lock row branches on the stored lock flag. When the lock is off, a create-PIN dialog
 * opens. When it is on, an options dialog offers two paths: verify the current PIN to turn the
 * lock off, or verify it and then enter a new one. Every PIN dialog inflates the same input layout
 * and relabels it, and every settingsManager call runs in the view lifecycle's coroutine scope,
 * which is cancelled when the view is destroyed.
 */
package com.ixrovel.cloudstorage

import android.content.Context
import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.ixrovel.cloudstorage.databinding.FragmentCloudSettingsBinding
import cloudstorage.ui.getCloudStorageActivity
import kotlinx.coroutines.launch

class CloudSettingsFragment : Fragment() {
    companion object {
        /**
         * New PINs must be exactly this many characters, all digits, for example "0420" passes
         * while "123" or "12a4" fail; the verify paths compare against the stored PIN without
         * checking length.
         */
        private const val PIN_LENGTH = 4
    }

    /**
     * Set in onCreateView and cleared in onDestroyView; coroutines that finish after the view is
     * gone reach it through binding?. so they skip the switch update instead of touching a
     * released view.
     */
    private var binding: FragmentCloudSettingsBinding? = null
    /**
     * Becomes true only when the banner callback reports a visible ad while the fragment is added;
     * onDestroyView reads it to hide the activity's ads again.
     */
    private var needsRefresh = false

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): ConstraintLayout {
        val inflated = FragmentCloudSettingsBinding.inflate(inflater, container, false)
        binding = inflated
        return inflated.root
    }

    override fun onDestroyView() {
        // Cleared first so any coroutine callback that runs during teardown sees null.
        binding = null
        // If no banner ever became visible, the activity's ad state is left as it was.
        if (needsRefresh) {
            getCloudStorageActivity()?.setAdsHidden(true)
        }
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Without a CloudStorageActivity nothing is wired, and the switches keep their layout
        // defaults.
        val activity = getCloudStorageActivity() ?: return

        val adsHelper = CloudStorageActivity.adManager
        val b = binding ?: return

        // The switch values below are applied only after the ad decision returns, inside the same
        // coroutine.
        viewLifecycleOwner.lifecycleScope.launch {
            val shouldShowAds = adsHelper.shouldShowAds(activity)
            if (shouldShowAds) {
                adsHelper.loadBanner(activity, b.adFrameSettings, "bottom") { visible ->
                    try {
                        // The callback can arrive after the fragment is detached, so isAdded gates
                        // the activity change, and any throwable from it is swallowed so it does
                        // not reach the banner loader.
                        if (visible && isAdded) {
                            activity.setAdsHidden(false)
                            needsRefresh = true
                        }
                    } catch (_: Throwable) {
                    }
                }
            } else {
                // With ads off the frame is removed from layout rather than left as empty space.
                b.adFrameSettings.visibility = View.GONE
            }

            // Because the coroutine can suspend in shouldShowAds before the listeners below are
            // attached, setting isChecked here may fire the auto-sync listener, which then writes
            // the same stored value back.
            b.switchAutoSync.isChecked = activity.settingsManager.isAutoSyncEnabled()
            b.switchSecurityLock.isChecked = activity.settingsManager.isSecurityLockEnabled()
        }

        // Each toggle persists its new value in its own coroutine.
        b.switchAutoSync.setOnCheckedChangeListener { _, isChecked ->
            viewLifecycleOwner.lifecycleScope.launch {
                activity.settingsManager.setAutoSyncEnabled(isChecked)
            }
        }
        // The security-lock switch has no change listener of its own; this row reads the stored
        // flag at click time and picks the options dialog or the create dialog from it.
        b.layoutSecurityLock.setOnClickListener {
            viewLifecycleOwner.lifecycleScope.launch {
                val pinEnabled = activity.settingsManager.isSecurityLockEnabled()
                if (pinEnabled) {
                    showPinOptionsDialog()
                } else {
                    showCreatePinDialog()
                }
            }
        }
        b.layoutManageAccounts.setOnClickListener {
            activity.openScreen(CloudStorageActivity.Screen.MANAGE_ACCOUNTS)
        }
    }

    /**
     * Each of the three views dismisses the options dialog before anything else, so only one
     * dialog is on screen when the next one opens.
     */
    private fun showPinOptionsDialog() {
        val activity = activity as? CloudStorageActivity ?: return
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.cloud_pin_options, null)

        val txtChange = dialogView.findViewById<View>(R.id.B)
        val txtDisable = dialogView.findViewById<View>(R.id.K)
        val txtCancel = dialogView.findViewById<View>(R.id.A)

        val dialog = AlertDialog.Builder(activity).setView(dialogView).create()
        // A transparent window background lets the inflated layout supply the dialog's visible
        // background.
        dialog.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))

        txtCancel.setOnClickListener { dismissPinOptionsDialog(dialog, it) }

        txtChange.setOnClickListener { onChangePinOptionClicked(dialog, it) }

        txtDisable.setOnClickListener { onDisablePinOptionClicked(dialog, it) }

        dialog.show()
    }

    private fun dismissPinOptionsDialog(dialog: AlertDialog, it: View) {
        dialog.dismiss()
    }

    private fun onChangePinOptionClicked(dialog: AlertDialog, view: View) {
        dialog.dismiss()
        showChangePinDialog()
    }

    private fun onDisablePinOptionClicked(dialog: AlertDialog, view: View) {
        dialog.dismiss()
        showVerifyPinDialogToDisable()
    }

    /**
     * First step of turning the lock off: the user must enter the stored PIN.
     */
    private fun showVerifyPinDialogToDisable() {
        val activity = activity as? CloudStorageActivity ?: return
        // The success toast uses this application context, while the failure toast uses the
        // activity.
        val context = context?.applicationContext ?: return
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.cloud_pin_input, null)

        val title = dialogView.findViewById<TextView>(R.id.G0)
        val subtitle = dialogView.findViewById<TextView>(R.id.F0)
        val editText = dialogView.findViewById<EditText>(R.id.D0)
        val cancelTxt = dialogView.findViewById<TextView>(R.id.A)
        val okTxt = dialogView.findViewById<TextView>(R.id.i0)

        title.setText(R.string.G)
        subtitle.setText(R.string.H)
        editText.setHint(R.string.R)
        editText.inputType =
            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD

        val dialog = AlertDialog.Builder(activity).setView(dialogView).create()
        dialog.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))

        cancelTxt.setOnClickListener { dismissVerifyPinDialog(dialog, it) }

        okTxt.setOnClickListener {
            onVerifyPinToDisableConfirm(editText, activity, context, dialog, it)
        }

        dialog.show()
    }

    private fun dismissVerifyPinDialog(dialog: AlertDialog, it: View) {
        dialog.dismiss()
    }

    private fun onVerifyPinToDisableConfirm(
        editText: EditText,
        activity: CloudStorageActivity,
        context: Context,
        dialog: AlertDialog,
        view: View
    ) {
        // Only whitespace is trimmed; no length check is applied, so whatever was typed is
        // compared directly with the stored value.
        val enteredPin = editText.text.toString().trim()
        viewLifecycleOwner.lifecycleScope.launch {
            val storedPin = activity.settingsManager.getSecurityPin()
            // On a match only the enabled flag is written and the switch unchecked, and no call
            // here clears the stored PIN. On a mismatch a toast is shown and the dialog stays open
            // for another try.
            if (enteredPin == storedPin) {
                activity.settingsManager.setSecurityLockEnabled(false)
                binding?.switchSecurityLock?.isChecked = false
                Toast.makeText(context, R.string.c1, Toast.LENGTH_SHORT)
                    .show()
                dialog.dismiss()
            } else {
                Toast.makeText(activity, R.string.t0, Toast.LENGTH_SHORT).show()
            }
        }
    }
    /**
     * First step of changing the PIN: verify the current one before asking for a new one.
     */
    private fun showChangePinDialog() {
        val activity = activity as? CloudStorageActivity ?: return
        // The application context is not kept; the method just returns early when the fragment has
        // no context.
        context?.applicationContext ?: return
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.cloud_pin_input, null)

        val title = dialogView.findViewById<TextView>(R.id.G0)
        val subtitle = dialogView.findViewById<TextView>(R.id.F0)
        val editText = dialogView.findViewById<EditText>(R.id.D0)
        val cancelTxt = dialogView.findViewById<TextView>(R.id.A)
        val okTxt = dialogView.findViewById<TextView>(R.id.i0)

        title.setText(R.string.k)
        subtitle.setText(R.string.A)
        editText.setHint(R.string.z)
        editText.inputType =
            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD

        val dialog = AlertDialog.Builder(activity).setView(dialogView).create()
        dialog.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))

        cancelTxt.setOnClickListener { dismissChangePinDialog(dialog, it) }

        okTxt.setOnClickListener {
            onChangePinConfirm(editText, activity, dialog, it)
        }

        dialog.show()
    }

    private fun dismissChangePinDialog(dialog: AlertDialog, it: View) {
        dialog.dismiss()
    }

    private fun onChangePinConfirm(
        editText: EditText,
        activity: CloudStorageActivity,
        dialog: AlertDialog,
        view: View
    ) {
        val currentPin = editText.text.toString().trim()
        viewLifecycleOwner.lifecycleScope.launch {
            val storedPin = activity.settingsManager.getSecurityPin()
            // A match closes this dialog and opens the new-PIN dialog; a mismatch keeps it open
            // with an error toast.
            if (currentPin == storedPin) {
                dialog.dismiss()
                showDefineNewPinDialog()
            } else {
                Toast.makeText(activity, R.string.s0, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * Reached only when the stored lock flag is off; a valid PIN both stores the PIN and turns the
     * lock on.
     */
    private fun showCreatePinDialog() {
        val activity = activity as? CloudStorageActivity ?: return
        val context = context?.applicationContext ?: return
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.cloud_pin_input, null)

        val title = dialogView.findViewById<TextView>(R.id.G0)
        val subtitle = dialogView.findViewById<TextView>(R.id.F0)
        val editText = dialogView.findViewById<EditText>(R.id.D0)
        val cancelTxt = dialogView.findViewById<TextView>(R.id.A)
        val okTxt = dialogView.findViewById<TextView>(R.id.i0)

        title.setText(R.string.v)
        subtitle.setText(R.string.w)
        editText.setHint(R.string.Q)
        editText.inputType =
            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD

        val dialog = AlertDialog.Builder(activity).setView(dialogView).create()
        dialog.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))

        cancelTxt.setOnClickListener { dismissCreatePinDialog(dialog, it) }

        okTxt.setOnClickListener {
            onCreatePinConfirm(editText, dialog, activity, context, it)
        }

        dialog.show()
    }

    private fun onCreatePinConfirm(
        editText: EditText,
        dialog: AlertDialog,
        activity: CloudStorageActivity,
        context: Context,
        view: View
    ) {
        val pin = editText.text.toString().trim()
        // Example: input " 1234 " trims to "1234", which has length 4 and all digits, so it is
        // accepted; "12 34" keeps its inner space and is rejected.
        if (pin.length == PIN_LENGTH && pin.all { it.isDigit() }) {
            viewLifecycleOwner.lifecycleScope.launch {
                // The PIN is written before the flag, so within this coroutine the lock is enabled
                // only after a PIN has been stored.
                activity.settingsManager.setSecurityPin(pin)
                activity.settingsManager.setSecurityLockEnabled(true)
                binding?.switchSecurityLock?.isChecked = true
                Toast.makeText(context, R.string.d1, Toast.LENGTH_SHORT)
                    .show()
            }
            // Dismissal happens right after launching the coroutine, without waiting for the
            // storage writes to finish.
            dialog.dismiss()
        } else {
            Toast.makeText(activity, R.string.Q0, Toast.LENGTH_SHORT).show()
        }
    }

    private fun dismissCreatePinDialog(dialog: AlertDialog, it: View) {
        dialog.dismiss()
    }

    /**
     * Second step of the change flow, opened only from onChangePinConfirm after the current PIN
     * matched.
     */
    private fun showDefineNewPinDialog() {
        val activity = activity as? CloudStorageActivity ?: return
        val context = context?.applicationContext ?: return
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.cloud_pin_input, null)

        val title = dialogView.findViewById<TextView>(R.id.G0)
        val subtitle = dialogView.findViewById<TextView>(R.id.F0)
        val editText = dialogView.findViewById<EditText>(R.id.D0)
        val cancelTxt = dialogView.findViewById<TextView>(R.id.A)
        val okTxt = dialogView.findViewById<TextView>(R.id.i0)

        title.setText(R.string.G0)
        subtitle.setText(R.string.H0)
        editText.setHint(R.string.F0)
        editText.inputType =
            InputType.TYPE_CLASS_NUMBER or InputType.TYPE_NUMBER_VARIATION_PASSWORD

        val dialog = AlertDialog.Builder(activity).setView(dialogView).create()
        dialog.window?.setBackgroundDrawable(android.graphics.drawable.ColorDrawable(android.graphics.Color.TRANSPARENT))

        cancelTxt.setOnClickListener { dismissDefineNewPinDialog(dialog, it) }

        okTxt.setOnClickListener {
            onDefineNewPinConfirm(editText, dialog, activity, context, it)
        }

        dialog.show()
    }

    private fun dismissDefineNewPinDialog(dialog: AlertDialog, it: View) {
        dialog.dismiss()
    }

    private fun onDefineNewPinConfirm(
        editText: EditText,
        dialog: AlertDialog,
        activity: CloudStorageActivity,
        context: Context,
        view: View
    ) {
        val newPin = editText.text.toString().trim()

        // Uses the same four-digit rule as PIN creation; invalid input leaves the dialog open with
        // the same error toast.
        if (newPin.length == PIN_LENGTH && newPin.all { it.isDigit() }) {
            viewLifecycleOwner.lifecycleScope.launch {
                // Only the PIN is replaced; the lock flag is not touched, since this path starts
                // from the options dialog, which opens only when the lock was on.
                activity.settingsManager.setSecurityPin(newPin)
                Toast.makeText(context, R.string.R0, Toast.LENGTH_SHORT).show()
            }
            dialog.dismiss()
        } else {
            Toast.makeText(activity, R.string.Q0, Toast.LENGTH_SHORT).show()
        }
    }
}
