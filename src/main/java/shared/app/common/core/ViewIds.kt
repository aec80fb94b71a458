package shared.app.common.core

import com.simplemobiletools.filemanager.pro.R

/**
 * The four buttons of the ongoing notification layout (LayoutIds.notificationLayout).
 */
object ViewIds {
    @JvmField
    val cleanButton: Int = R.id.clean_mstr

    @JvmField
    val stopButton: Int = R.id.clear_notification

    @JvmField
    val widgetButton: Int = R.id.fast_chrg

    @JvmField
    val openAppButton: Int = R.id.open_home
}
