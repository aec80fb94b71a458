/*
 * Binds a downloads_in_progress_item row: twelve child views under a LinearLayout root. They are
 * name and extension text, a progress bar with its text and percentage, a move button, private
 * text, and image views for cover, play/pause, rename and delete. inflate passes the new tree to
 * bind, which checks each id in field order and throws at the first one missing. A binding
 * therefore exists only when all twelve views are present, and the constructor stores them in
 * final fields for callers to use directly.
 */
package com.velvatra.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvatra.videodownloader.AppResources;

public final class DownloadsInProgressItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as LinearLayout, so the view under the abc id must be a LinearLayout or bind fails at
   * that lookup.
   */
  @NonNull
  public final LinearLayout abc;

  @NonNull
  public final ImageView coverPage;

  @NonNull
  public final ImageView deleteDownloadItem;

  /**
   * bind only checks that the bar is present; any max or progress value comes from the layout or
   * from callers.
   */
  @NonNull
  public final ProgressBar downloadProgressBar;

  @NonNull
  public final TextView downloadProgressText;

  @NonNull
  public final TextView downloadVideoExt;

  @NonNull
  public final TextView downloadVideoName;

  @NonNull
  public final TextView moveButton;

  @NonNull
  public final TextView percentage;

  @NonNull
  public final ImageView playPause;

  /**
   * The field privateText is filled from the id private_text, so the two names differ in form.
   */
  @NonNull
  public final TextView privateText;

  @NonNull
  public final ImageView renameDownloadVideo;

  private DownloadsInProgressItemBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout abc, @NonNull ImageView coverPage,
      @NonNull ImageView deleteDownloadItem, @NonNull ProgressBar downloadProgressBar,
      @NonNull TextView downloadProgressText, @NonNull TextView downloadVideoExt,
      @NonNull TextView downloadVideoName, @NonNull TextView moveButton,
      @NonNull TextView percentage, @NonNull ImageView playPause, @NonNull TextView privateText,
      @NonNull ImageView renameDownloadVideo) {
    this.rootView = rootView;
    this.abc = abc;
    this.coverPage = coverPage;
    this.deleteDownloadItem = deleteDownloadItem;
    this.downloadProgressBar = downloadProgressBar;
    this.downloadProgressText = downloadProgressText;
    this.downloadVideoExt = downloadVideoExt;
    this.downloadVideoName = downloadVideoName;
    this.moveButton = moveButton;
    this.percentage = percentage;
    this.playPause = playPause;
    this.privateText = privateText;
    this.renameDownloadVideo = renameDownloadVideo;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadsInProgressItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with no parent: the row is detached and has no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadsInProgressItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only for layout params, and attachToRoot false makes inflate return the row
    // rather than parent. attachToParent decides the addView below; true with a null parent ends
    // in a NullPointerException.
    View root = inflater.inflate(AppResources.layout.downloads_in_progress_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadsInProgressItemBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each step sets id before its lookup, so a break leaves id on the missing view. The order
    // decides which name is reported when several are absent; for example, a layout missing both
    // coverPage and percentage reports coverPage.
    missingId: {
      id = AppResources.id.abc;
      LinearLayout abc = ViewBindings.findChildViewById(rootView, id);
      if (abc == null) {
        break missingId;
      }

      id = AppResources.id.coverPage;
      ImageView coverPage = ViewBindings.findChildViewById(rootView, id);
      if (coverPage == null) {
        break missingId;
      }

      id = AppResources.id.deleteDownloadItem;
      ImageView deleteDownloadItem = ViewBindings.findChildViewById(rootView, id);
      if (deleteDownloadItem == null) {
        break missingId;
      }

      id = AppResources.id.downloadProgressBar;
      ProgressBar downloadProgressBar = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressBar == null) {
        break missingId;
      }

      id = AppResources.id.downloadProgressText;
      TextView downloadProgressText = ViewBindings.findChildViewById(rootView, id);
      if (downloadProgressText == null) {
        break missingId;
      }

      id = AppResources.id.downloadVideoExt;
      TextView downloadVideoExt = ViewBindings.findChildViewById(rootView, id);
      if (downloadVideoExt == null) {
        break missingId;
      }

      id = AppResources.id.downloadVideoName;
      TextView downloadVideoName = ViewBindings.findChildViewById(rootView, id);
      if (downloadVideoName == null) {
        break missingId;
      }

      id = AppResources.id.moveButton;
      TextView moveButton = ViewBindings.findChildViewById(rootView, id);
      if (moveButton == null) {
        break missingId;
      }

      id = AppResources.id.percentage;
      TextView percentage = ViewBindings.findChildViewById(rootView, id);
      if (percentage == null) {
        break missingId;
      }

      id = AppResources.id.playPause;
      ImageView playPause = ViewBindings.findChildViewById(rootView, id);
      if (playPause == null) {
        break missingId;
      }

      // Id style switches here from camel case to snake case, and each id must match the layout
      // exactly.
      id = AppResources.id.private_text;
      TextView privateText = ViewBindings.findChildViewById(rootView, id);
      if (privateText == null) {
        break missingId;
      }

      id = AppResources.id.renameDownloadVideo;
      ImageView renameDownloadVideo = ViewBindings.findChildViewById(rootView, id);
      if (renameDownloadVideo == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeed; the root cast also needs a LinearLayout
      // root.
      return new DownloadsInProgressItemBinding((LinearLayout) rootView, abc, coverPage,
          deleteDownloadItem, downloadProgressBar, downloadProgressText, downloadVideoExt,
          downloadVideoName, moveButton, percentage, playPause, privateText, renameDownloadVideo);
    }
    // Resource name of the first missing id, used in the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
