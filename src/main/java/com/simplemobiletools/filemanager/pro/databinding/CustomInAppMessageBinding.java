/*
 * Binds the custom_in_app_message layout, a ConstraintLayout root holding two ImageViews,
 * cancelIcon and msgImg. Both inflate overloads funnel into bind, which finds the two views by ID.
 * It builds the binding only when both exist and otherwise throws a NullPointerException naming
 * the first missing ID.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

public final class CustomInAppMessageBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView cancelIcon;

  @NonNull
  public final ImageView msgImg;

  private CustomInAppMessageBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView cancelIcon, @NonNull ImageView msgImg) {
    this.rootView = rootView;
    this.cancelIcon = cancelIcon;
    this.msgImg = msgImg;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CustomInAppMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CustomInAppMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.custom_in_app_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CustomInAppMessageBinding bind(@NonNull View rootView) {
    // Each lookup records its ID first, so a missing view can be named in the exception.
    int id;
    // cancelIcon is checked before msgImg, so when both are missing the message names cancelIcon.
    missingId: {
      id = AppResources.id.cancelIcon;
      ImageView cancelIcon = ViewBindings.findChildViewById(rootView, id);
      if (cancelIcon == null) {
        break missingId;
      }

      id = AppResources.id.msgImg;
      ImageView msgImg = ViewBindings.findChildViewById(rootView, id);
      if (msgImg == null) {
        break missingId;
      }

      // The cast requires the bound root to be a ConstraintLayout; a different root type fails
      // here with ClassCastException even when both IDs are present.
      return new CustomInAppMessageBinding((ConstraintLayout) rootView, cancelIcon, msgImg);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
