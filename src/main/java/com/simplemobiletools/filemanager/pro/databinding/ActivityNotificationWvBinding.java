/*
 * Gives the activity_notification_wv layout, which has a RelativeLayout root, typed references to
 * its views. inflate builds the tree and passes the root to bind. bind finds five required
 * children by id: an ImageView, an AppBarLayout, an androidx Toolbar and a WebView, plus
 * layout_retry wrapped in a LayoutRetryBinding. No instance is created unless all five are found.
 * A missing view raises a NullPointerException naming its id.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.appbar.AppBarLayout;
import com.simplemobiletools.filemanager.pro.AppResources;

public final class ActivityNotificationWvBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView imgBack;

  /**
   * Holds the nested binding for the layout_retry view, so that layout's own children are reached
   * through it.
   */
  @NonNull
  public final LayoutRetryBinding layoutRetry;

  @NonNull
  public final AppBarLayout tolbarWv;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final WebView webViewN;

  /**
   * Only bind calls this, after every view has been found, so none of these arguments is null.
   */
  private ActivityNotificationWvBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView imgBack, @NonNull LayoutRetryBinding layoutRetry,
      @NonNull AppBarLayout tolbarWv, @NonNull Toolbar toolbar, @NonNull WebView webViewN) {
    this.rootView = rootView;
    this.imgBack = imgBack;
    this.layoutRetry = layoutRetry;
    this.tolbarWv = tolbarWv;
    this.toolbar = toolbar;
    this.webViewN = webViewN;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNotificationWvBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Always inflates with attachToRoot false so bind receives the layout's own root, then attaches
   * it by hand. parent must be non-null when attachToParent is true.
   */
  @NonNull
  public static ActivityNotificationWvBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.activity_notification_wv, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Assigning id before each search means it names the failing view at the break. For example, if
   * webViewN is missing, four lookups succeed and the message names AppResources.id.webViewN.
   */
  @NonNull
  public static ActivityNotificationWvBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first view that is not found.
    int id;
    missingId: {
      id = AppResources.id.img_back;
      ImageView imgBack = ViewBindings.findChildViewById(rootView, id);
      if (imgBack == null) {
        break missingId;
      }

      id = AppResources.id.layout_retry;
      View layoutRetry = ViewBindings.findChildViewById(rootView, id);
      if (layoutRetry == null) {
        break missingId;
      }
      // Binds the retry layout as soon as its view is found, before the app bar lookup.
      LayoutRetryBinding binding_layoutRetry = LayoutRetryBinding.bind(layoutRetry);

      id = AppResources.id.tolbar_wv;
      AppBarLayout tolbarWv = ViewBindings.findChildViewById(rootView, id);
      if (tolbarWv == null) {
        break missingId;
      }

      id = AppResources.id.toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = AppResources.id.webViewN;
      WebView webViewN = ViewBindings.findChildViewById(rootView, id);
      if (webViewN == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws a ClassCastException.
      return new ActivityNotificationWvBinding((RelativeLayout) rootView, imgBack, binding_layoutRetry,
          tolbarWv, toolbar, webViewN);
    }
    // Reached only through a break. getResourceName turns the numeric id into its full resource
    // name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
