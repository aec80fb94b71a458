/*
 * Binds the views of the videos_found_item layout to typed fields. inflate creates the layout and
 * hands its root to bind. bind looks up each required child by ID and builds the binding only if
 * every one is found. The root must be a LinearLayout, because bind casts it to one. Callers then
 * reach the row's children through the public final fields and the whole row through getRoot.
 */
package com.velvatra.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.example.resources.RoundCornerImageView;
import com.velvatra.videodownloader.AppResources;

/**
 * Holds one reference per child view of the row. Each field is set once in the private constructor
 * and is non-null, because bind rejects any layout where a child is missing.
 */
public final class VideosFoundItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout llDetails;

  @NonNull
  public final RoundCornerImageView thumbnail;

  @NonNull
  public final CheckBox videoFoundCheck;

  @NonNull
  public final TextView videoFoundDelete;

  @NonNull
  public final TextView videoFoundDetailsBtn;

  @NonNull
  public final AppCompatTextView videoFoundDetailsText;

  @NonNull
  public final TextView videoFoundDownload;

  @NonNull
  public final RelativeLayout videoFoundExpand;

  @NonNull
  public final TextView videoFoundExt;

  @NonNull
  public final ProgressBar videoFoundExtractDetailsProgress;

  @NonNull
  public final TextView videoFoundName;

  @NonNull
  public final TextView videoFoundRename;

  @NonNull
  public final TextView videoFoundSize;

  /**
   * Private, so bind is the only way to create an instance, which guarantees that every view has
   * been checked first.
   */
  private VideosFoundItemBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout llDetails,
      @NonNull RoundCornerImageView thumbnail, @NonNull CheckBox videoFoundCheck,
      @NonNull TextView videoFoundDelete, @NonNull TextView videoFoundDetailsBtn,
      @NonNull AppCompatTextView videoFoundDetailsText, @NonNull TextView videoFoundDownload,
      @NonNull RelativeLayout videoFoundExpand, @NonNull TextView videoFoundExt,
      @NonNull ProgressBar videoFoundExtractDetailsProgress, @NonNull TextView videoFoundName,
      @NonNull TextView videoFoundRename, @NonNull TextView videoFoundSize) {
    this.rootView = rootView;
    this.llDetails = llDetails;
    this.thumbnail = thumbnail;
    this.videoFoundCheck = videoFoundCheck;
    this.videoFoundDelete = videoFoundDelete;
    this.videoFoundDetailsBtn = videoFoundDetailsBtn;
    this.videoFoundDetailsText = videoFoundDetailsText;
    this.videoFoundDownload = videoFoundDownload;
    this.videoFoundExpand = videoFoundExpand;
    this.videoFoundExt = videoFoundExt;
    this.videoFoundExtractDetailsProgress = videoFoundExtractDetailsProgress;
    this.videoFoundName = videoFoundName;
    this.videoFoundRename = videoFoundRename;
    this.videoFoundSize = videoFoundSize;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Produces a detached row; the same as calling the three-argument inflate with a null parent and
   * false.
   */
  @NonNull
  public static VideosFoundItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * When attachToParent is true, parent must be non-null, because it receives the new view through
   * addView.
   */
  @NonNull
  public static VideosFoundItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToParent false makes inflate return the row's own root rather than the
    // parent, so bind gets the item view it expects; attaching is done separately below.
    View root = inflater.inflate(AppResources.layout.videos_found_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideosFoundItemBinding bind(@NonNull View rootView) {
    // Keeps the ID of the lookup in progress so that, after a break, the error message can name
    // exactly the view that was missing.
    int id;
    // Any break leaves this block, skips the constructor and reaches the error path. Lookups run
    // in a fixed order, so only the first missing view is reported.
    missingId: {
      id = AppResources.id.ll_details;
      // findChildViewById returns null when no child of rootView has this ID, which triggers the
      // break below.
      LinearLayout llDetails = ViewBindings.findChildViewById(rootView, id);
      if (llDetails == null) {
        break missingId;
      }

      id = AppResources.id.thumbnail;
      RoundCornerImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = AppResources.id.videoFoundCheck;
      CheckBox videoFoundCheck = ViewBindings.findChildViewById(rootView, id);
      if (videoFoundCheck == null) {
        break missingId;
      }

      id = AppResources.id.videoFoundDelete;
      TextView videoFoundDelete = ViewBindings.findChildViewById(rootView, id);
      if (videoFoundDelete == null) {
        break missingId;
      }

      id = AppResources.id.videoFoundDetailsBtn;
      TextView videoFoundDetailsBtn = ViewBindings.findChildViewById(rootView, id);
      if (videoFoundDetailsBtn == null) {
        break missingId;
      }

      id = AppResources.id.videoFoundDetailsText;
      AppCompatTextView videoFoundDetailsText = ViewBindings.findChildViewById(rootView, id);
      if (videoFoundDetailsText == null) {
        break missingId;
      }

      id = AppResources.id.videoFoundDownload;
      TextView videoFoundDownload = ViewBindings.findChildViewById(rootView, id);
      if (videoFoundDownload == null) {
        break missingId;
      }

      id = AppResources.id.videoFoundExpand;
      RelativeLayout videoFoundExpand = ViewBindings.findChildViewById(rootView, id);
      if (videoFoundExpand == null) {
        break missingId;
      }

      id = AppResources.id.videoFoundExt;
      TextView videoFoundExt = ViewBindings.findChildViewById(rootView, id);
      if (videoFoundExt == null) {
        break missingId;
      }

      id = AppResources.id.videoFoundExtractDetailsProgress;
      ProgressBar videoFoundExtractDetailsProgress = ViewBindings.findChildViewById(rootView, id);
      if (videoFoundExtractDetailsProgress == null) {
        break missingId;
      }

      id = AppResources.id.videoFoundName;
      TextView videoFoundName = ViewBindings.findChildViewById(rootView, id);
      if (videoFoundName == null) {
        break missingId;
      }

      id = AppResources.id.videoFoundRename;
      TextView videoFoundRename = ViewBindings.findChildViewById(rootView, id);
      if (videoFoundRename == null) {
        break missingId;
      }

      id = AppResources.id.videoFoundSize;
      TextView videoFoundSize = ViewBindings.findChildViewById(rootView, id);
      if (videoFoundSize == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root type fails here
      // with a ClassCastException.
      return new VideosFoundItemBinding((LinearLayout) rootView, llDetails, thumbnail, videoFoundCheck,
          videoFoundDelete, videoFoundDetailsBtn, videoFoundDetailsText, videoFoundDownload,
          videoFoundExpand, videoFoundExt, videoFoundExtractDetailsProgress, videoFoundName,
          videoFoundRename, videoFoundSize);
    }
    // getResourceName converts the numeric ID into a readable name of the form package:id/entry
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    // Throwing instead of returning null means callers always receive a fully populated binding or
    // an exception.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
