/*
 * Binds the filter_duplicate_items layout, a RelativeLayout root whose required descendants are
 * three TextViews and one ImageView. Both inflate overloads end in bind, which resolves every
 * child once. bind throws a NullPointerException naming the first missing id, so a returned
 * binding never holds a null view.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

public final class FilterDuplicateItemsBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView duplicateItemCount;

  @NonNull
  public final ImageView duplicateItemImage;

  @NonNull
  public final TextView duplicateItemSize;

  @NonNull
  public final TextView viewall;

  private FilterDuplicateItemsBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView duplicateItemCount, @NonNull ImageView duplicateItemImage,
      @NonNull TextView duplicateItemSize, @NonNull TextView viewall) {
    this.rootView = rootView;
    this.duplicateItemCount = duplicateItemCount;
    this.duplicateItemImage = duplicateItemImage;
    this.duplicateItemSize = duplicateItemSize;
    this.viewall = viewall;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FilterDuplicateItemsBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for inflating detached with no parent; the caller must attach getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FilterDuplicateItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by a separate addView rather than by the inflater. Inflating with attach
    // set to true would return parent instead of the new view, and bind needs the inflated root
    // itself.
    View root = inflater.inflate(AppResources.layout.filter_duplicate_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FilterDuplicateItemsBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup, so a break leaves it at the id that failed, and the
    // lines after the block turn it into a resource name.
    missingId: {
      id = AppResources.id.duplicate_item_count;
      TextView duplicateItemCount = ViewBindings.findChildViewById(rootView, id);
      if (duplicateItemCount == null) {
        break missingId;
      }

      // If duplicate_item_image is missing, the size and viewall lookups never run and the message
      // names duplicate_item_image.
      id = AppResources.id.duplicate_item_image;
      ImageView duplicateItemImage = ViewBindings.findChildViewById(rootView, id);
      if (duplicateItemImage == null) {
        break missingId;
      }

      id = AppResources.id.duplicate_item_size;
      TextView duplicateItemSize = ViewBindings.findChildViewById(rootView, id);
      if (duplicateItemSize == null) {
        break missingId;
      }

      id = AppResources.id.viewall;
      TextView viewall = ViewBindings.findChildViewById(rootView, id);
      if (viewall == null) {
        break missingId;
      }

      // The root must be a RelativeLayout; any other root type throws ClassCastException here,
      // after the four lookups have passed.
      return new FilterDuplicateItemsBinding((RelativeLayout) rootView, duplicateItemCount,
          duplicateItemImage, duplicateItemSize, viewall);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
