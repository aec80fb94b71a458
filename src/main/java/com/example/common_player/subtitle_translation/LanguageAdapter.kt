/*
 * Builds two dialogs for subtitle translation: a language picker that reports the chosen language,
 * and a gate dialog that leads either to a premium callback or to a rewarded ad before
 * translating. The picker is shown at once and its list is filled from a coroutine after the
 * catalog is mapped; its selection is read only when the confirm view is tapped. In the gate
 * dialog, each action first checks the network and, when offline, shows the wireless sheet and
 * leaves the dialog open. The ad path fetches an ad id off the main thread, loads the ad, then
 * runs onTranslate and shows the ad, closing the dialog whether the reward is earned or the ad
 * fails.
 */
package com.example.common_player.subtitle_translation

import android.app.Dialog
import android.graphics.Color
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.core.graphics.drawable.toDrawable
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.ixrovel.themelibrary.AdConfigCache
import com.ixrovel.themelibrary.AppContextHolder
import player.databinding.PlaylistBinding
import player.databinding.TrackItemBinding
import app.helpers.AppHelper
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import app.ads2.AdManager
import subtitle.LanguageCatalog
import subtitle.LanguageItem
import app.ads2.SelectableListAdapter

fun showLanguageDialog(activity: AppCompatActivity, current: LanguageItem, onSelected: (LanguageItem) -> Unit) {

    val popupWindow = AppCompatDialog(activity)
    val binding = PlaylistBinding.inflate(LayoutInflater.from(activity))
    popupWindow.setContentView(binding.root)

    // Touching outside does not close the picker; the title view and the confirm view do.
    popupWindow.setCanceledOnTouchOutside(false)
    popupWindow.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())

    activity.lifecycleScope.launch {
        val languages = withContext(Dispatchers.IO) {
            LanguageCatalog.languages.map { LanguageItem(it.key, it.value) }
        }

        val selectedPosition = withContext(Dispatchers.IO) {
            // An unknown current code falls back to the first entry: with codes [en, fr] and
            // current de, indexOfFirst gives -1, so position 0 is preselected.
            languages.indexOfFirst { it.code == current.code }.takeIf { it >= 0 } ?: 0
        }
        // The selection is read when the confirm button is pressed
        val adapter = SelectableListAdapter(languages, selectedPosition) {
        }

        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.recyclerView.adapter = adapter
        binding.titleText.setOnClickListener {   popupWindow.dismiss() }
        // This shows the language that was current on opening, not the pending selection.
        binding.countText.text = current.label
        // emptyText acts as the confirm button; with no selection it still dismisses but skips
        // onSelected.
        binding.emptyText.setOnClickListener {
           val selected = adapter.getSelectedItem()
            if (selected != null) {
                onSelected(selected)
            }
            popupWindow.dismiss()
        }
    }
    popupWindow.show()

}



fun showSubtitleDialogForPro(
    context: AppCompatActivity,
    callback: () -> Unit,
    callbackPremium: (() -> Unit),
    onTranslate: (() -> Unit)?,
    ) {
    val dialog = Dialog(context)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    val binding = TrackItemBinding.inflate(LayoutInflater.from(context))
    dialog.setContentView(binding.root)
    dialog.window?.setBackgroundDrawable(Color.TRANSPARENT.toDrawable())

    // Responsive width: at most 420dp, never wider than the screen
    val displayMetrics = context.resources.displayMetrics
    // Worked example at density 2.0: 420dp is 840px, so a 720px screen gets 720 and a 1080px
    // screen gets 840.
    val targetWidth = minOf(
        displayMetrics.widthPixels.toFloat(),
        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 420f, displayMetrics)
    ).toInt()
    val lp = dialog.window?.attributes
    lp?.width = targetWidth
    lp?.height = WindowManager.LayoutParams.WRAP_CONTENT
    dialog.window?.attributes = lp
    // 8% horizontal margin on the root view
    val horizontalMargin = (displayMetrics.widthPixels * 0.08).toInt()
    (binding.root.layoutParams as? ViewGroup.MarginLayoutParams)?.let { m ->
        m.setMargins(horizontalMargin, 0, horizontalMargin, 0)
    }

    binding.titleView.setOnClickListener { it ->
        onPremiumClick(callbackPremium, dialog, context, it)
    }
    binding.subtitleView.setOnClickListener {
        onProSubscribeClick(context, onTranslate, callback, dialog, it)
    }
    binding.iconView.setOnClickListener {
        dismissOnClick(dialog, it)
    }
    dialog.show()
}

private fun onPremiumClick(
    function: () -> Unit,
    dialog: Dialog,
    activity: AppCompatActivity,
    it: View
) {
    // The premium callback and dismissal happen only when online; offline, the dialog stays open
    // behind the sheet.
    if (AppHelper.isNetworkConnected(AppContextHolder.getAppContext())) {
        function.invoke()
        dialog.dismiss()
    } else {
        AppHelper.showWirelessSheet(activity)
    }

}

private fun onProSubscribeClick(
    it: AppCompatActivity,
    onTranslate: (() -> Unit)?,
    onDone: () -> Unit,
    dialog: Dialog,
    it1: View
) {
    if (AppHelper.isNetworkConnected(AppContextHolder.getAppContext())) {
        // Load the ad with the configured id, then show it
         it.lifecycleScope.launch {
            var s =  withContext(Dispatchers.IO) {
                AdConfigCache.getSubtitleRewardAdId(it)
            }

            // The ad is shown only from onAdLoaded, so nothing past this point runs until the load
            // reports success.
            AdManager.loadAd(
                context = it,
                id = s!!,
                onAdLoaded = {
                    showTranslationOptions(
                        onTranslate,
                        s,
                        it,
                        onDone,
                        dialog
                    )
                }
            )
        }
    } else {
        AppHelper.showWirelessSheet(it)
    }
}

/**
 * onTranslate runs before the ad is shown, so translation starts whatever the ad outcome; onDone
 * and dismissal follow on both earned and failed, and only an earned reward sets AdManager.enabled
 * to false.
 */
private fun showTranslationOptions(
    onTranslate: (() -> Unit)?,
    s: String?,
    it: AppCompatActivity,
    onDone: () -> Unit,
    dialog: Dialog
) {
    (onTranslate)?.invoke()
    AdManager.showAd(
        id = s!!,
        activity = it,
        onEarned = {
            AdManager.enabled = false
            onDone.invoke()
            dialog.dismiss()
        },
        onFailed = {
            onDone.invoke()
            dialog.dismiss()
        }
    )
}

/**
 * The clicked view is ignored; only the dialog is closed.
 */
private fun dismissOnClick(dialog: Dialog, it: View) {
    dialog.dismiss()
}
