/*
 * Holds one process-wide RecentUpdatedFiles value on the single enum constant, read and replaced
 * through the companion property.
 */
package com.simplemobiletools.filemanager.pro

enum class AppDataHolder {
    INSTANCE;
    var mfinalValues: RecentUpdatedFiles? = null
    companion object {
        /**
         * True from a non-null set until the value is set to null.
         */
        fun hasFinalData(): Boolean = INSTANCE.mfinalValues != null
        var mfinalValues: RecentUpdatedFiles?
            get() = INSTANCE.mfinalValues
            set(objectList) {
                INSTANCE.mfinalValues = objectList
            }
    }
}
