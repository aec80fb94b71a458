/*
 * Opens the videos directory as a category screen filtered to video files, then dismisses the
 * status saver dialog if one is set.
 */
package com.simplemobiletools.filemanager.pro.activities

import com.example.resources.withMainContext
import filters.VideoFileFilter

suspend fun FileManagerMainActivity.showWhatsAppVideos() {
    // The result of withMainContext becomes the path, and it is not checked for emptiness here.
    withMainContext(whatsAppVideosPathBlock()).apply {
        onCategoryClick(
            folderClick = 14,
            path = this,
            isSavedStatus = false,
            fileFilter = VideoFileFilter(),
            type = 902,
            title = "Whatsapp Videos"
        )
        dialogStatusSaver?.dismiss()
    }
}
