/*
 * Binds the folder_added layout, whose FrameLayout root is also exposed as folderLayout, alongside
 * six required descendants: two TextViews, two ImageViews, a nested FrameLayout and a
 * LinearLayout. inflate always ends in bind. bind casts the root first, then resolves
 * zchildren_count, zdelete, zfdr, zfolder_icon, zfolder_name and zfolder_property in that order. A
 * returned binding therefore holds only non-null views; otherwise a NullPointerException names the
 * first id that was not found.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

public final class FolderAddedBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * Refers to the root view itself, the same object that getRoot returns.
   */
  @NonNull
  public final FrameLayout folderLayout;

  @NonNull
  public final TextView zchildrenCount;

  @NonNull
  public final ImageView zdelete;

  @NonNull
  public final FrameLayout zfdr;

  @NonNull
  public final ImageView zfolderIcon;

  @NonNull
  public final TextView zfolderName;

  @NonNull
  public final LinearLayout zfolderProperty;

  private FolderAddedBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout folderLayout,
      @NonNull TextView zchildrenCount, @NonNull ImageView zdelete, @NonNull FrameLayout zfdr,
      @NonNull ImageView zfolderIcon, @NonNull TextView zfolderName,
      @NonNull LinearLayout zfolderProperty) {
    this.rootView = rootView;
    this.folderLayout = folderLayout;
    this.zchildrenCount = zchildrenCount;
    this.zdelete = zdelete;
    this.zfdr = zfdr;
    this.zfolderIcon = zfolderIcon;
    this.zfolderName = zfolderName;
    this.zfolderProperty = zfolderProperty;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FolderAddedBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation with no parent; no LayoutParams are created for the root, and the caller
    // attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FolderAddedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only shapes LayoutParams here; attachment happens through addView, which throws if
    // attachToParent is true and parent is null.
    View root = inflater.inflate(AppResources.layout.folder_added, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FolderAddedBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The cast runs before any lookup, so a root that is not a FrameLayout fails with
      // ClassCastException rather than with the missing-view error.
      FrameLayout folderLayout = (FrameLayout) rootView;

      id = AppResources.id.zchildren_count;
      TextView zchildrenCount = ViewBindings.findChildViewById(rootView, id);
      if (zchildrenCount == null) {
        break missingId;
      }

      id = AppResources.id.zdelete;
      ImageView zdelete = ViewBindings.findChildViewById(rootView, id);
      if (zdelete == null) {
        break missingId;
      }

      id = AppResources.id.zfdr;
      // Found among descendants only, so zfdr is always a separate FrameLayout from the root, even
      // though both have the same type.
      FrameLayout zfdr = ViewBindings.findChildViewById(rootView, id);
      if (zfdr == null) {
        break missingId;
      }

      id = AppResources.id.zfolder_icon;
      ImageView zfolderIcon = ViewBindings.findChildViewById(rootView, id);
      if (zfolderIcon == null) {
        break missingId;
      }

      id = AppResources.id.zfolder_name;
      TextView zfolderName = ViewBindings.findChildViewById(rootView, id);
      if (zfolderName == null) {
        break missingId;
      }

      id = AppResources.id.zfolder_property;
      LinearLayout zfolderProperty = ViewBindings.findChildViewById(rootView, id);
      if (zfolderProperty == null) {
        break missingId;
      }

      // rootView and folderLayout receive the same object.
      return new FolderAddedBinding((FrameLayout) rootView, folderLayout, zchildrenCount, zdelete,
          zfdr, zfolderIcon, zfolderName, zfolderProperty);
    }
    // id holds whichever of the six ids failed first. For example, it holds zfolder_name when the
    // first four lookups succeed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
