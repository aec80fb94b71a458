package com.simplemobiletools.filemanager.pro.activities

import com.example.resources.getWhatsAppStatusesDir
import com.example.resources.withMainContext
import mediafilters.PhotoFilter

suspend fun FileManagerMainActivity.openWhatsAppPhotoStatuses() {

    val whatsAppPath = withMainContext { getWhatsAppStatusesDir() }
    // Only the filter and title differ from the video statuses call.
    onCategoryClick(14, whatsAppPath, false, PhotoFilter(),901,"Whatsapp Photos")
    dialogStatusSaver?.dismiss()

}
