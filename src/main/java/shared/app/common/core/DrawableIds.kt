package shared.app.common.core

/**
 * Drawables of the file manager's ongoing notification.
 */
object DrawableIds {
    @JvmField
    val notificationIcon: Int = com.example.resources.R.drawable.ic_notification_small
}
