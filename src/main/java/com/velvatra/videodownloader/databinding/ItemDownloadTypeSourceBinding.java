/*
 * Binds one list item made of a shaped icon and a name label under a LinearLayout root. inflate
 * builds the item and passes it to bind, which requires both children and throws naming the first
 * absent one, so a returned instance always holds both views.
 */
package com.velvatra.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvatra.videodownloader.AppResources;
import com.google.android.material.imageview.ShapeableImageView;

public final class ItemDownloadTypeSourceBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ShapeableImageView imgIcon;

  @NonNull
  public final TextView tvName;

  private ItemDownloadTypeSourceBinding(@NonNull LinearLayout rootView,
      @NonNull ShapeableImageView imgIcon, @NonNull TextView tvName) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.tvName = tvName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDownloadTypeSourceBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the item gets no layout params from a container and is not attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDownloadTypeSourceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the parent only supplies layout params; attaching happens
    // below, and a null parent with attachToParent true fails at addView.
    View root = inflater.inflate(AppResources.layout.item_download_type_source, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDownloadTypeSourceBinding bind(@NonNull View rootView) {
    // id holds the last attempted ID; e.g. if imgIcon is present but tvName is missing, the break
    // leaves tvName's ID here and the message names it.
    int id;
    missingId: {
      id = AppResources.id.imgIcon;
      ShapeableImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = AppResources.id.tvName;
      TextView tvName = ViewBindings.findChildViewById(rootView, id);
      if (tvName == null) {
        break missingId;
      }

      // The cast requires the item's root to be a LinearLayout.
      return new ItemDownloadTypeSourceBinding((LinearLayout) rootView, imgIcon, tvName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
