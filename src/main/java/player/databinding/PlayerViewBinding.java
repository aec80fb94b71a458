/*
 * Resolves the player layout's views into typed final fields. inflate creates the player_view
 * hierarchy and hands its root to bind. bind looks up each required child by ID in a fixed order
 * and fails on the first one that is absent. The root itself must be a ConstraintLayout and serves
 * as both rootView and mainLayout. There are no observable variables and no rebind steps, so the
 * fields stay fixed for the binding's life.
 */
package player.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.common_player.R;
import com.example.common_player.RoundCornerImageView;
import com.google.android.material.progressindicator.CircularProgressIndicator;

public final class PlayerViewBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout frameContainer;

  @NonNull
  public final View dividerView;

  @NonNull
  public final View overlayView;

  @NonNull
  public final ConstraintLayout innerLayout;

  @NonNull
  public final CircularProgressIndicator progressIndicator;

  @NonNull
  public final ImageView iconCenter;

  @NonNull
  public final ImageView iconLeft;

  @NonNull
  public final ImageView thirdImage;

  @NonNull
  public final ImageView fourthImage;

  @NonNull
  public final RoundCornerImageView thumbnailImage;

  /**
   * Not a separate child: bind assigns the root view itself here, so mainLayout and rootView are
   * the same object.
   */
  @NonNull
  public final ConstraintLayout mainLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView fourthText;

  public PlayerViewBinding(@NonNull ConstraintLayout rootView, @NonNull FrameLayout frameContainer,
      @NonNull View dividerView, @NonNull View overlayView, @NonNull ConstraintLayout innerLayout,
      @NonNull CircularProgressIndicator progressIndicator, @NonNull ImageView iconCenter,
      @NonNull ImageView iconLeft, @NonNull ImageView thirdImage,
      @NonNull ImageView fourthImage, @NonNull RoundCornerImageView thumbnailImage,
      @NonNull ConstraintLayout mainLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView timeText, @NonNull TextView fourthText) {
    this.rootView = rootView;
    this.frameContainer = frameContainer;
    this.dividerView = dividerView;
    this.overlayView = overlayView;
    this.innerLayout = innerLayout;
    this.progressIndicator = progressIndicator;
    this.iconCenter = iconCenter;
    this.iconLeft = iconLeft;
    this.thirdImage = thirdImage;
    this.fourthImage = fourthImage;
    this.thumbnailImage = thumbnailImage;
    this.mainLayout = mainLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.timeText = timeText;
    this.fourthText = fourthText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    // Returns the root ConstraintLayout, the view a caller attaches to the screen.
    return rootView;
  }

  @NonNull
  public static PlayerViewBinding bind(@NonNull View rootView) {
    // id always holds the ID currently being looked up, so when the labeled block is left early it
    // names the missing view.
    int id;
    // Each lookup that returns null breaks out of this block; reaching its end means every view
    // was found and the binding is returned.
    missingId: {
      id = R.id.player_frame_layout;
      // ViewBindings.findChildViewById searches the views below rootView, not rootView itself.
      FrameLayout frameContainer = ViewBindings.findChildViewById(rootView, id);
      if (frameContainer == null) {
        break missingId;
      }

      id = R.id.player_first_view;
      View dividerView = ViewBindings.findChildViewById(rootView, id);
      if (dividerView == null) {
        break missingId;
      }

      id = R.id.player_second_view;
      View overlayView = ViewBindings.findChildViewById(rootView, id);
      if (overlayView == null) {
        break missingId;
      }

      id = R.id.player_inner_layout;
      ConstraintLayout innerLayout = ViewBindings.findChildViewById(rootView, id);
      if (innerLayout == null) {
        break missingId;
      }

      id = R.id.player_progress_indicator;
      CircularProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.player_first_image;
      ImageView iconCenter = ViewBindings.findChildViewById(rootView, id);
      if (iconCenter == null) {
        break missingId;
      }

      id = R.id.player_second_image;
      ImageView iconLeft = ViewBindings.findChildViewById(rootView, id);
      if (iconLeft == null) {
        break missingId;
      }

      id = R.id.player_third_image;
      ImageView thirdImage = ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      id = R.id.player_fourth_image;
      ImageView fourthImage = ViewBindings.findChildViewById(rootView, id);
      if (fourthImage == null) {
        break missingId;
      }

      id = R.id.player_round_corner_image;
      RoundCornerImageView thumbnailImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailImage == null) {
        break missingId;
      }

      // No lookup happens here, so id still holds the thumbnail's ID; if the root is not a
      // ConstraintLayout, this cast throws ClassCastException rather than the missing-view error.
      ConstraintLayout mainLayout = (ConstraintLayout) rootView;

      id = R.id.player_first_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.player_second_text;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.player_third_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.player_fourth_text;
      TextView fourthText = ViewBindings.findChildViewById(rootView, id);
      if (fourthText == null) {
        break missingId;
      }

      return new PlayerViewBinding((ConstraintLayout) rootView, frameContainer, dividerView, overlayView,
          innerLayout, progressIndicator, iconCenter, iconLeft, thirdImage, fourthImage,
          thumbnailImage, mainLayout, titleText, subtitleText, timeText, fourthText);
    }
    // Reached only after a break; getResourceName turns the numeric ID into its full resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing here makes a layout that lacks one of these IDs fail at bind time instead of
    // leaving a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static PlayerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's XML layout parameters are not applied and the view stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the parent only supplies layout parameters; the root is added by
    // hand below, which requires a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.player_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind checks the fresh hierarchy, so a layout missing any required ID throws here before a
    // binding is returned.
    return bind(root);
  }
}
