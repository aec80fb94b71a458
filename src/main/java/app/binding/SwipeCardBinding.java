/*
 * Binds the swipe_card layout, whose FrameLayout root holds two custom swipe buttons, a Lottie
 * animation view, a container and four text views. inflate builds the tree and calls bind, which
 * fetches the eight children by ID in fixed order, stopping at the first absent one with a
 * NullPointerException that names it; on success the constructor simply stores the references.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;

import shareit.sharekar.midrop.easyshare.copydata.R;
import shareit.sharekar.midrop.easyshare.copydata.SwipeButton;
import shareit.sharekar.midrop.easyshare.copydata.SwipeButtonLeft;

public final class SwipeCardBinding implements ViewBinding {
  @NonNull
  public final FrameLayout rootView;

  /**
   * SwipeButton and SwipeButtonLeft are app classes; the layout must declare these classes or
   * subclasses under their IDs, or the typed lookup in bind throws ClassCastException.
   */
  @NonNull
  public final SwipeButton swipeButton;

  /**
   * Comes from the Lottie library; this binding only holds the reference and does not start or
   * configure any animation.
   */
  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final TextView title;

  @NonNull
  public final SwipeButtonLeft swipeButtonLeft;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView subtitle;

  @NonNull
  public final TextView detail;

  @NonNull
  public final TextView footer;

  public SwipeCardBinding(@NonNull FrameLayout rootView, @NonNull SwipeButton swipeButton,
      @NonNull LottieAnimationView animationView, @NonNull TextView title,
      @NonNull SwipeButtonLeft swipeButtonLeft, @NonNull RelativeLayout container,
      @NonNull TextView subtitle, @NonNull TextView detail, @NonNull TextView footer) {
    this.rootView = rootView;
    this.swipeButton = swipeButton;
    this.animationView = animationView;
    this.title = title;
    this.swipeButtonLeft = swipeButtonLeft;
    this.container = container;
    this.subtitle = subtitle;
    this.detail = detail;
    this.footer = footer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SwipeCardBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root is inflated without parent layout params and left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SwipeCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but not attaching gives the root layout params from parent while still
    // returning the root for bind.
    View root = inflater.inflate(R.layout.swipe_card, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SwipeCardBinding bind(@NonNull View rootView) {
    // Breaks out with the ID of the first required child view that is missing.
    int id;
    missingId: {
      id = R.id.swipe_button;
      // Each assignment to id precedes its lookup, keeping id equal to the ID just searched for
      // when a break leaves the block.
      SwipeButton swipeButton = ViewBindings.findChildViewById(rootView, id);
      if (swipeButton == null) {
        break missingId;
      }

      id = R.id.swipe_animation;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.swipe_title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.swipe_button_left;
      SwipeButtonLeft swipeButtonLeft = ViewBindings.findChildViewById(rootView, id);
      if (swipeButtonLeft == null) {
        break missingId;
      }

      id = R.id.swipe_container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.swipe_subtitle;
      TextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.swipe_detail;
      TextView detail = ViewBindings.findChildViewById(rootView, id);
      if (detail == null) {
        break missingId;
      }

      id = R.id.swipe_footer;
      TextView footer = ViewBindings.findChildViewById(rootView, id);
      if (footer == null) {
        break missingId;
      }

      // The root cast throws ClassCastException for a root that is not a FrameLayout, after all
      // eight lookups succeed.
      return new SwipeCardBinding((FrameLayout) rootView, swipeButton, animationView, title,
          swipeButtonLeft, container, subtitle, detail, footer);
    }
    // Example: with swipe_title and swipe_footer both missing, title is checked third and footer
    // last, so the message names swipe_title.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
