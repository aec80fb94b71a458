/*
 * Holds typed references to the eight views of the home_ad_layout_dashboard layout, whose root is
 * a FrameLayout. Callers either inflate the layout through one of the inflate overloads or pass an
 * already inflated view to bind. Both routes end in bind, which looks up each view by ID and
 * builds an instance only when all eight are found. The fields are final, so an instance stays
 * tied to the view tree it was bound to.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.resources.RoundCornerImageView;
import com.ixrovel.crosspromotion.ui.RoundRectCornerImageView;
import com.simplemobiletools.filemanager.pro.AppResources;

public final class HomeAdLayoutDashboardBinding implements ViewBinding {
  /**
   * Exposed only through getRoot. bind casts the passed view to FrameLayout, so a layout with
   * another root type fails with a ClassCastException, but only after every child lookup has
   * succeeded.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LinearLayout apnaAdDashboard;

  @NonNull
  public final TextView appDetailDashboard;

  @NonNull
  public final TextView appNameDashboard;

  @NonNull
  public final RoundRectCornerImageView bannerImageDashboard;

  @NonNull
  public final TextView buttonDashboard;

  @NonNull
  public final RoundCornerImageView cpAdLayoutBackgroundDashboard;

  @NonNull
  public final RoundCornerImageView iconDashboard;

  @NonNull
  public final LinearLayout withoutBannerViewDashboard;

  /**
   * Private, so instances come only from bind, which has already checked every argument for null.
   */
  private HomeAdLayoutDashboardBinding(@NonNull FrameLayout rootView,
      @NonNull LinearLayout apnaAdDashboard, @NonNull TextView appDetailDashboard,
      @NonNull TextView appNameDashboard, @NonNull RoundRectCornerImageView bannerImageDashboard,
      @NonNull TextView buttonDashboard, @NonNull RoundCornerImageView cpAdLayoutBackgroundDashboard,
      @NonNull RoundCornerImageView iconDashboard, @NonNull LinearLayout withoutBannerViewDashboard) {
    this.rootView = rootView;
    this.apnaAdDashboard = apnaAdDashboard;
    this.appDetailDashboard = appDetailDashboard;
    this.appNameDashboard = appNameDashboard;
    this.bannerImageDashboard = bannerImageDashboard;
    this.buttonDashboard = buttonDashboard;
    this.cpAdLayoutBackgroundDashboard = cpAdLayoutBackgroundDashboard;
    this.iconDashboard = iconDashboard;
    this.withoutBannerViewDashboard = withoutBannerViewDashboard;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeAdLayoutDashboardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached anywhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeAdLayoutDashboardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach. A given parent only supplies layout params, and
    // attaching is done by the explicit addView below.
    View root = inflater.inflate(AppResources.layout.home_ad_layout_dashboard, parent, false);
    if (attachToParent) {
      // When attachToParent is true the parent must be non-null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeAdLayoutDashboardBinding bind(@NonNull View rootView) {
    // Holds the ID of the view currently being looked up. After a break it still names the view
    // that was not found.
    int id;
    // Any break out of this labeled block skips the return and falls through to the exception at
    // the end of the method.
    missingId: {
      // Views are checked in this fixed order. If several are missing, only the first one in this
      // order is reported.
      id = AppResources.id.apna_ad_dashboard;
      LinearLayout apnaAdDashboard = ViewBindings.findChildViewById(rootView, id);
      if (apnaAdDashboard == null) {
        break missingId;
      }

      id = AppResources.id.app_detail_dashboard;
      TextView appDetailDashboard = ViewBindings.findChildViewById(rootView, id);
      if (appDetailDashboard == null) {
        break missingId;
      }

      id = AppResources.id.app_name_dashboard;
      TextView appNameDashboard = ViewBindings.findChildViewById(rootView, id);
      if (appNameDashboard == null) {
        break missingId;
      }

      id = AppResources.id.banner_image_dashboard;
      RoundRectCornerImageView bannerImageDashboard = ViewBindings.findChildViewById(rootView, id);
      if (bannerImageDashboard == null) {
        break missingId;
      }

      id = AppResources.id.button_dashboard;
      TextView buttonDashboard = ViewBindings.findChildViewById(rootView, id);
      if (buttonDashboard == null) {
        break missingId;
      }

      id = AppResources.id.cp_ad_layout_background_dashboard;
      RoundCornerImageView cpAdLayoutBackgroundDashboard = ViewBindings.findChildViewById(rootView, id);
      if (cpAdLayoutBackgroundDashboard == null) {
        break missingId;
      }

      id = AppResources.id.icon_dashboard;
      RoundCornerImageView iconDashboard = ViewBindings.findChildViewById(rootView, id);
      if (iconDashboard == null) {
        break missingId;
      }

      id = AppResources.id.without_banner_view_dashboard;
      LinearLayout withoutBannerViewDashboard = ViewBindings.findChildViewById(rootView, id);
      if (withoutBannerViewDashboard == null) {
        break missingId;
      }

      // Reached only when all eight lookups returned a view.
      return new HomeAdLayoutDashboardBinding((FrameLayout) rootView, apnaAdDashboard,
          appDetailDashboard, appNameDashboard, bannerImageDashboard, buttonDashboard,
          cpAdLayoutBackgroundDashboard, iconDashboard, withoutBannerViewDashboard);
    }
    // getResourceName turns the numeric ID into its resource name so the message is readable. For
    // example, if icon_dashboard is absent but the six views checked before it exist, id still
    // holds AppResources.id.icon_dashboard and the message names that ID.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
