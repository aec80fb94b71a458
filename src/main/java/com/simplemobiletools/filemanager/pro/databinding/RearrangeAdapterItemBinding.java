/*
 * Binds one rearrangeable list item laid out under a FrameLayout root, which is also exposed as
 * folderLayout. The item holds a drag handle container, a RelativeLayout named mfdr, an icon and a
 * name. inflate passes the new view to bind. bind looks up each child by ID in a fixed order and
 * either constructs the binding or throws naming the first missing resource, so no field is ever
 * null.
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

import com.simplemobiletools.filemanager.pro.AppResources;

public final class RearrangeAdapterItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Typed as a FrameLayout container rather than an ImageView, and found by ID among the root's
   * descendants.
   */
  @NonNull
  public final FrameLayout dragIcon;

  /**
   * Holds the same object as rootView, because bind assigns it from the root rather than searching
   * the children.
   */
  @NonNull
  public final FrameLayout folderLayout;

  @NonNull
  public final RelativeLayout mfdr;

  @NonNull
  public final ImageView mfolderIcon;

  @NonNull
  public final TextView mfolderName;

  private RearrangeAdapterItemBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout dragIcon, @NonNull FrameLayout folderLayout,
      @NonNull RelativeLayout mfdr, @NonNull ImageView mfolderIcon,
      @NonNull TextView mfolderName) {
    this.rootView = rootView;
    this.dragIcon = dragIcon;
    this.folderLayout = folderLayout;
    this.mfdr = mfdr;
    this.mfolderIcon = mfolderIcon;
    this.mfolderName = mfolderName;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RearrangeAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RearrangeAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout params only. The explicit addView below attaches the view when
    // attachToParent is true, and parent must then be non-null.
    View root = inflater.inflate(AppResources.layout.rearrange_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RearrangeAdapterItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // drag_icon is searched before the root is cast, so a missing drag_icon is reported even
      // when the root has the wrong type.
      id = AppResources.id.drag_icon;
      FrameLayout dragIcon = ViewBindings.findChildViewById(rootView, id);
      if (dragIcon == null) {
        break missingId;
      }

      // A root that is not a FrameLayout throws ClassCastException here, after drag_icon was found
      // but before mfdr is searched.
      FrameLayout folderLayout = (FrameLayout) rootView;

      id = AppResources.id.mfdr;
      RelativeLayout mfdr = ViewBindings.findChildViewById(rootView, id);
      if (mfdr == null) {
        break missingId;
      }

      id = AppResources.id.mfolder_icon;
      ImageView mfolderIcon = ViewBindings.findChildViewById(rootView, id);
      if (mfolderIcon == null) {
        break missingId;
      }

      id = AppResources.id.mfolder_name;
      TextView mfolderName = ViewBindings.findChildViewById(rootView, id);
      if (mfolderName == null) {
        break missingId;
      }

      return new RearrangeAdapterItemBinding((FrameLayout) rootView, dragIcon, folderLayout, mfdr,
          mfolderIcon, mfolderName);
    }
    // id still holds the last ID tried. For example, if mfdr and mfolder_icon are found but
    // mfolder_name is not, the message names mfolder_name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
