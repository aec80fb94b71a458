/*
 * Binds the image download sheet layout, whose root is a LinearLayout, exposing its icons, text
 * views, rounded thumbnail, native ad frame and file-name input as typed fields. The inflate
 * overloads build the layout and pass it to bind. bind resolves nine children in a fixed order and
 * throws on the first missing one, so a returned instance never holds a null field. The last field
 * is not looked up at all: bind fills it with the root view.
 */
package com.velvatra.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.resources.RoundCornerImageView;
import com.velvatra.videodownloader.AppResources;

public final class ImageDownloadParserBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView bsCancel;

  @NonNull
  public final ImageView downloaImage;

  @NonNull
  public final RelativeLayout downloadButton;

  @NonNull
  public final TextView downloadCompletedExt;

  @NonNull
  public final TextView downloadCompletedSize;

  @NonNull
  public final RoundCornerImageView imageThumbnail;

  @NonNull
  public final FrameLayout nativeAdInstaImgBtmsheet;

  @NonNull
  public final TextView positiveButton;

  @NonNull
  public final EditText videofileName;

  /**
   * Refers to the same object as rootView, because bind assigns the root to both.
   */
  @NonNull
  public final LinearLayout videometadataholder;

  private ImageDownloadParserBinding(@NonNull LinearLayout rootView, @NonNull ImageView bsCancel,
      @NonNull ImageView downloaImage, @NonNull RelativeLayout downloadButton,
      @NonNull TextView downloadCompletedExt, @NonNull TextView downloadCompletedSize,
      @NonNull RoundCornerImageView imageThumbnail,
      @NonNull FrameLayout nativeAdInstaImgBtmsheet, @NonNull TextView positiveButton,
      @NonNull EditText videofileName, @NonNull LinearLayout videometadataholder) {
    this.rootView = rootView;
    this.bsCancel = bsCancel;
    this.downloaImage = downloaImage;
    this.downloadButton = downloadButton;
    this.downloadCompletedExt = downloadCompletedExt;
    this.downloadCompletedSize = downloadCompletedSize;
    this.imageThumbnail = imageThumbnail;
    this.nativeAdInstaImgBtmsheet = nativeAdInstaImgBtmsheet;
    this.positiveButton = positiveButton;
    this.videofileName = videofileName;
    this.videometadataholder = videometadataholder;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageDownloadParserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ImageDownloadParserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the parent only supplies layout params; parent must be non-null
    // when attachToParent is true, since addView is called on it.
    View root = inflater.inflate(AppResources.layout.image_download_parser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ImageDownloadParserBinding bind(@NonNull View rootView) {
    // id tracks the lookup in progress; e.g. if imageThumbnail is missing, the first five lookups
    // pass, id holds the imageThumbnail ID, and the exception names that view.
    int id;
    missingId: {
      id = AppResources.id.bs_cancel;
      // ViewBindings.findChildViewById searches only below the root, never the root itself, which
      // is why the root is taken by a direct cast further down rather than looked up.
      ImageView bsCancel = ViewBindings.findChildViewById(rootView, id);
      if (bsCancel == null) {
        break missingId;
      }

      id = AppResources.id.downloaImage;
      ImageView downloaImage = ViewBindings.findChildViewById(rootView, id);
      if (downloaImage == null) {
        break missingId;
      }

      id = AppResources.id.downloadButton;
      RelativeLayout downloadButton = ViewBindings.findChildViewById(rootView, id);
      if (downloadButton == null) {
        break missingId;
      }

      id = AppResources.id.downloadCompletedExt;
      TextView downloadCompletedExt = ViewBindings.findChildViewById(rootView, id);
      if (downloadCompletedExt == null) {
        break missingId;
      }

      id = AppResources.id.downloadCompletedSize;
      TextView downloadCompletedSize = ViewBindings.findChildViewById(rootView, id);
      if (downloadCompletedSize == null) {
        break missingId;
      }

      id = AppResources.id.imageThumbnail;
      // The generic result is assigned to RoundCornerImageView, so a view of another type under
      // this ID throws ClassCastException here.
      RoundCornerImageView imageThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (imageThumbnail == null) {
        break missingId;
      }

      id = AppResources.id.native_ad_insta_img_btmsheet;
      FrameLayout nativeAdInstaImgBtmsheet = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdInstaImgBtmsheet == null) {
        break missingId;
      }

      id = AppResources.id.positive_button;
      TextView positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = AppResources.id.videofileName;
      // An EditText, so the caller can read or change the typed file name through this field.
      EditText videofileName = ViewBindings.findChildViewById(rootView, id);
      if (videofileName == null) {
        break missingId;
      }

      // The root is used as this holder with no lookup; a root that is not a LinearLayout throws
      // ClassCastException here.
      LinearLayout videometadataholder = (LinearLayout) rootView;

      // The same root object is passed twice, as rootView and as videometadataholder.
      return new ImageDownloadParserBinding((LinearLayout) rootView, bsCancel, downloaImage,
          downloadButton, downloadCompletedExt, downloadCompletedSize, imageThumbnail,
          nativeAdInstaImgBtmsheet, positiveButton, videofileName, videometadataholder);
    }
    // getResourceName turns the numeric ID into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
