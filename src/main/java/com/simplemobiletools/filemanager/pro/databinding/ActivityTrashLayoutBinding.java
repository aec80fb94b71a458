/*
 * Binds the views of the activity_trash_layout resource to typed, final fields, so callers look
 * each view up only once. Both inflate overloads create the view tree and pass its root to bind.
 * bind finds each required child by ID in a fixed order and wraps the home_ad_holder child in its
 * own nested binding. It builds the holder only when every lookup succeeded and otherwise throws,
 * naming the first missing ID. getRoot then hands back the same top RelativeLayout that bind
 * received.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

/**
 * The constructor is private, so instances come only from bind; every field is final and set once,
 * so a binding keeps pointing at the same views for its whole life.
 */
public final class ActivityTrashLayoutBinding implements ViewBinding {
  /**
   * The view given to bind, cast to RelativeLayout; getRoot returns it unchanged.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainerHomescreen;

  @NonNull
  public final ImageView backkIcon;

  @NonNull
  public final ImageView deletePermanently;

  @NonNull
  public final FrameLayout fragmentHold;

  /**
   * Holds a nested binding built from the home_ad_holder child rather than a view, so the views
   * inside that child are reached through this object.
   */
  @NonNull
  public final HomeAdLayoutDashboardBinding homeAdHolder;

  @NonNull
  public final RelativeLayout lastTrashTools;

  @NonNull
  public final FrameLayout mbannerAdHolder;

  @NonNull
  public final ImageView restoreItem;

  @NonNull
  public final ImageView settingBin;

  @NonNull
  public final LinearLayout slctAllTrash;

  @NonNull
  public final TextView textSortcut;

  @NonNull
  public final LinearLayout tolbar;

  @NonNull
  public final CheckBox trashSelectAll;

  /**
   * Only bind calls this, and only after every lookup returned non-null, which is what keeps the
   * NonNull marks on the public fields true.
   */
  private ActivityTrashLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainerHomescreen, @NonNull ImageView backkIcon,
      @NonNull ImageView deletePermanently, @NonNull FrameLayout fragmentHold,
      @NonNull HomeAdLayoutDashboardBinding homeAdHolder,
      @NonNull RelativeLayout lastTrashTools, @NonNull FrameLayout mbannerAdHolder,
      @NonNull ImageView restoreItem, @NonNull ImageView settingBin,
      @NonNull LinearLayout slctAllTrash, @NonNull TextView textSortcut,
      @NonNull LinearLayout tolbar, @NonNull CheckBox trashSelectAll) {
    this.rootView = rootView;
    this.adContainerHomescreen = adContainerHomescreen;
    this.backkIcon = backkIcon;
    this.deletePermanently = deletePermanently;
    this.fragmentHold = fragmentHold;
    this.homeAdHolder = homeAdHolder;
    this.lastTrashTools = lastTrashTools;
    this.mbannerAdHolder = mbannerAdHolder;
    this.restoreItem = restoreItem;
    this.settingBin = settingBin;
    this.slctAllTrash = slctAllTrash;
    this.textSortcut = textSortcut;
    this.tolbar = tolbar;
    this.trashSelectAll = trashSelectAll;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityTrashLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attaching, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityTrashLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false even when a parent is given; the parent still lets the inflater
    // build layout params for the root, and attaching by hand below keeps the returned root the
    // layout's own view instead of the parent.
    View root = inflater.inflate(AppResources.layout.activity_trash_layout, parent, false);
    if (attachToParent) {
      // When attachToParent is true, the caller must supply a non-null parent; a null parent here
      // throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTrashLayoutBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its resource name.
    int id;
    // Each failed lookup breaks out of this labeled block straight to the error path, with id
    // still holding the ID just tried.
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

      id = AppResources.id.delete_permanently;
      ImageView deletePermanently = ViewBindings.findChildViewById(rootView, id);
      if (deletePermanently == null) {
        break missingId;
      }

      id = AppResources.id.fragment_hold;
      FrameLayout fragmentHold = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHold == null) {
        break missingId;
      }

      id = AppResources.id.home_ad_holder;
      // Fetched as a plain View because it is handed to the nested binding rather than stored in a
      // field.
      View homeAdHolder = ViewBindings.findChildViewById(rootView, id);
      if (homeAdHolder == null) {
        break missingId;
      }
      HomeAdLayoutDashboardBinding binding_homeAdHolder = HomeAdLayoutDashboardBinding.bind(homeAdHolder);

      id = AppResources.id.last_trash_tools;
      RelativeLayout lastTrashTools = ViewBindings.findChildViewById(rootView, id);
      if (lastTrashTools == null) {
        break missingId;
      }

      id = AppResources.id.mbanner_ad_holder;
      FrameLayout mbannerAdHolder = ViewBindings.findChildViewById(rootView, id);
      if (mbannerAdHolder == null) {
        break missingId;
      }

      id = AppResources.id.restore_item;
      ImageView restoreItem = ViewBindings.findChildViewById(rootView, id);
      if (restoreItem == null) {
        break missingId;
      }

      id = AppResources.id.setting_bin;
      ImageView settingBin = ViewBindings.findChildViewById(rootView, id);
      if (settingBin == null) {
        break missingId;
      }

      id = AppResources.id.slct_all_trash;
      LinearLayout slctAllTrash = ViewBindings.findChildViewById(rootView, id);
      if (slctAllTrash == null) {
        break missingId;
      }

      id = AppResources.id.text_sortcut;
      TextView textSortcut = ViewBindings.findChildViewById(rootView, id);
      if (textSortcut == null) {
        break missingId;
      }

      id = AppResources.id.tolbar;
      LinearLayout tolbar = ViewBindings.findChildViewById(rootView, id);
      if (tolbar == null) {
        break missingId;
      }

      id = AppResources.id.trash_select_all;
      CheckBox trashSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (trashSelectAll == null) {
        break missingId;
      }

      // Reached only when all thirteen lookups succeeded; the cast to RelativeLayout is checked
      // only here, after the children were found, and throws ClassCastException for any other root
      // type.
      return new ActivityTrashLayoutBinding((RelativeLayout) rootView, adContainerHomescreen,
          backkIcon, deletePermanently, fragmentHold, binding_homeAdHolder, lastTrashTools,
          mbannerAdHolder, restoreItem, settingBin, slctAllTrash, textSortcut, tolbar,
          trashSelectAll);
    }
    // Example: if tolbar is absent, the first eleven lookups pass, id equals
    // AppResources.id.tolbar, and the message ends with that resource's full name in
    // package:type/entry form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
