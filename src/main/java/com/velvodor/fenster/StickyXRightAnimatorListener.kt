/*
 * Animator listener that only logs a debug message when the right-edge snap animation ends.
 */
package com.velvodor.fenster

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.util.Log

class StickyXRightAnimatorListener : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        super.onAnimationEnd(animation)
        Log.d("drg", "Animate END Sticky X RIGHT")
    }
}
