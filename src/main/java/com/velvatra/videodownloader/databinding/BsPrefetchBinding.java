package com.velvatra.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvatra.videodownloader.AppResources;

/**
 * A view binding for the {@code bs_prefetch.xml} layout file.<br>
 * Provides direct access to view widgets using view binding.
 *
 */
public final class BsPrefetchBinding implements ViewBinding {
  
  /**
   * Root of bs_prefetch.xml, exposed through getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with id {@code loader} in the {@code bs_prefetch.xml} file.
   */
  @NonNull
  public final LinearLayout loader;

  /**
   * The view with id {@code native_ad_insta_video_btmsheet_loader} in the
   * {@code bs_prefetch.xml} file.
   */
  @NonNull
  public final FrameLayout nativeAdInstaVideoBtmsheetLoader;

  /**
   * With no parent, the root is detached and gets no layout params from a container.
   */
  @NonNull
  public static BsPrefetchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BsPrefetchBinding inflate(@NonNull LayoutInflater inflater,
                                          @Nullable ViewGroup parent, boolean attachToParent) {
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
    View view = inflater.inflate(AppResources.layout.bs_prefetch, parent, false);
    // The view was inflated unattached, so it is added here only on request. A null parent with
    // attachToParent true throws NullPointerException.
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
   * Private; only bind constructs this, after both lookups succeed.
   */
  private BsPrefetchBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout loader,
      @NonNull FrameLayout nativeAdInstaVideoBtmsheetLoader) {
    this.rootView = rootView;
    this.loader = loader;
    this.nativeAdInstaVideoBtmsheetLoader = nativeAdInstaVideoBtmsheetLoader;
  }

  /**
   * The root must be a LinearLayout. loader is checked before the ad container, so if both are
   * absent only loader is reported.
   */
  @NonNull
  public static BsPrefetchBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its id.
    int id;
    missingId: {
      id = AppResources.id.loader;
      LinearLayout loader = ViewBindings.findChildViewById(rootView, id);
      if (loader == null) {
        break missingId;
      }

      id = AppResources.id.native_ad_insta_video_btmsheet_loader;
      // The lookup result is cast to FrameLayout. A view with this id but another class throws
      // ClassCastException, not the missing-view error.
      FrameLayout nativeAdInstaVideoBtmsheetLoader = ViewBindings.findChildViewById(rootView, id);
      if (nativeAdInstaVideoBtmsheetLoader == null) {
        break missingId;
      }

      return new BsPrefetchBinding((LinearLayout) rootView, loader,
          nativeAdInstaVideoBtmsheetLoader);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
