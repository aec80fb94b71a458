package com.velvatra.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvatra.videodownloader.AppResources;

/**
 * A view binding for the {@code btm_sheet_vd.xml} layout file.<br>
 * Provides direct access to view widgets using view binding.
 *
 */
public final class BtmSheetVdBinding implements ViewBinding {
  
  /**
   * Root of btm_sheet_vd.xml, returned by getRoot().
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * The view with id {@code close_btm_layout_restore} in the {@code btm_sheet_vd.xml} file.
   */
  @NonNull
  public final ImageView closeBtmLayoutRestore;

  /**
   * Inflates detached, with no parent layout params.
   */
  @NonNull
  public static BtmSheetVdBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtmSheetVdBinding inflate(@NonNull LayoutInflater inflater,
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
    View view = inflater.inflate(AppResources.layout.btm_sheet_vd, parent, false);
    // Attaching is manual, so attachToParent true needs a non-null parent or addView throws
    // NullPointerException.
    if (attachToParent) {
          parent.addView(view);
        }
    return bind(view);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Private; bind is the only caller, so closeBtmLayoutRestore is never null.
   */
  private BtmSheetVdBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView closeBtmLayoutRestore) {
    this.rootView = rootView;
    this.closeBtmLayoutRestore = closeBtmLayoutRestore;
  }

  /**
   * The root must be a RelativeLayout, or ClassCastException is thrown. If
   * close_btm_layout_restore is absent, NullPointerException names it.
   */
  @NonNull
  public static BtmSheetVdBinding bind(@NonNull View rootView) {
    // The required child view is looked up; if it is missing it is reported by its id.
    int id;
    missingId: {
      id = AppResources.id.close_btm_layout_restore;
      ImageView closeBtmLayoutRestore = ViewBindings.findChildViewById(rootView, id);
      if (closeBtmLayoutRestore == null) {
        break missingId;
      }

      // Reached only when the single lookup found a view; otherwise the break skips to the throw.
      return new BtmSheetVdBinding((RelativeLayout) rootView, closeBtmLayoutRestore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
