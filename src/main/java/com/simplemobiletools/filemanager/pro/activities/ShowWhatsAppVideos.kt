package com.simplemobiletools.filemanager.pro.activities

import com.example.resources.withMainContext
import filters.VideoFileFilter

suspend fun FileManagerMainActivity.showWhatsAppVideos() {
    // The resolved path becomes the apply receiver, so path = this passes it on.
    withMainContext(whatsAppVideosPathBlock()).apply {
        onCategoryClick(
            categoryType = 14,
            path = this,
            createNewBackstack = false,
            filter = VideoFileFilter(),
            requestCode = 902,
            toolbarTitle = "Whatsapp Videos"
        )
        // The status dialog is dismissed only after the category has been opened.
        dialogStatusSaver?.dismiss()
    }
}
