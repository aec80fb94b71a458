/*
 * Binds the custom_in_app_message_dialog layout: a ConstraintLayout root with a cancel icon,
 * imgCard, msgImg, and title and subtitle TextViews. The inflate overloads create the tree and
 * pass it to bind. Only bind checks the five IDs and calls the private constructor, so every field
 * is assigned once from a non-null view.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

public final class CustomInAppMessageDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Uses the same cancelIcon and msgImg resource IDs as the in-app message binding, so code
   * written against either finds views under the same IDs; each binding still holds the views of
   * its own inflated tree.
   */
  @NonNull
  public final ImageView cancelIcon;

  @NonNull
  public final LinearLayout imgCard;

  @NonNull
  public final ImageView msgImg;

  @NonNull
  public final TextView subTitleMsg;

  @NonNull
  public final TextView titleMsg;

  private CustomInAppMessageDialogBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancelIcon, @NonNull LinearLayout imgCard, @NonNull ImageView msgImg,
      @NonNull TextView subTitleMsg, @NonNull TextView titleMsg) {
    this.rootView = rootView;
    this.cancelIcon = cancelIcon;
    this.imgCard = imgCard;
    this.msgImg = msgImg;
    this.subTitleMsg = subTitleMsg;
    this.titleMsg = titleMsg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomInAppMessageDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomInAppMessageDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.custom_in_app_message_dialog, parent, false);
    // As in the other bindings, the inflater never attaches and the root is added here only when
    // asked, which needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomInAppMessageDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // Lookup order is cancelIcon, imgCard, msgImg, subTitleMsg, titleMsg; the first null ends the
    // block and decides which ID the exception names.
    missingId: {
      id = AppResources.id.cancelIcon;
      ImageView cancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelIcon == null) {
        break missingId;
      }

      id = AppResources.id.imgCard;
      LinearLayout imgCard = ViewBindings.findChildViewById(rootView, id);
      if (imgCard == null) {
        break missingId;
      }

      id = AppResources.id.msgImg;
      ImageView msgImg = ViewBindings.findChildViewById(rootView, id);
      if (msgImg == null) {
        break missingId;
      }

      id = AppResources.id.subTitleMsg;
      TextView subTitleMsg = ViewBindings.findChildViewById(rootView, id);
      if (subTitleMsg == null) {
        break missingId;
      }

      id = AppResources.id.titleMsg;
      TextView titleMsg = ViewBindings.findChildViewById(rootView, id);
      if (titleMsg == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; otherwise this cast throws ClassCastException after
      // all five lookups have succeeded.
      return new CustomInAppMessageDialogBinding((ConstraintLayout) rootView, cancelIcon, imgCard,
          msgImg, subTitleMsg, titleMsg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
