/*
 * Binds the recent_notification_layout tree: a LinearLayout root plus thirteen children of mixed
 * image, text and container types, each exposed as a final public field. inflate creates the view
 * tree and hands its root to bind. bind looks the thirteen ids up in a fixed order, and only when
 * all are found does it cast the root and call the private constructor. The fields are set once
 * there and never reassigned, so a binding from either entry point keeps referring to the same
 * view objects for its whole lifetime.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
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

public final class RecentNotificationLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bigThumbnail;

  @NonNull
  public final ImageView bigThumbnailplaceholder;

  @NonNull
  public final FrameLayout frame3rd;

  @NonNull
  public final RelativeLayout notifiImage1;

  @NonNull
  public final RelativeLayout notifiImage2;

  @NonNull
  public final TextView recentAddedText;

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

  @NonNull
  public static RecentNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the shortcut for a detached tree: there is no parent, so the root carries no
    // container-specific layout params and the caller must attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentNotificationLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is passed only so the layout params match its type. Attaching is left to addView
    // because an attaching inflate would return the parent instead of this layout's root. A null
    // parent with a true attachToParent throws there.
    View root = inflater.inflate(AppResources.layout.recent_notification_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Returns the root narrowed to LinearLayout, the type bind already cast it to when the binding
   * was built.
   */
  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Only bind calls this, and only after every lookup has succeeded, so none of the thirteen
   * fields is ever null.
   */
  private RecentNotificationLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView bigThumbnail, @NonNull ImageView bigThumbnailplaceholder,
      @NonNull FrameLayout frame3rd, @NonNull RelativeLayout notifiImage1,
      @NonNull RelativeLayout notifiImage2, @NonNull TextView recentAddedText,
      @NonNull ImageView thumbnail1, @NonNull ImageView thumbnail1placeholder,
      @NonNull ImageView thumbnail2, @NonNull ImageView thumbnail2placeholder,
      @NonNull ImageView translucentLayer, @NonNull ImageView tvPlusCount,
      @NonNull TextView tvView) {
    this.rootView = rootView;
    this.bigThumbnail = bigThumbnail;
    this.bigThumbnailplaceholder = bigThumbnailplaceholder;
    this.frame3rd = frame3rd;
    this.notifiImage1 = notifiImage1;
    this.notifiImage2 = notifiImage2;
    this.recentAddedText = recentAddedText;
    this.thumbnail1 = thumbnail1;
    this.thumbnail1placeholder = thumbnail1placeholder;
    this.thumbnail2 = thumbnail2;
    this.thumbnail2placeholder = thumbnail2placeholder;
    this.translucentLayer = translucentLayer;
    this.tvPlusCount = tvPlusCount;
    this.tvView = tvView;
  }

  /**
   * The lookups run top to bottom in the order below, so when several ids are absent the exception
   * names only the first. For example, if frame_3rd and tv_view are both missing, big_thumbnail
   * and big_thumbnailplaceholder are found and the message reports frame_3rd.
   */
  @NonNull
  public static RecentNotificationLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id still in "id".
    int id;
    missingId: {
      // findChildViewById searches beneath the root, not the root itself, and returns null rather
      // than throwing when the id is absent.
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

      // The LinearLayout cast runs only after all lookups succeed, so a wrong root type yields a
      // ClassCastException, not the missing-view message.
      return new RecentNotificationLayoutBinding((LinearLayout) rootView, bigThumbnail,
          bigThumbnailplaceholder, frame3rd, notifiImage1, notifiImage2, recentAddedText,
          thumbnail1, thumbnail1placeholder, thumbnail2, thumbnail2placeholder, translucentLayer,
          tvPlusCount, tvView);
    }
    // getResourceName turns the numeric id into its package-qualified resource name for a readable
    // message. An id absent from the resources would instead throw Resources.NotFoundException.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
