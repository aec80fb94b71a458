/*
 * Binds the views of the filter_duplicate_fragment layout: a RelativeLayout root with seven
 * required descendants, namely two FrameLayouts, two ImageViews, a RecyclerView, a TextView and a
 * nested RelativeLayout. Callers either inflate the layout through an inflate overload, which
 * always ends in bind, or pass an existing view straight to bind. bind resolves each child once
 * and stores the references in final fields, so later access needs no further lookups. A returned
 * binding always holds non-null views; otherwise bind throws before any instance is built.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

public final class FilterDuplicateFragmentBinding implements ViewBinding {
  /**
   * Kept private and reached only through getRoot, which returns it typed as RelativeLayout rather
   * than as a plain View.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout backk;

  @NonNull
  public final ImageView backkIcon;

  @NonNull
  public final ImageView closeCross;

  @NonNull
  public final RecyclerView duplicateItemsList;

  @NonNull
  public final TextView fragmentTitle;

  @NonNull
  public final RelativeLayout rlToolbar;

  @NonNull
  public final FrameLayout zrpFileFilterDuplicate;

  private FilterDuplicateFragmentBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout backk, @NonNull ImageView backkIcon, @NonNull ImageView closeCross,
      @NonNull RecyclerView duplicateItemsList, @NonNull TextView fragmentTitle,
      @NonNull RelativeLayout rlToolbar, @NonNull FrameLayout zrpFileFilterDuplicate) {
    this.rootView = rootView;
    this.backk = backk;
    this.backkIcon = backkIcon;
    this.closeCross = closeCross;
    this.duplicateItemsList = duplicateItemsList;
    this.fragmentTitle = fragmentTitle;
    this.rlToolbar = rlToolbar;
    this.zrpFileFilterDuplicate = zrpFileFilterDuplicate;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterDuplicateFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater builds no LayoutParams for the root, so the caller must add
    // getRoot to a container itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterDuplicateFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated detached, with parent only supplying LayoutParams, and addView attaches
    // it below if asked. If attachToParent is true and parent is null, addView throws a
    // NullPointerException.
    View root = inflater.inflate(AppResources.layout.filter_duplicate_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterDuplicateFragmentBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id in id before searching, so a break out of this block leaves id
    // naming the view that was not found. Checks run in field order and stop at the first gap: if
    // backk and backk_icon exist but close_cross does not, the error names close_cross even when
    // later views are missing too.
    missingId: {
      id = AppResources.id.backk;
      // findChildViewById searches only the root's descendants, not the root itself. It returns
      // null when rootView is not a ViewGroup, so such a view fails at this first check.
      FrameLayout backk = ViewBindings.findChildViewById(rootView, id);
      if (backk == null) {
        break missingId;
      }

      id = AppResources.id.backk_icon;
      ImageView backkIcon = ViewBindings.findChildViewById(rootView, id);
      if (backkIcon == null) {
        break missingId;
      }

      id = AppResources.id.close_cross;
      ImageView closeCross = ViewBindings.findChildViewById(rootView, id);
      if (closeCross == null) {
        break missingId;
      }

      id = AppResources.id.duplicate_items_list;
      RecyclerView duplicateItemsList = ViewBindings.findChildViewById(rootView, id);
      if (duplicateItemsList == null) {
        break missingId;
      }

      id = AppResources.id.fragment_title;
      TextView fragmentTitle = ViewBindings.findChildViewById(rootView, id);
      if (fragmentTitle == null) {
        break missingId;
      }

      id = AppResources.id.rl_toolbar;
      RelativeLayout rlToolbar = ViewBindings.findChildViewById(rootView, id);
      if (rlToolbar == null) {
        break missingId;
      }

      id = AppResources.id.zrp_file_filter_duplicate;
      FrameLayout zrpFileFilterDuplicate = ViewBindings.findChildViewById(rootView, id);
      if (zrpFileFilterDuplicate == null) {
        break missingId;
      }

      // Runs only after all seven lookups succeed. The cast throws ClassCastException if the root
      // is not a RelativeLayout.
      return new FilterDuplicateFragmentBinding((RelativeLayout) rootView, backk, backkIcon,
          closeCross, duplicateItemsList, fragmentTitle, rlToolbar, zrpFileFilterDuplicate);
    }
    // getResourceName gives the full package:type/entry form, so the message ends in something
    // like id/close_cross and not in a raw integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
