package com.velvatra.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvatra.videodownloader.AppResources;

/**
 * A view binding for the {@code bottom_sheet_found_videos_window.xml} layout file.<br>
 * Provides direct access to view widgets using view binding.
 *
 */
public final class BottomSheetFoundVideosWindowBinding implements ViewBinding {
  
  /**
   * Same object as foundVideosWindow; both come from the one cast of the root in bind.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with id {@code close_btm_layout_delete_duration} in the 
   * {@code bottom_sheet_found_videos_window.xml} file.
   */
  @NonNull
  public final ImageView closeBtmLayoutDeleteDuration;

  /**
   * The view with id {@code foundVideosClose} in the {@code bottom_sheet_found_videos_window.xml}
   * file.
   */
  @NonNull
  public final RelativeLayout foundVideosClose;

  /**
   * The view with id {@code foundVideosDelete} in the {@code bottom_sheet_found_videos_window.xml}
   * file.
   */
  @NonNull
  public final ImageView foundVideosDelete;

  /**
   * The view with id {@code foundVideosFooter} in the {@code bottom_sheet_found_videos_window.xml}
   * file.
   */
  @NonNull
  public final RelativeLayout foundVideosFooter;

  /**
   * The view with id {@code foundVideosQueue} in the {@code bottom_sheet_found_videos_window.xml}
   * file.
   */
  @NonNull
  public final TextView foundVideosQueue;

  /**
   * The root view of the {@code bottom_sheet_found_videos_window.xml} file.
   */
  @NonNull
  public final LinearLayout foundVideosWindow;

  /**
   * The view with id {@code native_ad_downloader3} in the 
   * {@code bottom_sheet_found_videos_window.xml} file.
   */
  @NonNull
  public final FrameLayout nativeAdDownloader3;

  /**
   * The view with id {@code videoList} in the {@code bottom_sheet_found_videos_window.xml} file.
   */
  @NonNull
  public final RecyclerView videoList;

  /**
   * For callers with no container: the root stays detached and gets no parent layout params.
   */
  @NonNull
  public static BottomSheetFoundVideosWindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomSheetFoundVideosWindowBinding inflate(@NonNull LayoutInflater inflater,
                                                            @Nullable ViewGroup parent,
                                                            boolean attachToParent) {
    /**
 * Inflates the layout resource associated with this view binding subclass.
 * Since this view binding subclass implements {@link ViewBinding}, the returned
 * instance has access to its root view via the {@code getRoot()} method, as well
 * as access to the views it binds by ID.
 *
 * @param inflater
 *     The {@link LayoutInflater} instance to use when inflating views.
 * @param parent
 *     The parent view to use when inflating views.
 * @param attachToParent
 *     Whether to add the inflated view to the parent view after inflating.
 *
 * @return
 *     A new view binding instance bound to views from the inflated layout resource.
 */
    View view = inflater.inflate(AppResources.layout.bottom_sheet_found_videos_window, parent, false);
    // Inflation itself never attaches; the parent only shapes layout params. Adding happens here,
    // so a null parent with attachToParent true fails with NullPointerException.
    if (attachToParent) {
          parent.addView(view);
        }
    return bind(view);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Private. rootView and foundVideosWindow are given the same LinearLayout.
   */
  private BottomSheetFoundVideosWindowBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeBtmLayoutDeleteDuration,
      @NonNull RelativeLayout foundVideosClose, @NonNull ImageView foundVideosDelete,
      @NonNull RelativeLayout foundVideosFooter, @NonNull TextView foundVideosQueue,
      @NonNull LinearLayout foundVideosWindow, @NonNull FrameLayout nativeAdDownloader3,
      @NonNull RecyclerView videoList) {
    this.rootView = rootView;
    this.closeBtmLayoutDeleteDuration = closeBtmLayoutDeleteDuration;
    this.foundVideosClose = foundVideosClose;
    this.foundVideosDelete = foundVideosDelete;
    this.foundVideosFooter = foundVideosFooter;
    this.foundVideosQueue = foundVideosQueue;
    this.foundVideosWindow = foundVideosWindow;
    this.nativeAdDownloader3 = nativeAdDownloader3;
    this.videoList = videoList;
  }

  /**
   * The root must be a LinearLayout, or ClassCastException is thrown. A missing child raises
   * NullPointerException carrying the resource name of its id.
   */
  @NonNull
  public static BottomSheetFoundVideosWindowBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its id.
    int id;
    // A break leaves id set to the lookup that returned null, which the code after the block
    // reports.
    missingId: {
      id = AppResources.id.close_btm_layout_delete_duration;
      // Each found view is cast to its declared widget type. A view with the same id but another
      // class throws ClassCastException instead of the missing-view error.
      ImageView closeBtmLayoutDeleteDuration = ViewBindings.findChildViewById(rootView, id);
      if (closeBtmLayoutDeleteDuration == null) {
        break missingId;
      }

      id = AppResources.id.foundVideosClose;
      RelativeLayout foundVideosClose = ViewBindings.findChildViewById(rootView, id);
      if (foundVideosClose == null) {
        break missingId;
      }

      id = AppResources.id.foundVideosDelete;
      ImageView foundVideosDelete = ViewBindings.findChildViewById(rootView, id);
      if (foundVideosDelete == null) {
        break missingId;
      }

      id = AppResources.id.foundVideosFooter;
      RelativeLayout foundVideosFooter = ViewBindings.findChildViewById(rootView, id);
      if (foundVideosFooter == null) {
        break missingId;
      }

      id = AppResources.id.foundVideosQueue;
      TextView foundVideosQueue = ViewBindings.findChildViewById(rootView, id);
      if (foundVideosQueue == null) {
        break missingId;
      }

      // The root is bound by cast, not by lookup, so it has no missing check. The cast sits
      // between lookups, so a wrong root type throws before native_ad_downloader3 and videoList
      // are checked.
      LinearLayout foundVideosWindow = (LinearLayout) rootView;

      id = AppResources.id.native_ad_downloader3;
      FrameLayout nativeAdDownloader3 = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdDownloader3 == null) {
        break missingId;
      }

      id = AppResources.id.videoList;
      RecyclerView videoList = ViewBindings.findChildViewById(rootView, id);
      if (videoList == null) {
        break missingId;
      }

      return new BottomSheetFoundVideosWindowBinding((LinearLayout) rootView,
          closeBtmLayoutDeleteDuration, foundVideosClose, foundVideosDelete, foundVideosFooter,
          foundVideosQueue, foundVideosWindow, nativeAdDownloader3, videoList);
    }
    // id here is always the one whose lookup returned null, since every break follows a failed
    // lookup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
