/*
 * Gives the activity_for_privacy_policy layout, which has a LinearLayout root, typed references to
 * its views. inflate builds the tree and hands the root to bind. bind finds four required children
 * by id: three are kept as views, a WebView among them, and home_ad_holder is wrapped in a
 * HomeAdLayoutDashboardBinding. An instance is created only after all four lookups succeed;
 * otherwise a NullPointerException names the first missing id.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

public final class ActivityForPrivacyPolicyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adContainerHomescreen;

  /**
   * Holds a nested binding for the home_ad_holder view, so that layout's own children are reached
   * through this object.
   */
  @NonNull
  public final HomeAdLayoutDashboardBinding homeAdHolder;

  @NonNull
  public final FrameLayout mbannerAdHolder;

  @NonNull
  public final WebView webView;

  /**
   * Called only from bind once every lookup has succeeded, so every argument is non-null.
   */
  private ActivityForPrivacyPolicyBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout adContainerHomescreen,
      @NonNull HomeAdLayoutDashboardBinding homeAdHolder, @NonNull FrameLayout mbannerAdHolder,
      @NonNull WebView webView) {
    this.rootView = rootView;
    this.adContainerHomescreen = adContainerHomescreen;
    this.homeAdHolder = homeAdHolder;
    this.mbannerAdHolder = mbannerAdHolder;
    this.webView = webView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityForPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates with attachToRoot false so the returned view is always the layout root, then attaches
   * it by hand. parent must be non-null when attachToParent is true, because addView is called on
   * it.
   */
  @NonNull
  public static ActivityForPrivacyPolicyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.activity_for_privacy_policy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Because id is set before each search, it holds the id of the failing view at the break. For
   * example, if webView is missing, the first three lookups pass and the message names
   * AppResources.id.webView.
   */
  @NonNull
  public static ActivityForPrivacyPolicyBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = AppResources.id.ad_container_homescreen;
      FrameLayout adContainerHomescreen = ViewBindings.findChildViewById(rootView, id);
      if (adContainerHomescreen == null) {
        break missingId;
      }

      id = AppResources.id.home_ad_holder;
      View homeAdHolder = ViewBindings.findChildViewById(rootView, id);
      if (homeAdHolder == null) {
        break missingId;
      }
      // Wraps the found view in its own binding before the search for mbanner_ad_holder.
      HomeAdLayoutDashboardBinding binding_homeAdHolder = HomeAdLayoutDashboardBinding.bind(homeAdHolder);

      id = AppResources.id.mbanner_ad_holder;
      FrameLayout mbannerAdHolder = ViewBindings.findChildViewById(rootView, id);
      if (mbannerAdHolder == null) {
        break missingId;
      }

      id = AppResources.id.webView;
      WebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws a ClassCastException.
      return new ActivityForPrivacyPolicyBinding((LinearLayout) rootView, adContainerHomescreen,
          binding_homeAdHolder, mbannerAdHolder, webView);
    }
    // Only a break reaches this line; the numeric id is turned into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
