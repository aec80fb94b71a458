package shared.app.common.core

import com.simplemobiletools.filemanager.pro.R

/**
 * Layouts of the file manager's ongoing notification.
 */
object LayoutIds {
    @JvmField
    val notificationLayout: Int = R.layout.widget_notification
}
