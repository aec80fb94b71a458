/*
 * Updates the translate option in the subtitle bottom sheet once the translated text is known.
 * Non-empty text makes the option opaque and passes control to onTranslateOptionClick. Empty text
 * dims the option and restyles its translate_option_text label.
 */
package com.example.common_player.activity

import android.view.View
import android.widget.TextView
import app.ads2.AdManager
import app.helpers.AppHelper
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.velvodor.fenster.R
import kotlin.jvm.internal.Ref

/**
 * Updates the subtitle translate option once the translated text is known.
 */
class SubtitleTranslationTask(
    private val text: String,
    private val view: View?,
    private val activity: CommonPlayerMainActivity,
    private val dialog: BottomSheetDialog,
    private val flag: Ref.BooleanRef,
    private val count: Ref.IntRef,
    private val optionView: View?
) {
    fun run() {
        if (text.isNotEmpty()) {
            view?.alpha = 1.0f
            // flag and count are read here through their Ref holders, so any change the caller
            // makes after creating the task is seen.
            CommonPlayerMainActivity.onTranslateOptionClick(
                activity,
                view,
                dialog,
                text,
                flag.element,
                count.element,
                optionView
            )
        } else {
            view?.alpha = 0.3f
            val isAppFlag = AppHelper.isAppFlagSet(activity)
            val translateDataLayout =
                optionView?.findViewById<TextView>(R.id.translate_option_text)
            // The cases are checked in order. When count is at least 1, the app flag is unset and
            // ads are enabled, the option looks enabled. With count at 0 and the same flag and ads
            // state, it is locked. Otherwise, with the flag set or ads disabled, it looks enabled.
            // For example, count 0 with the flag unset and ads enabled shows unlock_translate.
            if (count.element >= 1 && !isAppFlag && AdManager.enabled) {
                translateDataLayout?.setBackgroundResource(com.ixrovel.themelibrary.R.drawable.translate_enabled_bg)
                translateDataLayout?.setText(com.ixrovel.themelibrary.R.string.translate)
            } else if (!isAppFlag && AdManager.enabled) {
                translateDataLayout?.setBackgroundResource(R.drawable.translate_locked_bg)
                translateDataLayout?.setText(com.ixrovel.themelibrary.R.string.unlock_translate)
            } else {
                translateDataLayout?.setBackgroundResource(com.ixrovel.themelibrary.R.drawable.translate_enabled_bg)
                translateDataLayout?.setText(com.ixrovel.themelibrary.R.string.translate)
            }
        }
    }
}
