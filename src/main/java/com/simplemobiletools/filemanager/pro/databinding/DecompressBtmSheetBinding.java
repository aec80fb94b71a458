/*
 * Binds the decompress_btm_sheet layout's twelve LinearLayout children to public final fields and
 * keeps the root LinearLayout behind getRoot. inflate builds the tree from the layout resource and
 * passes its root to bind, and bind can also be called on a tree built elsewhere. bind checks each
 * id in turn and throws on the first one that is absent, so every field of a returned binding is
 * non-null.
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

public final class DecompressBtmSheetBinding implements ViewBinding {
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

  /**
   * Only bind calls this constructor, after it has found all twelve children, so no null check is
   * repeated here.
   */
  private DecompressBtmSheetBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout cabCompress, @NonNull LinearLayout cabCopyPath,
      @NonNull LinearLayout cabCopyTo, @NonNull LinearLayout cabDecompress,
      @NonNull LinearLayout cabDelete, @NonNull LinearLayout cabHide,
      @NonNull LinearLayout cabMoveTo, @NonNull LinearLayout cabOpenWith,
      @NonNull LinearLayout cabProperties, @NonNull LinearLayout cabRename,
      @NonNull LinearLayout cabShare, @NonNull LinearLayout cabUnhide) {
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
  public static DecompressBtmSheetBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with a null parent and no attachment; the caller then
    // decides where the returned root goes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DecompressBtmSheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout's own root instead of parent, which
    // is what bind must receive; parent, when present, still supplies layout params for that root.
    View root = inflater.inflate(AppResources.layout.decompress_btm_sheet, parent, false);
    // Attachment happens after inflation; passing true requires a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return DecompressBtmSheetBinding.bind(root);
  }

  @NonNull
  public static DecompressBtmSheetBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break leaves this block with id still holding the resource id of the child just
    // searched for, and the code after the block turns it into the error message. Lookups run from
    // cab_compress to cab_unhide, so when several children are missing only the first in that
    // order is named.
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

      // The root is cast to LinearLayout here, so a root of another type fails with
      // ClassCastException even after all child lookups have passed.
      return new DecompressBtmSheetBinding((LinearLayout) rootView, cabCompress, cabCopyPath,
          cabCopyTo, cabDecompress, cabDelete, cabHide, cabMoveTo, cabOpenWith, cabProperties,
          cabRename, cabShare, cabUnhide);
    }
    // getResourceName gives the qualified name (package:type/entry) of the missed id. The failure
    // is raised as NullPointerException, so a binding with absent views is never returned.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
