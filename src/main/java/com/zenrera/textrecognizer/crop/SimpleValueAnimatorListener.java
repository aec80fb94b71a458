package com.zenrera.textrecognizer.crop;

/**
 * Animation listener for {@link SimpleValueAnimator}.
 */
public interface SimpleValueAnimatorListener {

  /**
   * Called when the animation is started.
   */
  void onAnimationStarted();

  /**
   * Called when the animation is finished.
   */
  void onAnimationFinished();

  /**
   * Called when the animation is updated.
   *
   * @param animFraction Current animation fraction.
   */
  void onAnimationUpdated(float animFraction);
}
