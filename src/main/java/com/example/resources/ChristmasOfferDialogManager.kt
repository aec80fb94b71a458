/*
 * Builds a promotional dialog that an outside touch cannot dismiss and fills its three offer rows
 * from fixed drawables and strings. show inflates the layout, binds each row through
 * bindOfferItem, attaches the close, later and claim handlers, and then displays the dialog only
 * while the activity is still alive. Close and later just dismiss the dialog. Claim needs
 * connectivity: it dismisses, picks the next screen from a remote flag on a background coroutine
 * and logs an event, or it shows a bottom sheet when offline.
 */
package com.example.resources

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.zenlalin.lto.limited_time_offer.limited_time_offer.LimitedTimeOfferActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object ChristmasOfferDialogManager {
    fun show(activity: Activity) {
        val dialog = Dialog(activity)
        val view = LayoutInflater.from(activity).inflate(R.layout.e, null)
        dialog.setContentView(view)
        dialog.setCanceledOnTouchOutside(false)

        // Transparent background
        if (dialog.getWindow() != null) {
            // getWindow() is a Java call and cannot be smart-cast, so its result is held in a
            // local val before the null check.
            val window = dialog.getWindow()
            if (window != null) {
                window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
            }
        }

        // Views
        val btnClose = view.findViewById<ImageView>(R.id.l)
        val btnClaimNow = view.findViewById<LinearLayout>(R.id.r)
        val btnMayBeLater = view.findViewById<TextView>(R.id.m)
        // The container must hold at least three child rows, because getChildAt returns null past
        // the child count and bindOfferItem takes a non-null View.
        val llOffers = view.findViewById<LinearLayout>(R.id.B)
        val tvOffer = view.findViewById<TextView>(R.id.U0)
        val tvClaim = view.findViewById<TextView>(R.id.k)

        tvOffer.setTypeface(Typeface.DEFAULT_BOLD)
        tvClaim.setTypeface(Typeface.DEFAULT_BOLD)

        // Set offer items using helper
        bindOfferItem(
            llOffers.getChildAt(0),
            R.drawable.t,
            activity.getString(R.string.U0)
        )
        bindOfferItem(
            llOffers.getChildAt(1),
            R.drawable.u,
            activity.getString(R.string.t0)
        )
        bindOfferItem(
            llOffers.getChildAt(2),
            R.drawable.v,
            activity.getString(R.string.K0)
        )

        btnClose.setOnClickListener(View.OnClickListener { v: View? -> onCloseClick(dialog, v) })
        btnMayBeLater.setOnClickListener(View.OnClickListener { v: View? -> onLaterClick(dialog, v) })
        btnClaimNow.setOnClickListener(View.OnClickListener { v: View? -> onClaimClick(activity, dialog, v) })
        // The listeners are attached either way, but show is skipped when the activity is
        // finishing or destroyed, so no window is added to an activity that is going away.
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            dialog.show()
        }
    }

    /**
     * Every row must use the same child ids, because the icon and label are looked up by fixed ids
     * inside each row. The label is found twice, once to set its text and once to make it bold.
     */
    private fun bindOfferItem(itemView: View, imageRes: Int, text: String) {
        itemView.findViewById<ImageView>(R.id.R).setImageResource(imageRes)
        itemView.findViewById<TextView>(R.id.R0).setText(text)
        itemView.findViewById<TextView>(R.id.R0).setTypeface(Typeface.DEFAULT_BOLD)
    }

    private fun onCloseClick(dialog: Dialog, v: View?) {
        dialog.dismiss()
    }

    private fun onLaterClick(dialog: Dialog, v: View?) {
        dialog.dismiss()
    }

    /**
     * The dialog is dismissed before the coroutine starts, so it closes at once. The remote flag
     * is read on the IO dispatcher: true opens LimitedTimeOfferActivity and false opens
     * PremiumBridgeActivity. Any Throwable from startActivity is caught and discarded.
     */
    private fun onClaimClick(activity: Activity, dialog: Dialog, v: View?) {
        if (ThemeUtils.isNetworkAvailable(activity)) {
            dialog.dismiss()
            CoroutineScope(Dispatchers.IO).launch {
                if (RemoteConfigUtils.getEnableXmasCardLto()) {
                    try {
                        activity.startActivity(
                            Intent(
                                activity,
                                LimitedTimeOfferActivity::class.java
                            )
                        )
                    } catch (ignored: Throwable) {
                    }
                } else {
                    try {
                        activity.startActivity(
                            Intent(
                                activity,
                                PremiumBridgeActivity::class.java
                            )
                        )
                    } catch (ignored: Throwable) {
                    }
                }
            }
            // This runs right after the launch and does not wait for the coroutine, so the claim
            // is logged even if no screen opens.
            EventTracker.getInstance(activity).logEvent("x_mas_offer", mapOf("action" to "claim"))
        } else {
            // When offline the dialog stays open and the bottom sheet is shown over it.
            ThemeUtils.showBottomSheet(activity, R.layout.c)
        }
    }
}
