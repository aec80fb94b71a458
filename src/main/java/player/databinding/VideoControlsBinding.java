/*
 * Binds the playback controls layout into typed final fields: two plain views, six images, a
 * guideline, a LottieAnimationView, two frames, a SeekBar and six texts under a ConstraintLayout
 * root. inflate builds video_controls and calls bind. bind looks up all nineteen children by ID in
 * declaration order, stops at the first one missing and reports its resource name in a
 * NullPointerException. Once built, the binding holds no other state, so each field points at the
 * same view for the binding's lifetime.
 */
package player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.example.common_player.R;

public final class VideoControlsBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final View firstView;

  @NonNull
  public final ImageView firstImage;

  @NonNull
  public final ImageView secondImage;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final View secondView;

  /**
   * A ConstraintLayout Guideline draws nothing, but it is still looked up and required like the
   * others, so removing it from the layout makes bind throw.
   */
  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final ImageView fifthImage;

  @NonNull
  public final ImageView sixthImage;

  /**
   * Also required; a layout variant without this animation view fails binding rather than leaving
   * the field null.
   */
  @NonNull
  public final LottieAnimationView lottieAnimation;

  @NonNull
  public final FrameLayout firstFrame;

  @NonNull
  public final FrameLayout secondFrame;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  @NonNull
  public final TextView fourthText;

  @NonNull
  public final TextView fifthText;

  @NonNull
  public final TextView sixthText;

  /**
   * No checks happen here; callers other than bind must supply non-null views themselves.
   */
  public VideoControlsBinding(@NonNull ConstraintLayout rootView, @NonNull View firstView,
      @NonNull ImageView firstImage, @NonNull ImageView secondImage, @NonNull ImageView thirdImage,
      @NonNull View secondView, @NonNull Guideline guideline, @NonNull ImageView fourthImage,
      @NonNull ImageView fifthImage, @NonNull ImageView sixthImage,
      @NonNull LottieAnimationView lottieAnimation, @NonNull FrameLayout firstFrame,
      @NonNull FrameLayout secondFrame, @NonNull SeekBar seekBar, @NonNull TextView firstText,
      @NonNull TextView secondText, @NonNull TextView thirdText, @NonNull TextView fourthText,
      @NonNull TextView fifthText, @NonNull TextView sixthText) {
    this.rootView = rootView;
    this.firstView = firstView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.secondView = secondView;
    this.guideline = guideline;
    this.fourthImage = fourthImage;
    this.fifthImage = fifthImage;
    this.sixthImage = sixthImage;
    this.lottieAnimation = lottieAnimation;
    this.firstFrame = firstFrame;
    this.secondFrame = secondFrame;
    this.seekBar = seekBar;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
    this.fourthText = fourthText;
    this.fifthText = fifthText;
    this.sixthText = sixthText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the ConstraintLayout root that bind received.
    return rootView;
  }

  @NonNull
  public static VideoControlsBinding bind(@NonNull View rootView) {
    // id is reassigned before every lookup, so after a break it identifies the one view that was
    // not found.
    int id;
    // The nineteen lookups run in sequence; control reaches the constructor call at the end of
    // this block only if all of them succeed.
    missingId: {
      id = R.id.controls_first_view;
      // findChildViewById searches below rootView, so an ID set on the root itself is not matched.
      View firstView = ViewBindings.findChildViewById(rootView, id);
      if (firstView == null) {
        break missingId;
      }

      id = R.id.controls_first_image;
      ImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.controls_second_image;
      ImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = R.id.controls_third_image;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.controls_second_view;
      View secondView = ViewBindings.findChildViewById(rootView, id);
      if (secondView == null) {
        break missingId;
      }

      id = R.id.controls_guideline;
      // The result is typed as Guideline, so the view with this ID must be one or the assignment
      // throws ClassCastException.
      Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.controls_fourth_image;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.id.controls_fifth_image;
      ImageView fifthImage = ViewBindings.findChildViewById(rootView, id);
      if (fifthImage == null) {
        break missingId;
      }

      id = R.id.controls_sixth_image;
      ImageView sixthImage = ViewBindings.findChildViewById(rootView, id);
      if (sixthImage == null) {
        break missingId;
      }

      id = R.id.controls_lottie_animation;
      LottieAnimationView lottieAnimation = ViewBindings.findChildViewById(rootView, id);
      if (lottieAnimation == null) {
        break missingId;
      }

      id = R.id.controls_first_frame;
      FrameLayout firstFrame = ViewBindings.findChildViewById(rootView, id);
      if (firstFrame == null) {
        break missingId;
      }

      id = R.id.controls_second_frame;
      FrameLayout secondFrame = ViewBindings.findChildViewById(rootView, id);
      if (secondFrame == null) {
        break missingId;
      }

      id = R.id.controls_seek_bar;
      // The SeekBar type is enforced the same way; a different widget under this ID throws
      // ClassCastException instead of the missing-view error.
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.controls_first_text;
      TextView firstText = ViewBindings.findChildViewById(rootView, id);
      if (firstText == null) {
        break missingId;
      }

      id = R.id.controls_second_text;
      TextView secondText = ViewBindings.findChildViewById(rootView, id);
      if (secondText == null) {
        break missingId;
      }

      id = R.id.controls_third_text;
      TextView thirdText = ViewBindings.findChildViewById(rootView, id);
      if (thirdText == null) {
        break missingId;
      }

      id = R.id.controls_fourth_text;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      id = R.id.controls_fifth_text;
      TextView fifthText = ViewBindings.findChildViewById(rootView, id);
      if (fifthText == null) {
        break missingId;
      }

      id = R.id.controls_sixth_text;
      TextView sixthText = ViewBindings.findChildViewById(rootView, id);
      if (sixthText == null) {
        break missingId;
      }

      // Casting rootView assumes the inflated root is a ConstraintLayout; otherwise this throws
      // ClassCastException after all lookups have passed.
      return new VideoControlsBinding((ConstraintLayout) rootView, firstView, firstImage,
          secondImage, thirdImage, secondView, guideline, fourthImage, fifthImage, sixthImage,
          lottieAnimation, firstFrame, secondFrame, seekBar, firstText, secondText, thirdText,
          fourthText, fifthText, sixthText);
    }
    // Reached only through a break; the numeric ID becomes its full resource name, so the message
    // says which view the layout lacks.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static VideoControlsBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent: the root stays detached and its XML layout parameters are not applied.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoControlsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout parameters without adding
    // the view; addView below does the attaching, so parent must be non-null when attachToParent
    // is true.
    View root = inflater.inflate(R.layout.video_controls, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Any missing required ID in the new hierarchy makes this throw before a binding is returned.
    return bind(root);
  }
}
