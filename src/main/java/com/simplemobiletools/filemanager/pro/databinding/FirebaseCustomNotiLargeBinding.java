/*
 * Binds the firebase_custom_noti_large layout, whose LinearLayout root must contain one ImageView
 * with id image_large. inflate always ends in bind. bind either returns a binding holding that
 * image and the root, or throws a NullPointerException naming image_large.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

public final class FirebaseCustomNotiLargeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView imageLarge;

  private FirebaseCustomNotiLargeBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView imageLarge) {
    this.rootView = rootView;
    this.imageLarge = imageLarge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FirebaseCustomNotiLargeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FirebaseCustomNotiLargeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is built detached, with parent only supplying LayoutParams. addView attaches it
    // when asked, and a null parent with attachToParent set to true throws there.
    View root = inflater.inflate(AppResources.layout.firebase_custom_noti_large, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FirebaseCustomNotiLargeBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookup searches only below the root, so an image_large id placed on the root itself
      // would not be found and would count as missing.
      id = AppResources.id.image_large;
      ImageView imageLarge = ViewBindings.findChildViewById(rootView, id);
      if (imageLarge == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new FirebaseCustomNotiLargeBinding((LinearLayout) rootView, imageLarge);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
