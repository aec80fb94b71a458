/*
 * Slides a view in from the right screen edge after it is laid out, then starts the crown
 * animation when the slide ends.
 */
package com.simplemobiletools.filemanager.pro.activities

import android.animation.Animator
import android.view.View
import android.view.ViewTreeObserver
import android.view.animation.AccelerateDecelerateInterpolator

class LtoBadgeLayoutListener(
    private val fab: View,
    private val activity: FileManagerMainActivity
) : ViewTreeObserver.OnGlobalLayoutListener {

    override fun onGlobalLayout() {
        // Removed first so the slide runs once, not on every later layout pass.
        fab.viewTreeObserver.removeOnGlobalLayoutListener(this)

        val screenWidth = activity.resources.displayMetrics.widthPixels.toFloat()
        val finalTranslationX = fab.translationX

        // The laid-out offset is the target: with offset 0 on a 1080 px screen, the view starts at
        // 1080 and slides to 0.
        fab.translationX = screenWidth
        fab.visibility = View.VISIBLE

        fab.animate()
            .translationX(finalTranslationX)
            .setDuration(600)
            .setInterpolator(AccelerateDecelerateInterpolator())
            .setListener(object : Animator.AnimatorListener {
                override fun onAnimationEnd(animation: Animator) {
                    activity.startAnimationForCrown()
                }

                override fun onAnimationRepeat(animation: Animator) {}
                override fun onAnimationCancel(animation: Animator) {}
                override fun onAnimationStart(animation: Animator) {}


            }).start()
    }
}
