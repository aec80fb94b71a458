/*
 * Binds the views of the download-type home layout to typed fields, so callers reach the title and
 * the audio, photo, reels and video options without repeated lookups. Both inflate overloads build
 * the view tree from the layout and pass it to bind. bind looks up each required child by id and
 * either returns a binding holding all of them or throws, naming the first id it could not find.
 */
package com.velvatra.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvatra.videodownloader.AppResources;

public final class DownloadTypeHomeViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LinearLayout audioType;

  @NonNull
  public final LinearLayout photoType;

  @NonNull
  public final LinearLayout reelsType;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final LinearLayout videoType;

  private DownloadTypeHomeViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LinearLayout audioType, @NonNull LinearLayout photoType,
      @NonNull LinearLayout reelsType, @NonNull TextView tvTitle,
      @NonNull LinearLayout videoType) {
    this.rootView = rootView;
    this.audioType = audioType;
    this.photoType = photoType;
    this.reelsType = reelsType;
    this.tvTitle = tvTitle;
    this.videoType = videoType;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadTypeHomeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating with no parent means no parent layout params are applied to the root.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadTypeHomeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The tree is always inflated unattached and then added by hand, so when attachToParent is
    // true the parent must be non-null.
    View root = inflater.inflate(AppResources.layout.download_type_home_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadTypeHomeViewBinding bind(@NonNull View rootView) {
    // The id of the view being looked up is kept so a missing one can be reported.
    int id;
    // Each failed lookup breaks out of this labeled block with id still set to the id that failed;
    // only a full success returns from inside it.
    missingId: {
      id = AppResources.id.audio_type;
      LinearLayout audioType = ViewBindings.findChildViewById(rootView, id);
      if (audioType == null) {
        break missingId;
      }

      id = AppResources.id.photo_type;
      LinearLayout photoType = ViewBindings.findChildViewById(rootView, id);
      if (photoType == null) {
        break missingId;
      }

      id = AppResources.id.reels_type;
      LinearLayout reelsType = ViewBindings.findChildViewById(rootView, id);
      if (reelsType == null) {
        break missingId;
      }

      id = AppResources.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = AppResources.id.video_type;
      LinearLayout videoType = ViewBindings.findChildViewById(rootView, id);
      if (videoType == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
      // ClassCastException here.
      return new DownloadTypeHomeViewBinding((ConstraintLayout) rootView, audioType, photoType,
          reelsType, tvTitle, videoType);
    }
    // getResourceName turns the numeric id into its full resource name for a readable error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
