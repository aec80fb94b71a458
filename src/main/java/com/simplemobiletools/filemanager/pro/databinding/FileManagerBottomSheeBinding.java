/*
 * Gives typed access to the twelve LinearLayout rows of a bottom sheet layout. inflate builds the
 * tree from the layout resource and passes its root to bind. bind looks up each row by id in a
 * fixed order and constructs the binding only when every row is found. The first missing row stops
 * bind with a NullPointerException naming its resource.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

/**
 * Instances come only from bind, since the constructor is private; getRoot returns the
 * LinearLayout root passed in there.
 */
public final class FileManagerBottomSheeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout cabCompress;

  @NonNull
  public final LinearLayout cabCopyPath;

  @NonNull
  public final LinearLayout cabCopyTo;

  @NonNull
  public final LinearLayout cabDecompress;

  @NonNull
  public final LinearLayout cabDelete;

  @NonNull
  public final LinearLayout cabHide;

  @NonNull
  public final LinearLayout cabMoveTo;

  @NonNull
  public final LinearLayout cabOpenWith;

  @NonNull
  public final LinearLayout cabProperties;

  @NonNull
  public final LinearLayout cabRename;

  @NonNull
  public final LinearLayout cabShare;

  @NonNull
  public final LinearLayout cabUnhide;

  private FileManagerBottomSheeBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cabCompress, @NonNull LinearLayout cabCopyPath,
      @NonNull LinearLayout cabCopyTo, @NonNull LinearLayout cabDecompress,
      @NonNull LinearLayout cabDelete, @NonNull LinearLayout cabHide, @NonNull LinearLayout cabMoveTo,
      @NonNull LinearLayout cabOpenWith, @NonNull LinearLayout cabProperties,
      @NonNull LinearLayout cabRename, @NonNull LinearLayout cabShare,
      @NonNull LinearLayout cabUnhide) {
    this.rootView = rootView;
    this.cabCompress = cabCompress;
    this.cabCopyPath = cabCopyPath;
    this.cabCopyTo = cabCopyTo;
    this.cabDecompress = cabDecompress;
    this.cabDelete = cabDelete;
    this.cabHide = cabHide;
    this.cabMoveTo = cabMoveTo;
    this.cabOpenWith = cabOpenWith;
    this.cabProperties = cabProperties;
    this.cabRename = cabRename;
    this.cabShare = cabShare;
    this.cabUnhide = cabUnhide;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileManagerBottomSheeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileManagerBottomSheeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout's own root is returned, then attaches by hand
    // below; the parent only supplies layout params.
    View root = inflater.inflate(AppResources.layout.file_manager_bottom_shee, parent, false);
    // When attachToParent is true, parent must be non-null, or addView fails with a
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Rows are searched below rootView, not on it, and rootView must be a LinearLayout for the cast
   * at the end.
   */
  @NonNull
  public static FileManagerBottomSheeBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is missing.
    int id;
    // Each lookup sets id before searching, so the break leaves id naming the row that failed. For
    // example, if cab_compress through cab_delete are found but cab_hide is not, id ends as
    // cab_hide and the message names it.
    missingId: {
      id = AppResources.id.cab_compress;
      LinearLayout cabCompress = ViewBindings.findChildViewById(rootView, id);
      if (cabCompress == null) {
        break missingId;
      }

      id = AppResources.id.cab_copy_path;
      LinearLayout cabCopyPath = ViewBindings.findChildViewById(rootView, id);
      if (cabCopyPath == null) {
        break missingId;
      }

      id = AppResources.id.cab_copy_to;
      LinearLayout cabCopyTo = ViewBindings.findChildViewById(rootView, id);
      if (cabCopyTo == null) {
        break missingId;
      }

      id = AppResources.id.cab_decompress;
      LinearLayout cabDecompress = ViewBindings.findChildViewById(rootView, id);
      if (cabDecompress == null) {
        break missingId;
      }

      id = AppResources.id.cab_delete;
      LinearLayout cabDelete = ViewBindings.findChildViewById(rootView, id);
      if (cabDelete == null) {
        break missingId;
      }

      id = AppResources.id.cab_hide;
      LinearLayout cabHide = ViewBindings.findChildViewById(rootView, id);
      if (cabHide == null) {
        break missingId;
      }

      id = AppResources.id.cab_move_to;
      LinearLayout cabMoveTo = ViewBindings.findChildViewById(rootView, id);
      if (cabMoveTo == null) {
        break missingId;
      }

      id = AppResources.id.cab_open_with;
      LinearLayout cabOpenWith = ViewBindings.findChildViewById(rootView, id);
      if (cabOpenWith == null) {
        break missingId;
      }

      id = AppResources.id.cab_properties;
      LinearLayout cabProperties = ViewBindings.findChildViewById(rootView, id);
      if (cabProperties == null) {
        break missingId;
      }

      id = AppResources.id.cab_rename;
      LinearLayout cabRename = ViewBindings.findChildViewById(rootView, id);
      if (cabRename == null) {
        break missingId;
      }

      id = AppResources.id.cab_share;
      LinearLayout cabShare = ViewBindings.findChildViewById(rootView, id);
      if (cabShare == null) {
        break missingId;
      }

      id = AppResources.id.cab_unhide;
      LinearLayout cabUnhide = ViewBindings.findChildViewById(rootView, id);
      if (cabUnhide == null) {
        break missingId;
      }

      // Reached only after all twelve lookups succeeded. A root that is not a LinearLayout throws
      // ClassCastException here, after the lookups.
      return new FileManagerBottomSheeBinding((LinearLayout) rootView, cabCompress, cabCopyPath,
          cabCopyTo, cabDecompress, cabDelete, cabHide, cabMoveTo, cabOpenWith, cabProperties,
          cabRename, cabShare, cabUnhide);
    }
    // getResourceName turns the numeric id into its package:type/name form; it throws
    // Resources.NotFoundException if the id has no name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
