/*
 * Resolves the WhatsApp videos path on the main context and waits for the result. It then opens
 * that path filtered to video statuses and closes the status saver dialog.
 */
package com.simplemobiletools.filemanager.pro.activities

import com.example.resources.ThemeUtils
import com.example.resources.withMainContext
import filters.VideoStatusFilter

suspend fun FileManagerMainActivity.openWhatsAppVideos(){
    val path = withMainContext {
        ThemeUtils.whatsAppVideosPath()
    }

    onCategoryClick(
        14,
        path,
        false,
        VideoStatusFilter(),
        902,
        "Whatsapp Videos"
    )

    dialogStatusSaver?.dismiss()
}
