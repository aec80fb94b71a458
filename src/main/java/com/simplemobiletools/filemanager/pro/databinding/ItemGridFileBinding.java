/*
 * Binds the item_grid_file layout, a FrameLayout root with a RelativeLayout holder inside, to
 * typed view fields. inflate builds the tree and calls bind, which resolves six required children
 * in a fixed order and throws at the first absent one, naming its resource. The root is exposed
 * both through getRoot and as itemFrame, while itemHolder is a child found by id.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.commons.CheckView;
import com.simplemobiletools.filemanager.pro.AppResources;

public final class ItemGridFileBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final CheckView itemCheckViewGrid;

  @NonNull
  public final TextView itemCount;

  @NonNull
  public final FrameLayout itemFrame;

  @NonNull
  public final RelativeLayout itemHolder;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final TextView itemName;

  @NonNull
  public final ImageView threedotGrid;

  private ItemGridFileBinding(@NonNull FrameLayout rootView, @NonNull CheckView itemCheckViewGrid,
      @NonNull TextView itemCount, @NonNull FrameLayout itemFrame,
      @NonNull RelativeLayout itemHolder, @NonNull ImageView itemIcon, @NonNull TextView itemName,
      @NonNull ImageView threedotGrid) {
    this.rootView = rootView;
    this.itemCheckViewGrid = itemCheckViewGrid;
    this.itemCount = itemCount;
    this.itemFrame = itemFrame;
    this.itemHolder = itemHolder;
    this.itemIcon = itemIcon;
    this.itemName = itemName;
    this.threedotGrid = threedotGrid;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGridFileBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root stays unattached and gets no container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGridFileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the inflater hands back this layout's own root for bind. addView
    // attaches it when asked, and then needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.item_grid_file, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGridFileBinding bind(@NonNull View rootView) {
    // A missing child view breaks out with its id, which is then reported.
    int id;
    // The six lookups run in this order, and the earliest missing one is the only one reported.
    missingId: {
      id = AppResources.id.item_check_view_grid;
      CheckView itemCheckViewGrid = ViewBindings.findChildViewById(rootView, id);
      if (itemCheckViewGrid == null) {
        break missingId;
      }

      id = AppResources.id.item_count;
      TextView itemCount = ViewBindings.findChildViewById(rootView, id);
      if (itemCount == null) {
        break missingId;
      }

      // The root frame cannot be found by findChildViewById, which searches only below it, so it
      // is taken by cast. A root that is not a FrameLayout throws ClassCastException.
      FrameLayout itemFrame = (FrameLayout) rootView;

      id = AppResources.id.item_holder;
      RelativeLayout itemHolder = ViewBindings.findChildViewById(rootView, id);
      if (itemHolder == null) {
        break missingId;
      }

      id = AppResources.id.item_icon;
      ImageView itemIcon = ViewBindings.findChildViewById(rootView, id);
      if (itemIcon == null) {
        break missingId;
      }

      id = AppResources.id.item_name;
      TextView itemName = ViewBindings.findChildViewById(rootView, id);
      if (itemName == null) {
        break missingId;
      }

      id = AppResources.id.threedot_grid;
      ImageView threedotGrid = ViewBindings.findChildViewById(rootView, id);
      if (threedotGrid == null) {
        break missingId;
      }

      // Reached only when all six lookups found views.
      return new ItemGridFileBinding((FrameLayout) rootView, itemCheckViewGrid, itemCount,
          itemFrame, itemHolder, itemIcon, itemName, threedotGrid);
    }
    // For example, if threedot_grid is absent, the five lookups before it succeed and the message
    // ends with a name of the form package:id/threedot_grid.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
