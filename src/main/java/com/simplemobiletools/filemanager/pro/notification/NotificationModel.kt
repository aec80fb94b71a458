package com.simplemobiletools.filemanager.pro.notification

/**
 * A pushed notification: its text, images, the gradient colours of its action ("#FF8800/#FFCC00")
 * and where a tap lands ([landing_type], with [landing_value] as the page url for web landings).
 */
class NotificationModel(
    var title: String? = null,
    var body: String? = null,
    var big_image: String? = null,
    var large_icon: String? = null,
    var gradientColors: String = "",
    @JvmField var landing_type: String? = null,
    @JvmField var landing_value: String? = null,
    @JvmField var toolbar_title: String? = null,
) : java.io.Serializable
