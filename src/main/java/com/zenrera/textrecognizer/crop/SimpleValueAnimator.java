package com.zenrera.textrecognizer.crop;

/**
 * Interface for a simple value animator.
 */
public interface SimpleValueAnimator {
  /**
   * Returns whether the animation is started.
   *
   * @return True if animation is already started.
   */
  boolean isAnimationStarted();

  /**
   * Add a {@link SimpleValueAnimatorListener} instance to be notified animation events.
   */
  void addAnimatorListener(SimpleValueAnimatorListener animationListener);

  /**
   * Start a value animation with a given animation duration.
   *
   * @param durationMs Animation duration.
   */
  void startAnimation(long durationMs);

  /**
   * Cancel the animation.
   */
  void cancelAnimation();
}
