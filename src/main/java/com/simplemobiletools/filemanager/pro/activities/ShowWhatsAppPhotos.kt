/*
 * Opens the business statuses directory as a category screen, then dismisses the status saver
 * dialog if one is set.
 */
package com.simplemobiletools.filemanager.pro.activities

import com.example.resources.getWhatsAppBusinessStatusesDir
import com.example.resources.withMainContext
import filters.DashboardDirections

suspend fun FileManagerMainActivity.showWhatsAppPhotos() {
    withMainContext {
        getWhatsAppBusinessStatusesDir()
    }.apply {
        onCategoryClick(
            folderClick = 14,
            path = this,
            isSavedStatus = false,
            fileFilter = DashboardDirections(),
            type = 902,
            title = "Whatsapp Photos"
        )
        dialogStatusSaver?.dismiss()
    }
}
