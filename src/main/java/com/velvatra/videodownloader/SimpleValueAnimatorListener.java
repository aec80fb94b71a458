/*
 * Receives start, per-update scale values and finish events registered through
 * SimpleValueAnimator.
 */
package com.velvatra.videodownloader;

public interface SimpleValueAnimatorListener {
    void onAnimationStarted();
    void onAnimationUpdated(float scale);
    void onAnimationFinished();
}
