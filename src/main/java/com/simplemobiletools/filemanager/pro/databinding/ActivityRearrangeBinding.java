/*
 * Binds the rearrange screen's layout to typed fields: its top bar with the back icon and label,
 * the RecyclerView of entries, the done button and ad holders. inflate loads the layout and passes
 * the root to bind. bind finds the eight required children in a fixed order and fails on the first
 * missing one with a NullPointerException naming that id. The fields do not change after
 * construction, and getRoot returns the RelativeLayout root.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

public final class ActivityRearrangeBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainerHomescreen;

  @NonNull
  public final ImageView backkIcon;

  @NonNull
  public final Button doneRearrange;

  /**
   * Holds the included layout's own binding rather than the bare view, so its inner views are
   * reached through that object.
   */
  @NonNull
  public final HomeAdLayoutDashboardBinding homeAdHolder;

  @NonNull
  public final FrameLayout mbannerAdHolder;

  @NonNull
  public final RecyclerView rearrangeRecyclerView;

  @NonNull
  public final RelativeLayout rearrangeTopbar;

  @NonNull
  public final TextView textSortcut;

  private ActivityRearrangeBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainerHomescreen, @NonNull ImageView backkIcon,
      @NonNull Button doneRearrange, @NonNull HomeAdLayoutDashboardBinding homeAdHolder,
      @NonNull FrameLayout mbannerAdHolder, @NonNull RecyclerView rearrangeRecyclerView,
      @NonNull RelativeLayout rearrangeTopbar, @NonNull TextView textSortcut) {
    this.rootView = rootView;
    this.adContainerHomescreen = adContainerHomescreen;
    this.backkIcon = backkIcon;
    this.doneRearrange = doneRearrange;
    this.homeAdHolder = homeAdHolder;
    this.mbannerAdHolder = mbannerAdHolder;
    this.rearrangeRecyclerView = rearrangeRecyclerView;
    this.rearrangeTopbar = rearrangeTopbar;
    this.textSortcut = textSortcut;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRearrangeBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root has no container layout params and must be added to a hierarchy
    // by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRearrangeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and parent is used only for layout params.
    // Attaching happens through addView, which needs a non-null parent when attachToParent is
    // true.
    View root = inflater.inflate(AppResources.layout.activity_rearrange, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRearrangeBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still held in id.
    int id;
    // Lookups run in declaration order, and the first null ends the block. For example, if
    // done_rearrange and text_sortcut were both absent, only done_rearrange is reported, because
    // the break fires there.
    missingId: {
      id = AppResources.id.ad_container_homescreen;
      FrameLayout adContainerHomescreen = ViewBindings.findChildViewById(rootView, id);
      if (adContainerHomescreen == null) {
        break missingId;
      }

      id = AppResources.id.backk_icon;
      ImageView backkIcon = ViewBindings.findChildViewById(rootView, id);
      if (backkIcon == null) {
        break missingId;
      }

      id = AppResources.id.done_rearrange;
      Button doneRearrange = ViewBindings.findChildViewById(rootView, id);
      if (doneRearrange == null) {
        break missingId;
      }

      id = AppResources.id.home_ad_holder;
      View homeAdHolder = ViewBindings.findChildViewById(rootView, id);
      if (homeAdHolder == null) {
        break missingId;
      }
      // Wraps the included view in its own binding before the later lookups continue.
      HomeAdLayoutDashboardBinding binding_homeAdHolder = HomeAdLayoutDashboardBinding.bind(homeAdHolder);

      id = AppResources.id.mbanner_ad_holder;
      FrameLayout mbannerAdHolder = ViewBindings.findChildViewById(rootView, id);
      if (mbannerAdHolder == null) {
        break missingId;
      }

      id = AppResources.id.rearrangeRecyclerView;
      RecyclerView rearrangeRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (rearrangeRecyclerView == null) {
        break missingId;
      }

      id = AppResources.id.rearrange_topbar;
      RelativeLayout rearrangeTopbar = ViewBindings.findChildViewById(rootView, id);
      if (rearrangeTopbar == null) {
        break missingId;
      }

      id = AppResources.id.text_sortcut;
      TextView textSortcut = ViewBindings.findChildViewById(rootView, id);
      if (textSortcut == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a RelativeLayout; any other root raises
      // ClassCastException.
      return new ActivityRearrangeBinding((RelativeLayout) rootView, adContainerHomescreen,
          backkIcon, doneRearrange, binding_homeAdHolder, mbannerAdHolder, rearrangeRecyclerView,
          rearrangeTopbar, textSortcut);
    }
    // Only a break reaches this point. The id left over from the failed lookup is turned into its
    // package:type/entry name, so the message ends in, for example, id/rearrange_topbar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
