/*
 * Applies a WindowAnimations pair as the activity's pending transition, comparing only ids, so any
 * value with the default id leaves the transition unchanged.
 */
package ui.transition

import android.app.Activity
import com.torvefen.commons.window.anims.WindowAnimations

/**
 * Leaves the pending transition alone when id matches DEFAULT_ANIMATIONS.
 */
fun Activity.overrideEnterTransition(windowAnimations: WindowAnimations) {
    val isDefaultWindowAnims = windowAnimations.id == WindowAnimations.DEFAULT_ANIMATIONS.id

    if (isDefaultWindowAnims) {
        return
    }

    @Suppress("DEPRECATION")
    overridePendingTransition(
        windowAnimations.enterAnimation,
        windowAnimations.exitAnimation
    )
}
