/*
 * Binds the browser screen layout, whose root is a FrameLayout, exposing its web view, download
 * controls, two progress bars, loader icon and found-videos overlay with its texts as typed
 * fields. Both inflate overloads build the layout and hand it to bind. bind resolves nine children
 * in a fixed order and throws naming the first one missing, so a returned binding never holds a
 * null field. The web view field is typed as TouchableWebView, so callers reach that class's own
 * methods without casting.
 */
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
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvatra.videodownloader.AppResources;
import com.velvatra.videodownloader.utils.TouchableWebView;

public final class LayoutBrowserBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout download;

  @NonNull
  public final LinearLayout downloadBtn;

  /**
   * One of two separate ProgressBar fields; this one and loaderButton are resolved from different
   * IDs.
   */
  @NonNull
  public final ProgressBar findingVideoInProgress;

  @NonNull
  public final ProgressBar loaderButton;

  @NonNull
  public final AppCompatImageView loaderIcon;

  @NonNull
  public final TextView tvFoundVideosCount;

  @NonNull
  public final LinearLayout videosFoundHUD;

  @NonNull
  public final TextView videosFoundText;

  /**
   * Typed as TouchableWebView, not WebView, so the lookup below casts to that class.
   */
  @NonNull
  public final TouchableWebView webView;

  private LayoutBrowserBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout download,
      @NonNull LinearLayout downloadBtn, @NonNull ProgressBar findingVideoInProgress,
      @NonNull ProgressBar loaderButton, @NonNull AppCompatImageView loaderIcon,
      @NonNull TextView tvFoundVideosCount, @NonNull LinearLayout videosFoundHUD,
      @NonNull TextView videosFoundText, @NonNull TouchableWebView webView) {
    this.rootView = rootView;
    this.download = download;
    this.downloadBtn = downloadBtn;
    this.findingVideoInProgress = findingVideoInProgress;
    this.loaderButton = loaderButton;
    this.loaderIcon = loaderIcon;
    this.tvFoundVideosCount = tvFoundVideosCount;
    this.videosFoundHUD = videosFoundHUD;
    this.videosFoundText = videosFoundText;
    this.webView = webView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBrowserBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root stays detached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBrowserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is forced to false so the parent only supplies layout params; parent must be non-null
    // whenever attachToParent is true.
    View root = inflater.inflate(AppResources.layout.layout_browser, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBrowserBinding bind(@NonNull View rootView) {
    // id is set before each lookup; e.g. if tv_found_videos_count is missing, five lookups pass
    // and the exception names that ID.
    int id;
    missingId: {
      id = AppResources.id.download;
      FrameLayout download = ViewBindings.findChildViewById(rootView, id);
      if (download == null) {
        break missingId;
      }

      id = AppResources.id.download_btn;
      LinearLayout downloadBtn = ViewBindings.findChildViewById(rootView, id);
      if (downloadBtn == null) {
        break missingId;
      }

      id = AppResources.id.findingVideoInProgress;
      ProgressBar findingVideoInProgress = ViewBindings.findChildViewById(rootView, id);
      if (findingVideoInProgress == null) {
        break missingId;
      }

      id = AppResources.id.loader_button;
      ProgressBar loaderButton = ViewBindings.findChildViewById(rootView, id);
      if (loaderButton == null) {
        break missingId;
      }

      id = AppResources.id.loader_icon;
      AppCompatImageView loaderIcon = ViewBindings.findChildViewById(rootView, id);
      if (loaderIcon == null) {
        break missingId;
      }

      id = AppResources.id.tv_found_videos_count;
      TextView tvFoundVideosCount = ViewBindings.findChildViewById(rootView, id);
      if (tvFoundVideosCount == null) {
        break missingId;
      }

      id = AppResources.id.videosFoundHUD;
      LinearLayout videosFoundHUD = ViewBindings.findChildViewById(rootView, id);
      if (videosFoundHUD == null) {
        break missingId;
      }

      id = AppResources.id.videosFoundText;
      TextView videosFoundText = ViewBindings.findChildViewById(rootView, id);
      if (videosFoundText == null) {
        break missingId;
      }

      id = AppResources.id.web_view;
      // The found view is assigned to TouchableWebView, so a plain WebView under this ID throws
      // ClassCastException.
      TouchableWebView webView = ViewBindings.findChildViewById(rootView, id);
      if (webView == null) {
        break missingId;
      }

      // The cast requires the layout root to be a FrameLayout.
      return new LayoutBrowserBinding((FrameLayout) rootView, download, downloadBtn,
          findingVideoInProgress, loaderButton, loaderIcon, tvFoundVideosCount, videosFoundHUD,
          videosFoundText, webView);
    }
    // getResourceName gives the readable package:type/entry name of the missing ID for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
