package ui.transition

import android.app.Activity
import com.torvefen.commons.window.anims.WindowAnimations

/**
 * Leaves the pending transition alone when a() matches DEFAULT_ANIMATIONS.
 */
fun Activity.overrideEnterTransition(windowAnimations: WindowAnimations) {
    val isDefaultWindowAnims = windowAnimations.a() == WindowAnimations.DEFAULT_ANIMATIONS.a()

    if (isDefaultWindowAnims) {
        return
    }

    // overridePendingTransition is deprecated on newer Android versions.
    @Suppress("DEPRECATION")
    overridePendingTransition(
        windowAnimations.c(),
        windowAnimations.b()
    )
}
