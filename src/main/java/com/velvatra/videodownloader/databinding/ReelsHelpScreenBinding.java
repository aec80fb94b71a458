/*
 * Binds the reels help screen layout: a ScrollView root containing a cancel image, a reels
 * container and six step images. bind looks up eight children in order and throws naming the first
 * that is missing. The scrollview field is not looked up; it is the root itself, so scrollview and
 * getRoot() return the same view.
 */
package com.velvatra.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvatra.videodownloader.AppResources;

public final class ReelsHelpScreenBinding implements ViewBinding {
  @NonNull
  private final ScrollView rootView;

  @NonNull
  public final ImageView cancel;

  @NonNull
  public final RelativeLayout reels;

  @NonNull
  public final ScrollView scrollview;

  @NonNull
  public final ImageView step1;

  @NonNull
  public final ImageView step2;

  @NonNull
  public final ImageView step3;

  @NonNull
  public final ImageView step4;

  @NonNull
  public final ImageView step5;

  @NonNull
  public final ImageView step6;

  @NonNull
  public static ReelsHelpScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ReelsHelpScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with false returns the new root instead of the parent, and attaching happens
    // below, which needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.reels_help_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    return rootView;
  }

  private ReelsHelpScreenBinding(@NonNull ScrollView rootView, @NonNull ImageView cancel,
      @NonNull RelativeLayout reels, @NonNull ScrollView scrollview, @NonNull ImageView step1,
      @NonNull ImageView step2, @NonNull ImageView step3, @NonNull ImageView step4,
      @NonNull ImageView step5, @NonNull ImageView step6) {
    this.rootView = rootView;
    this.cancel = cancel;
    this.reels = reels;
    this.scrollview = scrollview;
    this.step1 = step1;
    this.step2 = step2;
    this.step3 = step3;
    this.step4 = step4;
    this.step5 = step5;
    this.step6 = step6;
  }

  @NonNull
  public static ReelsHelpScreenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Order of checks: cancel, reels, the root cast, then step_1 to step_6; id is updated before
      // each lookup, so after a break it names the one that failed.
      id = AppResources.id.cancel;
      ImageView cancel = ViewBindings.findChildViewById(rootView, id);
      if (cancel == null) {
        break missingId;
      }

      id = AppResources.id.reels;
      RelativeLayout reels = ViewBindings.findChildViewById(rootView, id);
      if (reels == null) {
        break missingId;
      }

      // No lookup happens here, so this step can never break out to the throw; a root that is not
      // a ScrollView fails with ClassCastException after cancel and reels were already found.
      ScrollView scrollview = (ScrollView) rootView;

      // Ids carry underscores (step_1) while the fields do not (step1); if step_4 is missing, the
      // first three succeed, id is left at AppResources.id.step_4, and the message names that id.
      id = AppResources.id.step_1;
      ImageView step1 = ViewBindings.findChildViewById(rootView, id);
      if (step1 == null) {
        break missingId;
      }

      id = AppResources.id.step_2;
      ImageView step2 = ViewBindings.findChildViewById(rootView, id);
      if (step2 == null) {
        break missingId;
      }

      id = AppResources.id.step_3;
      ImageView step3 = ViewBindings.findChildViewById(rootView, id);
      if (step3 == null) {
        break missingId;
      }

      id = AppResources.id.step_4;
      ImageView step4 = ViewBindings.findChildViewById(rootView, id);
      if (step4 == null) {
        break missingId;
      }

      id = AppResources.id.step_5;
      ImageView step5 = ViewBindings.findChildViewById(rootView, id);
      if (step5 == null) {
        break missingId;
      }

      id = AppResources.id.step_6;
      ImageView step6 = ViewBindings.findChildViewById(rootView, id);
      if (step6 == null) {
        break missingId;
      }

      // The root is cast to ScrollView a second time for rootView, so both fields hold the same
      // object.
      return new ReelsHelpScreenBinding((ScrollView) rootView, cancel, reels, scrollview, step1,
          step2, step3, step4, step5, step6);
    }
    // getResourceName turns the failed id into a readable resource name, and throws
    // Resources.NotFoundException if the id has no entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
