/*
 * Restarts the crown animation each time it finishes by calling back into the activity on end;
 * start, cancel and repeat events are ignored.
 */
package com.simplemobiletools.filemanager.pro.activities

import android.animation.Animator

class CrownAnimatorListener(private val activity: FileManagerMainActivity) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {}

    override fun onAnimationEnd(animation: Animator) {
        activity.startAnimationForCrown()
    }

    override fun onAnimationCancel(animation: Animator) {}

    override fun onAnimationRepeat(animation: Animator) {}
}
