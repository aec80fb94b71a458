package com.torvefen.commons.window.anims

import androidx.annotation.AnimRes

/**
 * How a screen comes in: [id] tells the sets apart, [enterAnimation] is the entering screen's animation
 * and [exitAnimation] the leaving one's. The default set leaves the system transition alone.
 */
enum class WindowAnimations(
    val id: Int,
    @AnimRes val exitAnimation: Int,
    @AnimRes val enterAnimation: Int
) {
    DEFAULT_ANIMATIONS(0, 0, 0),
    FADING_ANIMATIONS(1, android.R.anim.fade_out, android.R.anim.fade_in)
}
