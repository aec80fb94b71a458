/*
 * A four-digit PIN lock screen. Digit buttons append to a shared pin buffer, delete removes the
 * last digit, and every change repaints four dots. When the fourth digit arrives, validatePin
 * checks the buffer against the stored PIN in a coroutine tied to the view lifecycle. A match
 * sends the host activity to a pending or default screen, and a mismatch clears the buffer. A
 * dialog lets the user ask the activity to reset the security lock.
 */
package com.ixrovel.cloudstorage

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import com.ixrovel.cloudstorage.databinding.CloudLockBinding
import cloudstorage.ui.getCloudStorageActivity
import kotlinx.coroutines.launch

class CloudLockFragment : Fragment() {

    /**
     * Set only between onCreateView and onDestroyView, so helpers return early when it is null.
     */
    private var binding: CloudLockBinding? = null

    /**
     * Kept as a fragment field, not in the view, so typed digits outlive a view recreation. It
     * never exceeds four characters because the digit listener appends only below length four.
     */
    private val pin = StringBuilder()

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = CloudLockBinding.inflate(inflater, container, false)
        return binding?.root
    }

    private fun showForgotPinDialog() {
        // Returns without showing anything if the host is not a CloudStorageActivity.
        val activity = activity as? CloudStorageActivity ?: return

        // Inflate the custom layout
        val dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_forgot_pin, null)

        // Find views in the custom layout
        val titleText = dialogView.findViewById<TextView>(R.id.dialog_title)
        val descriptionText = dialogView.findViewById<TextView>(R.id.dialog_message)
        val cancelButton = dialogView.findViewById<TextView>(R.id.btn_cancel)
        val resetButton = dialogView.findViewById<TextView>(R.id.btn_reset)

        // Set the dialog texts
        titleText.setText(R.string.forgot_pin_title)
        descriptionText.setText(R.string.forgot_pin_message)
        resetButton.setText(R.string.reset_pin)

        // Build dialog
        val builder = AlertDialog.Builder(activity)
            .setView(dialogView)

        val dialog = builder.create()

        // A transparent window background leaves only the inflated layout's own background
        // visible.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // Button click events
        cancelButton.setOnClickListener {
            dialog.dismiss()
        }

        resetButton.setOnClickListener {
            activity.resetSecurityLock()
            dialog.dismiss()
        }

        dialog.show()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        val b = binding ?: return

        // Number buttons
        listOf(
            b.btn0 to '0',
            b.btn1 to '1',
            b.btn2 to '2',
            b.btn3 to '3',
            b.btn4 to '4',
            b.btn5 to '5',
            b.btn6 to '6',
            b.btn7 to '7',
            b.btn8 to '8',
            b.btn9 to '9',
        ).forEach { (btn, digit) ->
            btn.setOnClickListener {
                // Taps after the fourth digit are ignored. For example, "123" plus a tap on 4
                // gives "1234", which triggers validation below.
                if (pin.length < 4) {
                    pin.append(digit)
                }
                updateDots()

                if (pin.length == 4) {
                    validatePin()
                }
            }
        }

        // Delete
        b.btnDelete.setOnClickListener {
            // Deleting on an empty buffer changes nothing, but the dots are still repainted.
            if (pin.isNotEmpty()) {
                pin.deleteCharAt(pin.lastIndex)
            }
            updateDots()
        }

        // Forgot PIN
        b.btnForgot.setOnClickListener {
            showForgotPinDialog()
        }

        // Repaints at once so the dots match any digits already in the buffer.
        updateDots()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    private fun updateDots() {
        val b = binding ?: return
        // Dot i is filled when i < pin.length. For "12", dot1 and dot2 are filled and dot3 and
        // dot4 are empty.
        val dots = listOf(b.dot1, b.dot2, b.dot3, b.dot4)

        dots.forEachIndexed { index, dot ->
            if (index < pin.length) {
                dot.setBackgroundResource(R.drawable.pin_dot_filled)
            } else {
                dot.setBackgroundResource(R.drawable.pin_dot_empty)
            }
        }
    }

    private fun validatePin() {
        val activity = getCloudStorageActivity() ?: return
        val ctx = context ?: return
        // The coroutine is cancelled when the view is destroyed, so it does not navigate or toast
        // for a view that is gone.
        viewLifecycleOwner.lifecycleScope.launch {
            val savedPin = activity.settingsManager.getSecurityPin()
            // With no stored PIN, the lock is switched off and the main screen is shown, so the
            // user is not stuck on a PIN that cannot match.
            if (savedPin == null) {
                activity.settingsManager.setSecurityLockEnabled(false)
                Toast.makeText(ctx, R.string.security_lock_disabled, Toast.LENGTH_LONG).show()
                activity.showScreen(CloudStorageActivity.Screen.CONNECTED_MAIN, false)
                return@launch
            }
            if (pin.toString() == savedPin) {

                // ✅ Unlock success → navigate
                val target = activity.getPendingScreen()
                // With no pending target, the user goes to the main screen if an account is
                // connected, and to the initial screen otherwise.
                if (target == null) {
                    if (activity.hasConnectedAccount()) {
                        activity.showScreen(CloudStorageActivity.Screen.CONNECTED_MAIN, false)
                    } else {
                        activity.showInitialScreen(false)
                    }
                } else {
                    // The pending screen is cleared before navigating, so a later unlock does not
                    // reuse it.
                    activity.setPendingScreen(null)

                    if (target != CloudStorageActivity.Screen.FILES_LIST) {
                        activity.showScreen(target, false)
                    } else {
                        // The files list first starts loading files for the active account. With
                        // no active account, it is shown without a load.
                        val account = activity.cloudAccountManager.getActiveAccount()
                        if (account != null) {
                            activity.getViewModel()
                                .loadFiles(ctx.applicationContext, account)
                        }
                        activity.showScreen(target, false)
                    }
                }

            } else {
                // ❌ Wrong PIN
                Toast.makeText(ctx, R.string.wrong_pin, Toast.LENGTH_SHORT).show()
                // A wrong PIN empties the buffer and the dots so the user can start over.
                pin.clear()
                updateDots()
            }
        }
    }
}
