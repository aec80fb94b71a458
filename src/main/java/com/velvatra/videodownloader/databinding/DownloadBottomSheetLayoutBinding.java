package com.velvatra.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvatra.videodownloader.R;

/**
 * View binding for download_bottom_sheet_layout, the sheet that lists the media the downloader API
 * found for a link.
 */
public final class DownloadBottomSheetLayoutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loader;

  @NonNull
  public final LinearLayout main;

  @NonNull
  public final FrameLayout nativeContainer;

  @NonNull
  public final RecyclerView photoRecyclerView;

  @NonNull
  public final TextView photoTxt;

  @NonNull
  public final RecyclerView qualityRecyclerView;

  @NonNull
  public final LinearLayout singleView;

  @NonNull
  public final LinearLayout singleViewImage;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final RecyclerView videoRecyclerView;

  @NonNull
  public final TextView videoTxt;

  @NonNull
  public final View view3;

  private DownloadBottomSheetLayoutBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar loader,
      @NonNull LinearLayout main,
      @NonNull FrameLayout nativeContainer,
      @NonNull RecyclerView photoRecyclerView,
      @NonNull TextView photoTxt,
      @NonNull RecyclerView qualityRecyclerView,
      @NonNull LinearLayout singleView,
      @NonNull LinearLayout singleViewImage,
      @NonNull TextView titleView,
      @NonNull RecyclerView videoRecyclerView,
      @NonNull TextView videoTxt,
      @NonNull View view3) {
    this.rootView = rootView;
    this.loader = loader;
    this.main = main;
    this.nativeContainer = nativeContainer;
    this.photoRecyclerView = photoRecyclerView;
    this.photoTxt = photoTxt;
    this.qualityRecyclerView = qualityRecyclerView;
    this.singleView = singleView;
    this.singleViewImage = singleViewImage;
    this.titleView = titleView;
    this.videoRecyclerView = videoRecyclerView;
    this.videoTxt = videoTxt;
    this.view3 = view3;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadBottomSheetLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.download_bottom_sheet_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadBottomSheetLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.loader;
      ProgressBar loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = R.id.main;
      LinearLayout main = ViewBindings.findChildViewById(rootView, id);
      if (main == null) {
        break missingId;
      }

      id = R.id.nativeContainer;
      FrameLayout nativeContainer = ViewBindings.findChildViewById(rootView, id);
      if (nativeContainer == null) {
        break missingId;
      }

      id = R.id.photoRecyclerView;
      RecyclerView photoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (photoRecyclerView == null) {
        break missingId;
      }

      id = R.id.photoTxt;
      TextView photoTxt = ViewBindings.findChildViewById(rootView, id);
      if (photoTxt == null) {
        break missingId;
      }

      id = R.id.qualityRecyclerView;
      RecyclerView qualityRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (qualityRecyclerView == null) {
        break missingId;
      }

      id = R.id.singleView;
      LinearLayout singleView = ViewBindings.findChildViewById(rootView, id);
      if (singleView == null) {
        break missingId;
      }

      id = R.id.singleViewImage;
      LinearLayout singleViewImage = ViewBindings.findChildViewById(rootView, id);
      if (singleViewImage == null) {
        break missingId;
      }

      id = R.id.titleView;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.videoRecyclerView;
      RecyclerView videoRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (videoRecyclerView == null) {
        break missingId;
      }

      id = R.id.videoTxt;
      TextView videoTxt = ViewBindings.findChildViewById(rootView, id);
      if (videoTxt == null) {
        break missingId;
      }

      id = R.id.view3;
      View view3 = ViewBindings.findChildViewById(rootView, id);
      if (view3 == null) {
        break missingId;
      }

      return new DownloadBottomSheetLayoutBinding((LinearLayout) rootView, loader, main, nativeContainer, photoRecyclerView, photoTxt, qualityRecyclerView, singleView, singleViewImage, titleView, videoRecyclerView, videoTxt, view3);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
