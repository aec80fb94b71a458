package com.torvefen.commons.window.anims

import androidx.annotation.AnimRes

/**
 * How a screen comes in: [a] tells the sets apart, [c] is the entering screen's animation and
 * [b] the leaving one's. The default set leaves the system transition alone.
 */
enum class WindowAnimations(
    private val id: Int,
    @AnimRes private val exitAnimation: Int,
    @AnimRes private val enterAnimation: Int
) {
    DEFAULT_ANIMATIONS(0, 0, 0),
    FADING_ANIMATIONS(1, android.R.anim.fade_out, android.R.anim.fade_in);

    fun a(): Int = id

    fun b(): Int = exitAnimation

    fun c(): Int = enterAnimation
}
