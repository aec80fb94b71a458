/*
 * Gives the activity_language_setting layout, which has a LinearLayout root, typed references to
 * its views. inflate builds the view tree and passes its root to bind. bind finds nine required
 * children by id, among them a RecyclerView, a Button and a TextView, and wraps home_ad_holder in
 * a HomeAdLayoutDashboardBinding. Only bind calls the private constructor, so each instance holds
 * all nine references. The first view that cannot be found stops binding with a
 * NullPointerException naming its id.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

public final class ActivityLanguageSettingBinding implements ViewBinding {
  /**
   * Returned by getRoot; filled by casting the view passed to bind to LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainerHomescreen;

  @NonNull
  public final RelativeLayout appbar;

  @NonNull
  public final FrameLayout backk;

  @NonNull
  public final ImageView backkIcon;

  @NonNull
  public final RecyclerView countrylistView3;

  @NonNull
  public final Button done;

  /**
   * A nested binding built from the home_ad_holder view, not the view itself; that layout's
   * children are reached through it.
   */
  @NonNull
  public final HomeAdLayoutDashboardBinding homeAdHolder;

  @NonNull
  public final FrameLayout mbannerAdHolder;

  @NonNull
  public final TextView textSortcut;

  /**
   * Reached only from bind after all nine lookups have returned views, so none of these arguments
   * is null.
   */
  private ActivityLanguageSettingBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainerHomescreen, @NonNull RelativeLayout appbar,
      @NonNull FrameLayout backk, @NonNull ImageView backkIcon,
      @NonNull RecyclerView countrylistView3, @NonNull Button done,
      @NonNull HomeAdLayoutDashboardBinding homeAdHolder, @NonNull FrameLayout mbannerAdHolder,
      @NonNull TextView textSortcut) {
    this.rootView = rootView;
    this.adContainerHomescreen = adContainerHomescreen;
    this.appbar = appbar;
    this.backk = backk;
    this.backkIcon = backkIcon;
    this.countrylistView3 = countrylistView3;
    this.done = done;
    this.homeAdHolder = homeAdHolder;
    this.mbannerAdHolder = mbannerAdHolder;
    this.textSortcut = textSortcut;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflated root gets no container layout params and is not attached.
   */
  @NonNull
  public static ActivityLanguageSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater is always told not to attach, so root is the layout's own root view and can be
   * handed to bind. When attachToParent is true, the root is then added to parent by hand, so
   * parent must not be null in that case.
   */
  @NonNull
  public static ActivityLanguageSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.activity_language_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * id is assigned before every search, so at a break it holds the id that failed. For example, if
   * done is absent, the first five lookups succeed and the exception names AppResources.id.done.
   */
  @NonNull
  public static ActivityLanguageSettingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = AppResources.id.ad_container_homescreen;
      FrameLayout adContainerHomescreen = ViewBindings.findChildViewById(rootView, id);
      if (adContainerHomescreen == null) {
        break missingId;
      }

      id = AppResources.id.appbar;
      RelativeLayout appbar = ViewBindings.findChildViewById(rootView, id);
      if (appbar == null) {
        break missingId;
      }

      id = AppResources.id.backk;
      FrameLayout backk = ViewBindings.findChildViewById(rootView, id);
      if (backk == null) {
        break missingId;
      }

      id = AppResources.id.backk_icon;
      ImageView backkIcon = ViewBindings.findChildViewById(rootView, id);
      if (backkIcon == null) {
        break missingId;
      }

      id = AppResources.id.countrylistView3;
      RecyclerView countrylistView3 = ViewBindings.findChildViewById(rootView, id);
      if (countrylistView3 == null) {
        break missingId;
      }

      id = AppResources.id.done;
      Button done = ViewBindings.findChildViewById(rootView, id);
      if (done == null) {
        break missingId;
      }

      id = AppResources.id.home_ad_holder;
      View homeAdHolder = ViewBindings.findChildViewById(rootView, id);
      if (homeAdHolder == null) {
        break missingId;
      }
      // Wraps the found view in its own binding before the lookup of mbanner_ad_holder.
      HomeAdLayoutDashboardBinding binding_homeAdHolder = HomeAdLayoutDashboardBinding.bind(homeAdHolder);

      id = AppResources.id.mbanner_ad_holder;
      FrameLayout mbannerAdHolder = ViewBindings.findChildViewById(rootView, id);
      if (mbannerAdHolder == null) {
        break missingId;
      }

      id = AppResources.id.text_sortcut;
      TextView textSortcut = ViewBindings.findChildViewById(rootView, id);
      if (textSortcut == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; any other type fails with a ClassCastException
      // here.
      return new ActivityLanguageSettingBinding((LinearLayout) rootView, adContainerHomescreen,
          appbar, backk, backkIcon, countrylistView3, done, binding_homeAdHolder, mbannerAdHolder,
          textSortcut);
    }
    // Only a break reaches this line. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
