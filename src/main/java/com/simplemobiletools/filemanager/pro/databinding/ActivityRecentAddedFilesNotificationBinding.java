/*
 * Binds the layout of a screen that lists recently added files to typed fields. These are a back
 * icon, a toolbar, a search container with its SearchView and hint text, a fragment holder, two
 * included layouts and ad holders. inflate loads the layout and passes the root to bind, which
 * finds each required child in a fixed order and throws on the first one absent. The root
 * CoordinatorLayout is exposed twice, through getRoot and through mainContentNotification, so both
 * give the same object.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

public final class ActivityRecentAddedFilesNotificationBinding implements ViewBinding {
  @NonNull
  private final CoordinatorLayout rootView;

  @NonNull
  public final AppCompatImageView backMainNotification;

  /**
   * Holds the included bottom navigation layout's binding, not its bare view, so its children are
   * reached through this object.
   */
  @NonNull
  public final LayoutBinding bottomnavigation;

  @NonNull
  public final FrameLayout fragmentHolderNotification;

  /**
   * Holds the binding of the included ad layout, also wrapped rather than kept as a raw view.
   */
  @NonNull
  public final HomeAdLayoutDashboardBinding homeAdHolder;

  /**
   * Holds the same object as rootView; bind assigns it directly from the root instead of finding
   * it among the children.
   */
  @NonNull
  public final CoordinatorLayout mainContentNotification;

  @NonNull
  public final FrameLayout mbannerAdHolder;

  @NonNull
  public final TextView myhintNotification;

  @NonNull
  public final RelativeLayout relative;

  @NonNull
  public final RelativeLayout searchContainerNotification;

  @NonNull
  public final SearchView searchDfNotification;

  @NonNull
  public final Toolbar toolbar;

  private ActivityRecentAddedFilesNotificationBinding(@NonNull CoordinatorLayout rootView,
      @NonNull AppCompatImageView backMainNotification, @NonNull LayoutBinding bottomnavigation,
      @NonNull FrameLayout fragmentHolderNotification,
      @NonNull HomeAdLayoutDashboardBinding homeAdHolder,
      @NonNull CoordinatorLayout mainContentNotification, @NonNull FrameLayout mbannerAdHolder,
      @NonNull TextView myhintNotification, @NonNull RelativeLayout relative,
      @NonNull RelativeLayout searchContainerNotification, @NonNull SearchView searchDfNotification,
      @NonNull Toolbar toolbar) {
    this.rootView = rootView;
    this.backMainNotification = backMainNotification;
    this.bottomnavigation = bottomnavigation;
    this.fragmentHolderNotification = fragmentHolderNotification;
    this.homeAdHolder = homeAdHolder;
    this.mainContentNotification = mainContentNotification;
    this.mbannerAdHolder = mbannerAdHolder;
    this.myhintNotification = myhintNotification;
    this.relative = relative;
    this.searchContainerNotification = searchContainerNotification;
    this.searchDfNotification = searchDfNotification;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public CoordinatorLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRecentAddedFilesNotificationBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the caller has to add the returned root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRecentAddedFilesNotificationBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is kept out of the inflater, and parent only supplies layout params. The addView
    // below attaches when attachToParent is true, and it then requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.activity_recent_added_files_notification, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRecentAddedFilesNotificationBinding bind(@NonNull View rootView) {
    // A missing view breaks out with its id still held in id.
    int id;
    // Order matters for the error: if toolbar and relative were both missing, relative is checked
    // first and is the one named in the exception.
    missingId: {
      id = AppResources.id.back_main_notification;
      AppCompatImageView backMainNotification = ViewBindings.findChildViewById(rootView, id);
      if (backMainNotification == null) {
        break missingId;
      }

      id = AppResources.id.bottomnavigation;
      View bottomnavigation = ViewBindings.findChildViewById(rootView, id);
      if (bottomnavigation == null) {
        break missingId;
      }
      // The bottom navigation view is wrapped in its own binding as soon as it is found, before
      // the next lookup.
      LayoutBinding binding_bottomnavigation = LayoutBinding.bind(bottomnavigation);

      id = AppResources.id.fragment_holder_notification;
      FrameLayout fragmentHolderNotification = ViewBindings.findChildViewById(rootView, id);
      if (fragmentHolderNotification == null) {
        break missingId;
      }

      id = AppResources.id.home_ad_holder;
      View homeAdHolder = ViewBindings.findChildViewById(rootView, id);
      if (homeAdHolder == null) {
        break missingId;
      }
      // The ad holder is wrapped in the same way before the lookups continue.
      HomeAdLayoutDashboardBinding binding_homeAdHolder = HomeAdLayoutDashboardBinding.bind(homeAdHolder);

      // No lookup is made here and id is not updated, because the root itself serves as this
      // field; a failure after this point still reports the id of the later lookup.
      CoordinatorLayout mainContentNotification = (CoordinatorLayout) rootView;

      id = AppResources.id.mbanner_ad_holder;
      FrameLayout mbannerAdHolder = ViewBindings.findChildViewById(rootView, id);
      if (mbannerAdHolder == null) {
        break missingId;
      }

      id = AppResources.id.myhint_notification;
      TextView myhintNotification = ViewBindings.findChildViewById(rootView, id);
      if (myhintNotification == null) {
        break missingId;
      }

      id = AppResources.id.relative;
      RelativeLayout relative = ViewBindings.findChildViewById(rootView, id);
      if (relative == null) {
        break missingId;
      }

      id = AppResources.id.search_container_notification;
      RelativeLayout searchContainerNotification = ViewBindings.findChildViewById(rootView, id);
      if (searchContainerNotification == null) {
        break missingId;
      }

      id = AppResources.id.search_df_notification;
      SearchView searchDfNotification = ViewBindings.findChildViewById(rootView, id);
      if (searchDfNotification == null) {
        break missingId;
      }

      id = AppResources.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      return new ActivityRecentAddedFilesNotificationBinding((CoordinatorLayout) rootView,
          backMainNotification, binding_bottomnavigation, fragmentHolderNotification,
          binding_homeAdHolder, mainContentNotification, mbannerAdHolder, myhintNotification,
          relative, searchContainerNotification, searchDfNotification, toolbar);
    }
    // Only a break reaches this line. The held id becomes its package:type/entry resource name, so
    // a missing SearchView produces a message ending in id/search_df_notification.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
