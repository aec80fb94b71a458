/*
 * Declares the data-binding holder for the player controller layout
 * R.layout.common_player_controller. It keeps one final reference per view, such as the buttons,
 * seek bar, time and title texts, gesture layers and containers, plus the ControllerViewModel
 * bound to them. Callers get an instance through one of the static inflate methods, which delegate
 * to ViewDataBinding.inflateInternal, and then pass it a model through setViewModel. The class is
 * abstract, so storing the model and pushing its values into the views are left to a concrete
 * subclass.
 */
package player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.airbnb.lottie.LottieAnimationView;
import com.ixrovel.themelibrary.DottedSeekBar;
import com.example.common_player.R;
import com.example.common_player.viewmodal.ControllerViewModel;
import com.velvodor.fenster.gestures.GestureControllerCustomView;
import com.ixrovel.themelibrary.CustomRelativeLayout;

public abstract class ControllerBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomContainer;

  @NonNull
  public final ImageView brightnessIcon;

  @NonNull
  public final LinearLayout centerContainer;

  @NonNull
  public final AppCompatImageButton closeButton;

  @NonNull
  public final ConstraintLayout controllerLayout;

  @NonNull
  public final TextView currentTime;

  @NonNull
  public final TextView durationTime;

  @NonNull
  public final TextView elapsedTime;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final TextView episodeText;

  @NonNull
  public final AppCompatImageButton forwardButton;

  @NonNull
  public final GestureControllerCustomView gestureOverlay;

  @NonNull
  public final CustomRelativeLayout gestureView;

  @NonNull
  public final TextView liveText;

  @NonNull
  public final ImageView lockIcon;

  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final AppCompatImageButton nextButton;

  @NonNull
  public final LinearLayout nextContainer;

  @NonNull
  public final CustomRelativeLayout playButton;

  @NonNull
  public final ImageView playbackIcon;

  @NonNull
  public final AppCompatImageButton previousButton;

  @NonNull
  public final TextView qualityText;

  @NonNull
  public final AppCompatImageButton rewindButton;

  @NonNull
  public final AppCompatImageButton rotateButton;

  @NonNull
  public final DottedSeekBar seekBar;

  @NonNull
  public final CustomRelativeLayout seekBarContainer;

  @NonNull
  public final AppCompatImageButton settingsButton;

  @NonNull
  public final AppCompatImageButton shuffleButton;

  @NonNull
  public final TextView speedText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final LinearLayout timeContainer;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final LinearLayout topContainer;

  @NonNull
  public final TextView totalTime;

  @NonNull
  public final AppCompatImageButton volumeIcon;

  /**
   * Holds the model last given to setViewModel and is read back by getViewModel. It is public and
   * not final, and it stays null until something assigns it.
   */
  public ControllerViewModel mViewModel;

  /**
   * Each view reference is stored exactly as passed. The parameter order differs from the field
   * order, and many parameters share a type (several AppCompatImageButton, many TextView), so
   * swapping two arguments would still compile but would bind the wrong view.
   */
  public ControllerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout topContainer, TextView currentTime, TextView durationTime,
      LinearLayout centerContainer, ImageView brightnessIcon, ImageView thumbnail,
      LottieAnimationView lottieAnimation, TextView elapsedTime, TextView endTimeText,
      LinearLayout nextContainer, ImageView lockIcon, LinearLayout bottomContainer,
      AppCompatImageButton closeButton, CustomRelativeLayout gestureView,
      ConstraintLayout controllerLayout, CustomRelativeLayout playButton,
      AppCompatImageButton forwardButton, GestureControllerCustomView gestureOverlay,
      AppCompatImageButton nextButton, AppCompatImageButton rewindButton,
      AppCompatImageButton settingsButton, AppCompatImageButton shuffleButton,
      AppCompatImageButton volumeIcon, CustomRelativeLayout seekBarContainer,
      TextView episodeText, TextView liveText, ImageView playbackIcon, DottedSeekBar seekBar,
      AppCompatImageButton previousButton, TextView qualityText, TextView speedText,
      TextView subtitleText, LinearLayout timeContainer, TextView titleText, TextView totalTime,
      AppCompatImageButton rotateButton) {
    // Java requires the base constructor to run first. It receives the binding component, the root
    // view and the number of observable fields the subclass will track, all before any view field
    // is set.
    super(_bindingComponent, _root, _localFieldCount);
    this.topContainer = topContainer;
    this.currentTime = currentTime;
    this.durationTime = durationTime;
    this.centerContainer = centerContainer;
    this.brightnessIcon = brightnessIcon;
    this.thumbnail = thumbnail;
    this.lottieAnimation = lottieAnimation;
    this.elapsedTime = elapsedTime;
    this.endTimeText = endTimeText;
    this.nextContainer = nextContainer;
    this.lockIcon = lockIcon;
    this.bottomContainer = bottomContainer;
    this.closeButton = closeButton;
    this.gestureView = gestureView;
    this.controllerLayout = controllerLayout;
    this.playButton = playButton;
    this.forwardButton = forwardButton;
    this.gestureOverlay = gestureOverlay;
    this.nextButton = nextButton;
    this.rewindButton = rewindButton;
    this.settingsButton = settingsButton;
    this.shuffleButton = shuffleButton;
    this.volumeIcon = volumeIcon;
    this.seekBarContainer = seekBarContainer;
    this.episodeText = episodeText;
    this.liveText = liveText;
    this.playbackIcon = playbackIcon;
    this.seekBar = seekBar;
    this.previousButton = previousButton;
    this.qualityText = qualityText;
    this.speedText = speedText;
    this.subtitleText = subtitleText;
    this.timeContainer = timeContainer;
    this.titleText = titleText;
    this.totalTime = totalTime;
    this.rotateButton = rotateButton;
  }

  /**
   * The concrete subclass implements this. The parameter is Nullable, so passing null to detach
   * the model is part of the contract.
   */
  public abstract void setViewModel(@Nullable ControllerViewModel viewModel);

  /**
   * Returns the field directly, so the result is the last model assigned, or null if none has
   * been.
   */
  @Nullable
  public ControllerViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses DataBindingUtil's process-wide default component. When attachToRoot is false, root only
   * supplies layout parameters and the returned view stays detached.
   */
  @NonNull
  public static ControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ControllerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The cast assumes inflateInternal returns a ControllerBinding for this layout id. The root is
    // attached only when attachToRoot is true.
    return (ControllerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.common_player_controller, root, attachToRoot, component);
  }
}
