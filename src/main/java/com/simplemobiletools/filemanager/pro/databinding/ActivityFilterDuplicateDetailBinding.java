/*
 * Wraps the activity_filter_duplicate_detail layout, whose root is a RelativeLayout, and exposes
 * three FrameLayout children plus one child wrapped in its own HomeAdLayoutDashboardBinding. The
 * inflate overloads inflate the layout and pass the root to bind. bind looks up the four IDs in
 * order, builds the nested binding as soon as its view is found, and calls the private constructor
 * only when all four exist. A missing ID ends bind with a NullPointerException that names it.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActivityFilterDuplicateDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainerHomescreen;

  @NonNull
  public final FrameLayout fragmentHolderDuplicatescreen;

  /**
   * Holds the binding built from the home_ad_holder child, not the View, so the child's own views
   * are reached through this field.
   */
  @NonNull
  public final HomeAdLayoutDashboardBinding homeAdHolder;

  @NonNull
  public final FrameLayout mbannerAdHolder;

  private ActivityFilterDuplicateDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainerHomescreen,
      @NonNull FrameLayout fragmentHolderDuplicatescreen,
      @NonNull HomeAdLayoutDashboardBinding homeAdHolder, @NonNull FrameLayout mbannerAdHolder) {
    this.rootView = rootView;
    this.adContainerHomescreen = adContainerHomescreen;
    this.fragmentHolderDuplicatescreen = fragmentHolderDuplicatescreen;
    this.homeAdHolder = homeAdHolder;
    this.mbannerAdHolder = mbannerAdHolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFilterDuplicateDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFilterDuplicateDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated with attachToRoot false even when attaching is requested, so parent only supplies
    // layout parameters and addView below does the attaching; parent must be non-null in that
    // case.
    View root = inflater.inflate(com.simplemobiletools.filemanager.pro.AppResources.layout.activity_filter_duplicate_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFilterDuplicateDetailBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from any null check skips the constructor call and falls through to the throw. id
    // still holds the last ID tried, which is the missing one.
    missingId: {
      id = com.simplemobiletools.filemanager.pro.AppResources.id.ad_container_homescreen;
      FrameLayout adContainerHomescreen = ViewBindings.findChildViewById(rootView, id);
      if (adContainerHomescreen == null) {
        break missingId;
      }

      id = com.simplemobiletools.filemanager.pro.AppResources.id.fragment_holder_duplicatescreen;
      FrameLayout fragmentHolderDuplicatescreen = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHolderDuplicatescreen == null) {
        break missingId;
      }

      id = com.simplemobiletools.filemanager.pro.AppResources.id.home_ad_holder;
      // Looked up as a plain View because it is passed straight to
      // HomeAdLayoutDashboardBinding.bind; only the binding that call returns is stored.
      View homeAdHolder = ViewBindings.findChildViewById(rootView, id);
      if (homeAdHolder == null) {
        break missingId;
      }
      HomeAdLayoutDashboardBinding binding_homeAdHolder = HomeAdLayoutDashboardBinding.bind(homeAdHolder);

      id = com.simplemobiletools.filemanager.pro.AppResources.id.mbanner_ad_holder;
      FrameLayout mbannerAdHolder = ViewBindings.findChildViewById(rootView, id);
      if (mbannerAdHolder == null) {
        break missingId;
      }

      // Reached only when every lookup returned a view; the cast requires the layout root to be a
      // RelativeLayout.
      return new ActivityFilterDuplicateDetailBinding((RelativeLayout) rootView,
          adContainerHomescreen, fragmentHolderDuplicatescreen, binding_homeAdHolder, mbannerAdHolder);
    }
    // Turns the numeric id left by the failed lookup into its resource name, so the exception
    // shows which of the four IDs is absent from the layout.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
