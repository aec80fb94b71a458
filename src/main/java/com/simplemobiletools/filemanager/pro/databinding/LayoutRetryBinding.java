/*
 * Binds a retry layout made of a message, a retry control typed as a TextView, an image, and the
 * RelativeLayout root, which is exposed again as myview. Callers get an instance through inflate
 * or bind. bind checks the three child views in a fixed order and throws on the first one it
 * cannot find, so a returned binding never carries a null field.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

public final class LayoutRetryBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView btnRetry;

  @NonNull
  public final TextView message;

  /**
   * Holds the same object as rootView, because bind assigns it from the root instead of searching
   * the children.
   */
  @NonNull
  public final RelativeLayout myview;

  @NonNull
  public final ImageView noInternetImage;

  private LayoutRetryBinding(@NonNull RelativeLayout rootView, @NonNull TextView btnRetry,
      @NonNull TextView message, @NonNull RelativeLayout myview,
      @NonNull ImageView noInternetImage) {
    this.rootView = rootView;
    this.btnRetry = btnRetry;
    this.message = message;
    this.myview = myview;
    this.noInternetImage = noInternetImage;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutRetryBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutRetryBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params. The view is added to it below only when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(AppResources.layout.layout_retry, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutRetryBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      id = AppResources.id.btn_retry;
      TextView btnRetry = ViewBindings.findChildViewById(rootView, id);
      if (btnRetry == null) {
        break missingId;
      }

      id = AppResources.id.message;
      TextView message = ViewBindings.findChildViewById(rootView, id);
      if (message == null) {
        break missingId;
      }

      // This cast runs after btn_retry and message were found. A root of the wrong type therefore
      // fails here with ClassCastException, not with a missing-view error.
      RelativeLayout myview = (RelativeLayout) rootView;

      id = AppResources.id.no_internet_image;
      ImageView noInternetImage = ViewBindings.findChildViewById(rootView, id);
      if (noInternetImage == null) {
        break missingId;
      }

      return new LayoutRetryBinding((RelativeLayout) rootView, btnRetry, message, myview,
          noInternetImage);
    }
    // Reached only through a break, when id holds the ID whose lookup returned null. For example,
    // if the first two lookups succeed, that is no_internet_image.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
