package com.simplemobiletools.filemanager.pro

import android.app.Activity
import android.content.Intent
import android.widget.Button
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.example.resources.PrefsStore
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.zenlalin.core_pulgin.core.utils.AppUtils
import com.simplemobiletools.commons.R
import com.simplemobiletools.commons.ThemeUtils
import com.simplemobiletools.filemanager.pro.activities.FileManagerMainActivity
import app.core.Language
import com.beldarex.hiderx.R as HiderR
import com.example.resources.R as ResourcesR
import com.simplemobiletools.filemanager.pro.R as AppResources

class LanguageBottomSheet {
    companion object {
        /**
         * Confirm sheet for one language: on confirm it stores the name and code, then restarts
         * the app.
         */
        private fun bottomDialog(country: Language, context: Activity) {
            val sheet = context.layoutInflater.inflate(R.layout.language_confirm_bottom_sheet, null)
            val dialog = BottomSheetDialog(context)
            dialog.setContentView(sheet)
            dialog.show()
            val vg = sheet.findViewById<Button>(R.id.btn_confirm_language)
            val strings = context.resources.getString(R.string.select_language_format)
            val str = String.format(strings, country.getLanguageName())
            vg.text = str
            val vg1 = sheet.findViewById<TextView>(R.id.tv_language_name)
            val vg2 = sheet.findViewById<TextView>(R.id.tv_language_message)
            vg1.text = country.getLanguageName()
            // Every entry is checked, so a later match overwrites an earlier message. With a null
            // map or no match the message keeps its layout text.
            val map = ThemeUtils.getFileManagerPrompts(context) as Map<String, String>?
            if (map != null) {
                for (entry in map.entries) {
                    val key = entry.key
                    val value = entry.value
                    if (key.equals(country.getLanguageCode(), true)) vg2.text = String.format(value, country.getLanguageName())
                }
            }
            vg.setOnClickListener {
                // The isShowing check and disabling the button keep a second tap from storing and
                // restarting twice.
                if (dialog.isShowing) {
                    vg.setEnabled(false)
                    dialog.dismiss()
                    // Name and code are stored before the restart so the new task starts with
                    // them.
                    val mapperModel = PrefsStore
                    mapperModel.putString(
                        context,
                        "L",
                        country.getLanguageName()
                    )
                    mapperModel.putString(
                        context,
                        "APP_LANGAUGE",
                        country.getLanguageCode()
                    )
                    AppUtils.setLanguage(null)
                    com.example.resources.ThemeUtils.setLanguage(null)
                    restartApp(context)
                }
            }
        }

        private fun restartApp(context: Activity) {
            val i = Intent(context, FileManagerMainActivity::class.java)
            i.putExtra("hide_onboarding", "true")
            i.putExtra("from_language", "from_language")
            // CLEAR_TASK with NEW_TASK removes every activity in the task, so the main activity
            // starts fresh. Both extras are strings, not booleans.
            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            context.startActivity(i)
            context.overridePendingTransition(HiderR.anim.enter_animation, HiderR.anim.exit_animation)
            context.finish()
        }

        /**
         * Does nothing when the activity is not alive, so no window is shown for a finishing
         * activity. Picking a row closes this sheet and opens the confirm sheet. "More languages"
         * opens the full selector and finishes this activity.
         */
        fun show(activity: Activity, message: String?, languageList: List<Language>) {

            if(ThemeUtils.isActivityAlive(activity)){
            val sheet =
                activity.layoutInflater.inflate(AppResources.layout.language_bottom_sheet_home_screen, null)
            val dialog =
                BottomSheetDialog(activity, AppResources.style.CustomBottomSheetDialogThemeLanguage)
            dialog.setContentView(sheet)
            dialog.show()
            sheet?.findViewById<ImageView>(AppResources.id.cancel_language)?.setImageResource(ResourcesR.drawable.ic_cancel)
            sheet?.findViewById<ImageView>(AppResources.id.cancel_language)?.setOnClickListener {
                dialog.cancel()
            }
            sheet?.findViewById<LinearLayout>(AppResources.id.more_langauge)?.setOnClickListener {
                DialogUtils.selectLanguage(activity)
                dialog.cancel()
                activity.finish()
            }
            sheet?.findViewById<TextView>(AppResources.id.choose_lang)?.text = message
            sheet?.findViewById<androidx.recyclerview.widget.RecyclerView>(AppResources.id.recyclerView)
                ?.adapter = LanguageListAdapter(activity, languageList) {
                // it is the clicked row's index into languageList.
                bottomDialog(languageList[it], activity)
                dialog.cancel()
            }
            }
        }
    }
}
