package com.velvatra.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvatra.videodownloader.AppResources;

/**
 * A view binding for the {@code dialog_open_instagram.xml} layout file.<br>
 * Provides direct access to view widgets using view binding.
 *
 */
public final class DialogOpenInstagramBinding implements ViewBinding {
  
  /**
   * Root of dialog_open_instagram.xml, returned by getRoot().
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * The view with id {@code insta_cancel} in the {@code dialog_open_instagram.xml} file.
   */
  @NonNull
  public final ImageView instaCancel;

  /**
   * The view with id {@code open_browser} in the {@code dialog_open_instagram.xml} file.
   */
  @NonNull
  public final TextView openBrowser;

  /**
   * The view with id {@code open_play_store} in the {@code dialog_open_instagram.xml} file.
   */
  @NonNull
  public final TextView openPlayStore;

  /**
   * No parent is given, so the root is detached and has no parent layout params.
   */
  @NonNull
  public static DialogOpenInstagramBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOpenInstagramBinding inflate(@NonNull LayoutInflater inflater,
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
    View view = inflater.inflate(AppResources.layout.dialog_open_instagram, parent, false);
    // Inflation leaves the view unattached and it is added here. attachToParent true with a null
    // parent throws NullPointerException.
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
   * Private; instances exist only after bind has found all three views.
   */
  private DialogOpenInstagramBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView instaCancel, @NonNull TextView openBrowser,
      @NonNull TextView openPlayStore) {
    this.rootView = rootView;
    this.instaCancel = instaCancel;
    this.openBrowser = openBrowser;
    this.openPlayStore = openPlayStore;
  }

  /**
   * The root must be a LinearLayout. Views are checked in the order insta_cancel, open_browser,
   * open_play_store, and the first one absent is named in the NullPointerException.
   */
  @NonNull
  public static DialogOpenInstagramBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported by its id.
    int id;
    // Any break skips the return below and falls through to the throw, with id holding the failed
    // lookup.
    missingId: {
      id = AppResources.id.insta_cancel;
      // The result is cast to ImageView. A view with this id but another class throws
      // ClassCastException instead of being reported missing.
      ImageView instaCancel = ViewBindings.findChildViewById(rootView, id);
      if (instaCancel == null) {
        break missingId;
      }

      id = AppResources.id.open_browser;
      TextView openBrowser = ViewBindings.findChildViewById(rootView, id);
      if (openBrowser == null) {
        break missingId;
      }

      id = AppResources.id.open_play_store;
      TextView openPlayStore = ViewBindings.findChildViewById(rootView, id);
      if (openPlayStore == null) {
        break missingId;
      }

      return new DialogOpenInstagramBinding((LinearLayout) rootView, instaCancel, openBrowser,
          openPlayStore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
