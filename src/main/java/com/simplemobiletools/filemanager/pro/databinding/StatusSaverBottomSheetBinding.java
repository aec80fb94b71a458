/*
 * Wraps one inflated layout and exposes its nineteen named child views as typed final fields, plus
 * the root. Callers either call inflate, which inflates the layout and hands the result to bind,
 * or call bind directly on a view tree they already have. bind looks up each required id beneath
 * the root in a fixed order. It then either builds the binding through the private constructor or
 * throws, naming the first id it could not find, so a returned binding never holds a null view.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

/**
 * Instances cannot change after creation: every field is final and assigned once, and the private
 * constructor is reached only from bind after all nineteen lookups succeed.
 */
public final class StatusSaverBottomSheetBinding implements ViewBinding {
  /**
   * Held privately and handed out through getRoot; bind casts the view it is given to
   * ConstraintLayout, so a layout whose top element is another type fails there with a
   * ClassCastException.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView bottomTitle;

  @NonNull
  public final LinearLayout businessIcons;

  @NonNull
  public final TextView businessToggle;

  @NonNull
  public final TextView businessToggleTxt;

  @NonNull
  public final ImageView imgClose;

  @NonNull
  public final FrameLayout nativeAdStatusSaver;

  @NonNull
  public final LinearLayout tgPhoto;

  @NonNull
  public final LinearLayout tgSavedStatus;

  @NonNull
  public final TextView tgStatusCount;

  @NonNull
  public final LinearLayout tgVideo;

  /**
   * Typed as plain View, as whatsAppToggle is, so only View methods are available on it without a
   * cast.
   */
  @NonNull
  public final View toggleBG;

  @NonNull
  public final TextView tvStatusCount;

  @NonNull
  public final CardView viewDrag;

  @NonNull
  public final LinearLayout waIcons;

  @NonNull
  public final LinearLayout waPhotos;

  @NonNull
  public final LinearLayout waSavedStatus;

  @NonNull
  public final LinearLayout waVideos;

  @NonNull
  public final View whatsAppToggle;

  @NonNull
  public final TextView whatsAppToggleTxt;

  /**
   * Stores the views exactly as bind passes them, in parameter order. Adding a view to the binding
   * means adding a field, a parameter here, an assignment and a lookup in bind.
   */
  private StatusSaverBottomSheetBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView bottomTitle, @NonNull LinearLayout businessIcons,
      @NonNull TextView businessToggle, @NonNull TextView businessToggleTxt,
      @NonNull ImageView imgClose, @NonNull FrameLayout nativeAdStatusSaver,
      @NonNull LinearLayout tgPhoto, @NonNull LinearLayout tgSavedStatus,
      @NonNull TextView tgStatusCount, @NonNull LinearLayout tgVideo, @NonNull View toggleBG,
      @NonNull TextView tvStatusCount, @NonNull CardView viewDrag, @NonNull LinearLayout waIcons,
      @NonNull LinearLayout waPhotos, @NonNull LinearLayout waSavedStatus,
      @NonNull LinearLayout waVideos, @NonNull View whatsAppToggle,
      @NonNull TextView whatsAppToggleTxt) {
    this.rootView = rootView;
    this.bottomTitle = bottomTitle;
    this.businessIcons = businessIcons;
    this.businessToggle = businessToggle;
    this.businessToggleTxt = businessToggleTxt;
    this.imgClose = imgClose;
    this.nativeAdStatusSaver = nativeAdStatusSaver;
    this.tgPhoto = tgPhoto;
    this.tgSavedStatus = tgSavedStatus;
    this.tgStatusCount = tgStatusCount;
    this.tgVideo = tgVideo;
    this.toggleBG = toggleBG;
    this.tvStatusCount = tvStatusCount;
    this.viewDrag = viewDrag;
    this.waIcons = waIcons;
    this.waPhotos = waPhotos;
    this.waSavedStatus = waSavedStatus;
    this.waVideos = waVideos;
    this.whatsAppToggle = whatsAppToggle;
    this.whatsAppToggleTxt = whatsAppToggleTxt;
  }

  /**
   * Returns the same root object on every call, the view that bind was given.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Passes no parent, so the root gets no layout params from a container and is not attached
   * anywhere.
   */
  @NonNull
  public static StatusSaverBottomSheetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, since parent.addView is then called on
   * it.
   */
  @NonNull
  public static StatusSaverBottomSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is passed as false even when a parent is given. The parent then only supplies layout
    // params for the root, and attaching happens below, so root stays the layout's own top view
    // rather than the parent that LayoutInflater would return on attach.
    View root = inflater.inflate(AppResources.layout.status_saver_bottom_sheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Checks ids in the order listed and stops at the first missing one. For example, if only
   * img_close is absent, the four lookups before it succeed, id is left holding img_close's value,
   * and the exception names that id.
   */
  @NonNull
  public static StatusSaverBottomSheetBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      id = AppResources.id.bottom_title;
      // findChildViewById returns null when no view with this id exists beneath rootView. The
      // result is assigned to the declared type, so a view of another class under this id surfaces
      // as a ClassCastException rather than the missing-view error.
      TextView bottomTitle = ViewBindings.findChildViewById(rootView, id);
      if (bottomTitle == null) {
        break missingId;
      }

      id = AppResources.id.business_icons;
      LinearLayout businessIcons = ViewBindings.findChildViewById(rootView, id);
      if (businessIcons == null) {
        break missingId;
      }

      id = AppResources.id.businessToggle;
      TextView businessToggle = ViewBindings.findChildViewById(rootView, id);
      if (businessToggle == null) {
        break missingId;
      }

      id = AppResources.id.businessToggleTxt;
      TextView businessToggleTxt = ViewBindings.findChildViewById(rootView, id);
      if (businessToggleTxt == null) {
        break missingId;
      }

      id = AppResources.id.img_close;
      ImageView imgClose = ViewBindings.findChildViewById(rootView, id);
      if (imgClose == null) {
        break missingId;
      }

      id = AppResources.id.native_ad_status_saver;
      FrameLayout nativeAdStatusSaver = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdStatusSaver == null) {
        break missingId;
      }

      id = AppResources.id.tg_photo;
      LinearLayout tgPhoto = ViewBindings.findChildViewById(rootView, id);
      if (tgPhoto == null) {
        break missingId;
      }

      id = AppResources.id.tg_saved_status;
      LinearLayout tgSavedStatus = ViewBindings.findChildViewById(rootView, id);
      if (tgSavedStatus == null) {
        break missingId;
      }

      id = AppResources.id.tg_status_count;
      TextView tgStatusCount = ViewBindings.findChildViewById(rootView, id);
      if (tgStatusCount == null) {
        break missingId;
      }

      id = AppResources.id.tg_video;
      LinearLayout tgVideo = ViewBindings.findChildViewById(rootView, id);
      if (tgVideo == null) {
        break missingId;
      }

      id = AppResources.id.toggleBG;
      View toggleBG = ViewBindings.findChildViewById(rootView, id);
      if (toggleBG == null) {
        break missingId;
      }

      id = AppResources.id.tv_status_count;
      TextView tvStatusCount = ViewBindings.findChildViewById(rootView, id);
      if (tvStatusCount == null) {
        break missingId;
      }

      id = AppResources.id.view_drag;
      CardView viewDrag = ViewBindings.findChildViewById(rootView, id);
      if (viewDrag == null) {
        break missingId;
      }

      id = AppResources.id.wa_Icons;
      LinearLayout waIcons = ViewBindings.findChildViewById(rootView, id);
      if (waIcons == null) {
        break missingId;
      }

      id = AppResources.id.wa_photos;
      LinearLayout waPhotos = ViewBindings.findChildViewById(rootView, id);
      if (waPhotos == null) {
        break missingId;
      }

      id = AppResources.id.wa_saved_status;
      LinearLayout waSavedStatus = ViewBindings.findChildViewById(rootView, id);
      if (waSavedStatus == null) {
        break missingId;
      }

      id = AppResources.id.wa_videos;
      LinearLayout waVideos = ViewBindings.findChildViewById(rootView, id);
      if (waVideos == null) {
        break missingId;
      }

      id = AppResources.id.whatsAppToggle;
      View whatsAppToggle = ViewBindings.findChildViewById(rootView, id);
      if (whatsAppToggle == null) {
        break missingId;
      }

      id = AppResources.id.whatsAppToggleTxt;
      TextView whatsAppToggleTxt = ViewBindings.findChildViewById(rootView, id);
      if (whatsAppToggleTxt == null) {
        break missingId;
      }

      // Reached only when every lookup above has returned a non-null view.
      return new StatusSaverBottomSheetBinding((ConstraintLayout) rootView, bottomTitle,
          businessIcons, businessToggle, businessToggleTxt, imgClose, nativeAdStatusSaver, tgPhoto,
          tgSavedStatus, tgStatusCount, tgVideo, toggleBG, tvStatusCount, viewDrag, waIcons,
          waPhotos, waSavedStatus, waVideos, whatsAppToggle, whatsAppToggleTxt);
    }
    // Reached only through a break, so id holds the value of the lookup that failed;
    // getResourceName turns that int into the resource's full name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // The message is the fixed prefix followed by that name, so the failing id can be read
    // straight from the exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
