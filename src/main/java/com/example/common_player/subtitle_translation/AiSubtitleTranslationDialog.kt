/*
 * Lets the user choose a subtitle translation language and hands that choice to
 * onTranslateClicked. show() first reads the last saved language code on the IO dispatcher, then
 * builds, sizes and shows the dialog on the main thread. The subtitleView label shows the current
 * selection and opens a picker that replaces it. Tapping titleView with a network connection saves
 * the code under "last_selected", calls the callback and dismisses the dialog; without a
 * connection it only shows the wireless sheet and leaves the dialog open.
 */
package com.example.common_player.subtitle_translation

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.ViewGroup
import android.view.WindowManager
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.lifecycleScope
import app.ads2.Language
import app.ads2.Languages
import app.helpers.AppHelper
import app.helpers.CalculatorBinding
import com.ixrovel.themelibrary.AppContextHolder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import player.databinding.TimeInfoBinding
import kotlin.math.min

class AiSubtitleTranslationDialog(
    private val activity: AppCompatActivity,
    private val onTranslateClicked: (Language) -> Unit
) {

    /**
     * Holds the default until show() loads the saved code; the value held when titleView is
     * confirmed is the one persisted and passed on.
     */
    private var selectedLanguage: Language = Language("en", "English")

    fun show() {
        // Runs in the activity's lifecycleScope, so the dialog is never built if the activity is
        // destroyed before the saved code has loaded.
        activity.lifecycleScope.launch {
            selectedLanguage = withContext(Dispatchers.IO) {
                val lastCode = CalculatorBinding.getString("last_selected", activity)
                // An empty stored value falls back to "en". The code must be a key of
                // Languages.map(), because getValue throws for a missing key.
                val code = lastCode.ifEmpty { "en" }
                Language(code, Languages.map().getValue(code))
            }

            val dialog = AppCompatDialog(activity)
            val binding = TimeInfoBinding.inflate(LayoutInflater.from(activity))
            dialog.setContentView(binding.root)

            // Dialog width is capped at 420dp
            val displayMetrics = activity.resources.displayMetrics
            val maxWidth = TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                420f,
                displayMetrics
            )
            // For example, a 1080px-wide screen at density 2.625 gives 420dp = 1102.5px, so the
            // width stays 1080px.
            val width = min(displayMetrics.widthPixels.toFloat(), maxWidth).toInt()
            // This is 5% of the screen width on each side, e.g. 54px on a 1080px screen.
            val sideMargin = (displayMetrics.widthPixels * 0.05).toInt()

            val params = dialog.window?.attributes
            params?.width = width
            params?.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog.window?.attributes = params
            dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

            val layoutParams = binding.root.layoutParams as? ViewGroup.MarginLayoutParams
            layoutParams?.setMargins(sideMargin, 0, sideMargin, 0)

            binding.subtitleView.text = "${selectedLanguage.name} >"

            binding.subtitleView.setOnClickListener {
                showLanguageDialog(activity, selectedLanguage) { language ->
                    selectedLanguage = language
                    binding.subtitleView.text = "${selectedLanguage.name} >"
                }
            }

            binding.titleView.setOnClickListener {
                val hasNetwork = AppHelper.isNetworkConnected(AppContextHolder.getAppContext())
                if (hasNetwork) {
                    // The save runs in its own scope, not tied to the activity, and the callback
                    // below does not wait for it to finish.
                    CoroutineScope(Dispatchers.IO).launch {
                        CalculatorBinding.putString(
                            "last_selected",
                            selectedLanguage.code,
                            activity
                        )
                    }
                    onTranslateClicked(selectedLanguage)
                    dialog.dismiss()
                } else {
                    AppHelper.showWirelessSheet(activity)
                }
            }

            dialog.show()
        }
    }
}
