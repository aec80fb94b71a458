/*
 * Contract for an animation that can be started after a delay, cancelled, queried and observed.
 */
package com.velvatra.videodownloader;

public interface SimpleValueAnimator{
    boolean isAnimationStarted();
    void addAnimatorListener(SimpleValueAnimatorListener imagePickerAnimatorListener);
    void startAnimation(long delay);
    void cancelAnimation();
}
