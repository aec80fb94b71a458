/*
 * Binds the custom_recent_notification_layout_big layout. Its RelativeLayout root holds thumbnail
 * ImageViews with matching placeholder ImageViews, further overlay images, nested RelativeLayouts,
 * a FrameLayout and two TextViews. Creation always ends in bind: the inflate overloads produce the
 * tree, and bind looks up all 16 views by ID before calling the private constructor. A single
 * absent ID aborts binding with a NullPointerException naming it, so a partly filled binding is
 * never returned.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

public final class CustomRecentNotificationLayoutBigBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Paired with bigThumbnailplaceholder, and bind requires both, so a layout that keeps only one
   * of the pair cannot be bound.
   */
  @NonNull
  public final ImageView bigThumbnail;

  @NonNull
  public final ImageView bigThumbnailplaceholder;

  @NonNull
  public final FrameLayout frame3rd;

  @NonNull
  public final ImageView imgAppIcon;

  @NonNull
  public final ImageView imgRecentBg;

  @NonNull
  public final RelativeLayout notifiImage1;

  @NonNull
  public final RelativeLayout notifiImage2;

  @NonNull
  public final TextView recentAddedText;

  @NonNull
  public final RelativeLayout rlApp;

  @NonNull
  public final ImageView thumbnail1;

  @NonNull
  public final ImageView thumbnail1placeholder;

  @NonNull
  public final ImageView thumbnail2;

  @NonNull
  public final ImageView thumbnail2placeholder;

  @NonNull
  public final ImageView translucentLayer;

  /**
   * Typed as ImageView, so the view with ID tv_plus_count must be an ImageView or a subclass, and
   * only ImageView methods are available through this field.
   */
  @NonNull
  public final ImageView tvPlusCount;

  @NonNull
  public final TextView tvView;

  /**
   * Private; only bind calls it, after every argument has passed its null check.
   */
  private CustomRecentNotificationLayoutBigBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bigThumbnail, @NonNull ImageView bigThumbnailplaceholder,
      @NonNull FrameLayout frame3rd, @NonNull ImageView imgAppIcon, @NonNull ImageView imgRecentBg,
      @NonNull RelativeLayout notifiImage1, @NonNull RelativeLayout notifiImage2,
      @NonNull TextView recentAddedText, @NonNull RelativeLayout rlApp,
      @NonNull ImageView thumbnail1, @NonNull ImageView thumbnail1placeholder,
      @NonNull ImageView thumbnail2, @NonNull ImageView thumbnail2placeholder,
      @NonNull ImageView translucentLayer, @NonNull ImageView tvPlusCount, @NonNull TextView tvView) {
    this.rootView = rootView;
    this.bigThumbnail = bigThumbnail;
    this.bigThumbnailplaceholder = bigThumbnailplaceholder;
    this.frame3rd = frame3rd;
    this.imgAppIcon = imgAppIcon;
    this.imgRecentBg = imgRecentBg;
    this.notifiImage1 = notifiImage1;
    this.notifiImage2 = notifiImage2;
    this.recentAddedText = recentAddedText;
    this.rlApp = rlApp;
    this.thumbnail1 = thumbnail1;
    this.thumbnail1placeholder = thumbnail1placeholder;
    this.thumbnail2 = thumbnail2;
    this.thumbnail2placeholder = thumbnail2placeholder;
    this.translucentLayer = translucentLayer;
    this.tvPlusCount = tvPlusCount;
    this.tvView = tvView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomRecentNotificationLayoutBigBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomRecentNotificationLayoutBigBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the returned View is this layout's root rather than
    // parent, which keeps bind searching the right tree and the final cast valid.
    View root = inflater.inflate(AppResources.layout.custom_recent_notification_layout_big, parent, false);
    // With attachToParent true a non-null parent is required, since addView is called on it
    // directly.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomRecentNotificationLayoutBigBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // Sixteen lookups in field order; each sets id before searching so that, on the first failure,
    // the break leaves that view's ID for the message below.
    missingId: {
      id = AppResources.id.big_thumbnail;
      ImageView bigThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (bigThumbnail == null) {
        break missingId;
      }

      id = AppResources.id.big_thumbnailplaceholder;
      ImageView bigThumbnailplaceholder = ViewBindings.findChildViewById(rootView, id);
      if (bigThumbnailplaceholder == null) {
        break missingId;
      }

      id = AppResources.id.frame_3rd;
      FrameLayout frame3rd = ViewBindings.findChildViewById(rootView, id);
      if (frame3rd == null) {
        break missingId;
      }

      id = AppResources.id.img_app_icon;
      ImageView imgAppIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgAppIcon == null) {
        break missingId;
      }

      id = AppResources.id.img_recent_bg;
      ImageView imgRecentBg = ViewBindings.findChildViewById(rootView, id);
      if (imgRecentBg == null) {
        break missingId;
      }

      id = AppResources.id.notifi_image1;
      RelativeLayout notifiImage1 = ViewBindings.findChildViewById(rootView, id);
      if (notifiImage1 == null) {
        break missingId;
      }

      id = AppResources.id.notifi_image2;
      RelativeLayout notifiImage2 = ViewBindings.findChildViewById(rootView, id);
      if (notifiImage2 == null) {
        break missingId;
      }

      id = AppResources.id.recent_added_text;
      TextView recentAddedText = ViewBindings.findChildViewById(rootView, id);
      if (recentAddedText == null) {
        break missingId;
      }

      id = AppResources.id.rl_app;
      RelativeLayout rlApp = ViewBindings.findChildViewById(rootView, id);
      if (rlApp == null) {
        break missingId;
      }

      id = AppResources.id.thumbnail_1;
      ImageView thumbnail1 = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail1 == null) {
        break missingId;
      }

      id = AppResources.id.thumbnail_1placeholder;
      ImageView thumbnail1placeholder = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail1placeholder == null) {
        break missingId;
      }

      id = AppResources.id.thumbnail_2;
      ImageView thumbnail2 = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail2 == null) {
        break missingId;
      }

      id = AppResources.id.thumbnail_2placeholder;
      ImageView thumbnail2placeholder = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail2placeholder == null) {
        break missingId;
      }

      id = AppResources.id.translucent_layer;
      ImageView translucentLayer = ViewBindings.findChildViewById(rootView, id);
      if (translucentLayer == null) {
        break missingId;
      }

      id = AppResources.id.tv_plus_count;
      ImageView tvPlusCount = ViewBindings.findChildViewById(rootView, id);
      if (tvPlusCount == null) {
        break missingId;
      }

      id = AppResources.id.tv_view;
      TextView tvView = ViewBindings.findChildViewById(rootView, id);
      if (tvView == null) {
        break missingId;
      }

      // The cast assumes the root is a RelativeLayout; a tree passed straight to bind with another
      // root type fails here with ClassCastException.
      return new CustomRecentNotificationLayoutBigBinding((RelativeLayout) rootView, bigThumbnail,
          bigThumbnailplaceholder, frame3rd, imgAppIcon, imgRecentBg, notifiImage1, notifiImage2,
          recentAddedText, rlApp, thumbnail1, thumbnail1placeholder, thumbnail2,
          thumbnail2placeholder, translucentLayer, tvPlusCount, tvView);
    }
    // Resolves the failing ID to its resource name; for example, a tree lacking tv_view yields a
    // message ending in id/tv_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
