/*
 * Binds the downloads_progress layout, a FrameLayout root holding a RecyclerView and an ImageView.
 * inflate hands the tree to bind. bind requires both views, checks img_zrp before rv_downloads,
 * and throws naming the first one that is absent.
 */
package com.velvatra.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvatra.videodownloader.AppResources;

public final class DownloadsProgressBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView imgZrp;

  /**
   * Declared as RecyclerView, so the rv_downloads view must be one. This binding sets no adapter
   * or layout manager on it.
   */
  @NonNull
  public final RecyclerView rvDownloads;

  private DownloadsProgressBinding(@NonNull FrameLayout rootView, @NonNull ImageView imgZrp,
      @NonNull RecyclerView rvDownloads) {
    this.rootView = rootView;
    this.imgZrp = imgZrp;
    this.rvDownloads = rvDownloads;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadsProgressBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadsProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot false makes inflate return this layout's root, and parent only supplies layout
    // params. When attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(AppResources.layout.downloads_progress, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadsProgressBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break from this block means a lookup returned null, and id still holds that view's id.
    missingId: {
      id = AppResources.id.img_zrp;
      ImageView imgZrp = ViewBindings.findChildViewById(rootView, id);
      if (imgZrp == null) {
        break missingId;
      }

      id = AppResources.id.rv_downloads;
      RecyclerView rvDownloads = ViewBindings.findChildViewById(rootView, id);
      if (rvDownloads == null) {
        break missingId;
      }

      // Both views were found; the root cast requires a FrameLayout.
      return new DownloadsProgressBinding((FrameLayout) rootView, imgZrp, rvDownloads);
    }
    // Builds the name for the message; for example, a layout without rv_downloads reports that
    // id's name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
