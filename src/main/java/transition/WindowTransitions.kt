/*
 * Activity extension that applies the given window animations by passing them to
 * overrideEnterTransition.
 */
package transition

import android.app.Activity
import com.torvefen.commons.window.anims.WindowAnimations
import ui.transition.overrideEnterTransition

fun Activity.applyWindowAnimations(windowAnimations: WindowAnimations) = overrideEnterTransition(windowAnimations)
