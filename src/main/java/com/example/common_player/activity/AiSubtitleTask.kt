/*
 * Reveals the AI subtitle option and hands it to the activity's subtitle dialog handler, but only
 * when the activity has a non-empty current file path.
 */
package com.example.common_player.activity

import android.text.TextUtils
import android.view.View
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.ixrovel.themelibrary.showView

internal suspend fun aiSubtitleTask(
    activity: CommonPlayerMainActivity,
    aiSubtitle: View,
    mBottomSheetDialog: BottomSheetDialog,
    notSelected: View
) {
    if (!TextUtils.isEmpty(activity.currentFilePath)) {
        showView(aiSubtitle)
        activity.onSubtitleDialogClick(aiSubtitle, mBottomSheetDialog, notSelected)
    }
}
