/*
 * Binds the recent-video item layout: a CardView root holding one required rounded thumbnail view.
 * Both inflate overloads funnel into bind, which either returns a complete binding or throws
 * naming the missing id.
 */
package com.velvatra.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.resources.RoundCornerImageView;
import com.velvatra.videodownloader.AppResources;

public final class RecentVideoItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final RoundCornerImageView imageThumbnail;

  @NonNull
  public static RecentVideoItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentVideoItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so it returns this item's root while using parent
    // only for layout params; attaching is done manually, which needs a non-null parent when
    // attachToParent is true.
    View root = inflater.inflate(AppResources.layout.recent_video_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  private RecentVideoItemBinding(@NonNull CardView rootView,
      @NonNull RoundCornerImageView imageThumbnail) {
    this.rootView = rootView;
    this.imageThumbnail = imageThumbnail;
  }

  @NonNull
  public static RecentVideoItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The only lookup; if it fails, id still holds imageThumbnail's id for the exception message
      // below.
      id = AppResources.id.imageThumbnail;
      RoundCornerImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      // The root is cast, not looked up, so the layout's top element must be a CardView.
      return new RecentVideoItemBinding((CardView) rootView, imageThumbnail);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
