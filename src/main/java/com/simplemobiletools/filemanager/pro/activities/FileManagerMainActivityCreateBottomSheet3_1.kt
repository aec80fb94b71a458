package com.simplemobiletools.filemanager.pro.activities

import com.example.resources.getWhatsAppStatusesDir
import com.example.resources.withMainContext
import mediafilters.VideoFilter

suspend fun FileManagerMainActivity.openWhatsAppVideoStatuses() {
    val whatsAppPath = withMainContext { getWhatsAppStatusesDir() }
    onCategoryClick(14, whatsAppPath, false, VideoFilter(),901,"Whatsapp Videos")
    // Dismisses the status dialog after the category opens; skipped if none.
    dialogStatusSaver?.dismiss()
}
