package com.simplemobiletools.filemanager.pro

import com.simplemobiletools.commons.FileItem

enum class NotificationRecentData {
    INSTANCE;

    var newlyAddedFiles : List<FileItem>? = null

    companion object {
        fun getNewlyAddedFiles() = NotificationRecentData.INSTANCE.newlyAddedFiles
        fun setNewlyAddedFiles(objectList: List<FileItem>?) {
            INSTANCE.newlyAddedFiles = objectList
        }

        /**
         * True for any set list, even an empty one; only null counts as no data.
         */
        fun hasFinalData() = INSTANCE.newlyAddedFiles != null
    }
}
