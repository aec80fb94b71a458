/*
 * Binds the views of the custom_recent_notification_layout resource to typed final fields, so
 * callers reach each child without doing their own lookups. Instances come only from bind. Callers
 * either call bind on an existing view tree or use inflate, which first builds the tree from the
 * layout resource and then hands its root to bind. bind looks up sixteen children by resource id
 * in a fixed order and stops at the first one that is absent, so a constructed binding never holds
 * a null view. The root must be a RelativeLayout, because bind casts it and getRoot returns it as
 * that type.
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

public final class CustomRecentNotificationLayoutBinding implements ViewBinding {
  /**
   * The top of the inflated tree; callers reach it only through getRoot, unlike the public child
   * fields.
   */
  @NonNull
  private final RelativeLayout rootView;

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

  @NonNull
  public final ImageView tvPlusCount;

  @NonNull
  public final TextView tvView;

  /**
   * Private, so bind is the only way to get an instance; it stores the references as given and
   * relies on bind having already checked each one for null.
   */
  private CustomRecentNotificationLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView bigThumbnail, @NonNull ImageView bigThumbnailplaceholder,
      @NonNull FrameLayout frame3rd, @NonNull ImageView imgAppIcon, @NonNull ImageView imgRecentBg,
      @NonNull RelativeLayout notifiImage1, @NonNull RelativeLayout notifiImage2,
      @NonNull TextView recentAddedText, @NonNull RelativeLayout rlApp, @NonNull ImageView thumbnail1,
      @NonNull ImageView thumbnail1placeholder, @NonNull ImageView thumbnail2,
      @NonNull ImageView thumbnail2placeholder, @NonNull ImageView translucentLayer,
      @NonNull ImageView tvPlusCount, @NonNull TextView tvView) {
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
  public static CustomRecentNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the root gets no parent-derived layout params,
    // and placing it is left to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomRecentNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the inflater returns the layout's own root rather than
    // the parent, and that root is what bind needs; a non-null parent is still used to build
    // matching layout params for the root.
    View root = inflater.inflate(AppResources.layout.custom_recent_notification_layout, parent, false);
    // Attachment is done by hand after inflation; a true attachToParent requires a non-null
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return CustomRecentNotificationLayoutBinding.bind(root);
  }

  @NonNull
  public static CustomRecentNotificationLayoutBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // The labelled block lets any failed lookup jump to the shared error code after it. id is set
    // before each lookup, so on a break it still holds the id of the view that was not found.
    // Lookups run in field order, so if both big_thumbnail and tv_view are absent, only
    // big_thumbnail is reported.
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

      // Reached only when all sixteen lookups succeed; the cast still throws ClassCastException if
      // the root is not a RelativeLayout.
      return new CustomRecentNotificationLayoutBinding((RelativeLayout) rootView, bigThumbnail,
          bigThumbnailplaceholder, frame3rd, imgAppIcon, imgRecentBg, notifiImage1, notifiImage2,
          recentAddedText, rlApp, thumbnail1, thumbnail1placeholder, thumbnail2,
          thumbnail2placeholder, translucentLayer, tvPlusCount, tvView);
    }
    // Turns the numeric id into its full resource name for the message, so a missing rl_app is
    // reported by name rather than as a bare integer. The method throws instead of returning null,
    // so callers never get a partly bound object.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
