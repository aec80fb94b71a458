/*
 * Holds typed references to the views of one layout, built either by inflating R.layout.d or by
 * binding an existing view. inflate lets the inflater return the root without attaching it, adds
 * the root to the parent itself when asked, and hands the root to bind. bind looks up seven child
 * views in a fixed order inside a labeled block; the first one not found breaks out, and its
 * resource name goes into a NullPointerException. When all seven are found, the root is cast to
 * LinearLayout and everything is passed to the constructor, whose parameter order differs from the
 * field order.
 */
package app.layout.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.simplemobiletools.commons.R;
import com.simplemobiletools.commons.R;

public final class AnimatedLayoutBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final LottieAnimationView animationView;

  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final LinearLayout footerLayout;

  @NonNull
  public final ImageView iconView;

  @NonNull
  public final RelativeLayout topLayout;

  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final ImageView statusIcon;

  /**
   * Arguments come in bind's lookup order, not field order. Swapping two of the same type, such as
   * the two ImageViews or the two RelativeLayouts, still compiles but wires the wrong views.
   */
  public AnimatedLayoutBinding(@NonNull LinearLayout rootView, @NonNull ImageView iconView,
      @NonNull LinearLayout contentLayout, @NonNull RelativeLayout topLayout,
      @NonNull ImageView statusIcon, @NonNull LottieAnimationView animationView,
      @NonNull RelativeLayout bottomLayout, @NonNull LinearLayout footerLayout) {
    this.rootView = rootView;
    this.animationView = animationView;
    this.contentLayout = contentLayout;
    this.footerLayout = footerLayout;
    this.iconView = iconView;
    this.topLayout = topLayout;
    this.bottomLayout = bottomLayout;
    this.statusIcon = statusIcon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AnimatedLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AnimatedLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is passed as false here, so the inflater returns the inflated root rather
    // than the parent. When the flag is set, parent must be non-null or addView fails.
    View root = inflater.inflate(R.layout.d, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AnimatedLayoutBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before every lookup, so after a break it holds the ID of the missing view.
    // For example, if the first lookup succeeds and the second fails, it holds R.id.E.
    missingId: {
      id = R.id.t;
      // findChildViewById searches below the root, not the root view itself.
      ImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = R.id.E;
      LinearLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.F;
      RelativeLayout topLayout = ViewBindings.findChildViewById(rootView, id);
      if (topLayout == null) {
        break missingId;
      }

      id = R.id.h0;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.i0;
      LottieAnimationView animationView = ViewBindings.findChildViewById(rootView, id);
      if (animationView == null) {
        break missingId;
      }

      id = R.id.F0;
      RelativeLayout bottomLayout = ViewBindings.findChildViewById(rootView, id);
      if (bottomLayout == null) {
        break missingId;
      }

      id = R.id.H0;
      LinearLayout footerLayout = ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      // A root that is not a LinearLayout throws ClassCastException here, only after all seven
      // lookups have passed.
      return new AnimatedLayoutBinding((LinearLayout) rootView, iconView, contentLayout,
          topLayout, statusIcon, animationView, bottomLayout, footerLayout);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
