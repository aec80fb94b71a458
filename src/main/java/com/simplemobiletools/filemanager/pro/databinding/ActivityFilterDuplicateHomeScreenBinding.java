/*
 * Gives the activity_filter_duplicate_home_screen layout typed references to its views. inflate
 * builds the view tree from AppResources.layout and passes the root to bind. bind looks up twelve
 * required child views by id and passes them to the private constructor, which stores them in
 * final fields. Eleven are kept as plain views, while home_ad_holder is wrapped in its own
 * HomeAdLayoutDashboardBinding. Because only bind calls the constructor, an instance exists only
 * when every lookup has succeeded. A missing id ends in a NullPointerException that names that id.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

public final class ActivityFilterDuplicateHomeScreenBinding implements ViewBinding {
  /**
   * The layout root, reachable only through getRoot; bind fills it by casting the view it was
   * given to RelativeLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout adContainerHomescreen;

  @NonNull
  public final FrameLayout backk;

  @NonNull
  public final ImageView backkIcon;

  @NonNull
  public final ImageView closeCross;

  /**
   * Holds a nested binding built from the home_ad_holder view rather than the view itself, so that
   * layout's children are reached through this object.
   */
  @NonNull
  public final HomeAdLayoutDashboardBinding homeAdHolder;

  @NonNull
  public final LinearLayout llDocument;

  @NonNull
  public final LinearLayout llMusic;

  @NonNull
  public final LinearLayout llPhotos;

  @NonNull
  public final LinearLayout llVideos;

  @NonNull
  public final FrameLayout mbannerAdHolder;

  @NonNull
  public final FrameLayout nativeAd;

  @NonNull
  public final RelativeLayout rlToolbar;

  /**
   * Only bind calls this, and only after every lookup has returned a view, so no argument is null
   * here.
   */
  private ActivityFilterDuplicateHomeScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout adContainerHomescreen, @NonNull FrameLayout backk,
      @NonNull ImageView backkIcon, @NonNull ImageView closeCross,
      @NonNull HomeAdLayoutDashboardBinding homeAdHolder, @NonNull LinearLayout llDocument,
      @NonNull LinearLayout llMusic, @NonNull LinearLayout llPhotos, @NonNull LinearLayout llVideos,
      @NonNull FrameLayout mbannerAdHolder, @NonNull FrameLayout nativeAd,
      @NonNull RelativeLayout rlToolbar) {
    this.rootView = rootView;
    this.adContainerHomescreen = adContainerHomescreen;
    this.backk = backk;
    this.backkIcon = backkIcon;
    this.closeCross = closeCross;
    this.homeAdHolder = homeAdHolder;
    this.llDocument = llDocument;
    this.llMusic = llMusic;
    this.llPhotos = llPhotos;
    this.llVideos = llVideos;
    this.mbannerAdHolder = mbannerAdHolder;
    this.nativeAd = nativeAd;
    this.rlToolbar = rlToolbar;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the inflater has no container to build layout params from and the root is
   * left unattached.
   */
  @NonNull
  public static ActivityFilterDuplicateHomeScreenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false and then adds the root itself. This way bind always
   * receives the layout root, not the parent that inflate returns when it attaches. Passing parent
   * still lets the inflater create matching layout params. When attachToParent is true, parent
   * must not be null, because addView is called on it.
   */
  @NonNull
  public static ActivityFilterDuplicateHomeScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.activity_filter_duplicate_home_screen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each step sets id before it searches, so when a search returns null, id still names the view
   * that failed. For example, if ll_music is absent, the first six lookups succeed, the break
   * leaves the block with id set to AppResources.id.ll_music, and the exception message names that
   * resource.
   */
  @NonNull
  public static ActivityFilterDuplicateHomeScreenBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = AppResources.id.ad_container_homescreen;
      FrameLayout adContainerHomescreen = ViewBindings.findChildViewById(rootView, id);
      if (adContainerHomescreen == null) {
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

      id = AppResources.id.close_cross;
      ImageView closeCross = ViewBindings.findChildViewById(rootView, id);
      if (closeCross == null) {
        break missingId;
      }

      id = AppResources.id.home_ad_holder;
      View homeAdHolder = ViewBindings.findChildViewById(rootView, id);
      if (homeAdHolder == null) {
        break missingId;
      }
      // The found view is wrapped in its own binding before the remaining lookups run.
      HomeAdLayoutDashboardBinding binding_homeAdHolder = HomeAdLayoutDashboardBinding.bind(homeAdHolder);

      id = AppResources.id.ll_document;
      LinearLayout llDocument = ViewBindings.findChildViewById(rootView, id);
      if (llDocument == null) {
        break missingId;
      }

      id = AppResources.id.ll_music;
      LinearLayout llMusic = ViewBindings.findChildViewById(rootView, id);
      if (llMusic == null) {
        break missingId;
      }

      id = AppResources.id.ll_photos;
      LinearLayout llPhotos = ViewBindings.findChildViewById(rootView, id);
      if (llPhotos == null) {
        break missingId;
      }

      id = AppResources.id.ll_videos;
      LinearLayout llVideos = ViewBindings.findChildViewById(rootView, id);
      if (llVideos == null) {
        break missingId;
      }

      id = AppResources.id.mbanner_ad_holder;
      FrameLayout mbannerAdHolder = ViewBindings.findChildViewById(rootView, id);
      if (mbannerAdHolder == null) {
        break missingId;
      }

      id = AppResources.id.native_ad;
      FrameLayout nativeAd = ViewBindings.findChildViewById(rootView, id);
      if (nativeAd == null) {
        break missingId;
      }

      id = AppResources.id.rl_toolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      // The cast requires the root to be a RelativeLayout; any other root type fails here with a
      // ClassCastException.
      return new ActivityFilterDuplicateHomeScreenBinding((RelativeLayout) rootView,
          adContainerHomescreen, backk, backkIcon, closeCross, binding_homeAdHolder, llDocument,
          llMusic, llPhotos, llVideos, mbannerAdHolder, nativeAd, rlToolbar);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
