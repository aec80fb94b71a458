/*
 * Binds the two children of layout_bottomsheet_hiderx, a TextView and an ImageView under a
 * RelativeLayout root. Both inflate overloads end in bind, which finds folder_name then img_folder
 * and throws naming the first id that is absent.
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

public final class LayoutBottomsheetHiderxBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView folderName;

  @NonNull
  public final ImageView imgFolder;

  /**
   * Private; bind calls it only after both lookups succeed, so neither field is ever null.
   */
  private LayoutBottomsheetHiderxBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView folderName, @NonNull ImageView imgFolder) {
    this.rootView = rootView;
    this.folderName = folderName;
    this.imgFolder = imgFolder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutBottomsheetHiderxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutBottomsheetHiderxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true, parent must be non-null; the root is added before bind runs, so it
    // stays in parent even if bind then throws.
    View root = inflater.inflate(AppResources.layout.layout_bottomsheet_hiderx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutBottomsheetHiderxBinding bind(@NonNull View rootView) {
    // Looks up each required child view; the first missing id is reported.
    int id;
    // If folder_name is missing, the break fires at once and img_folder is never searched, so a
    // layout lacking both reports only folder_name.
    missingId: {
      id = AppResources.id.folder_name;
      TextView folderName = ViewBindings.findChildViewById(rootView, id);
      if (folderName == null) {
        break missingId;
      }

      id = AppResources.id.img_folder;
      ImageView imgFolder = ViewBindings.findChildViewById(rootView, id);
      if (imgFolder == null) {
        break missingId;
      }

      return new LayoutBottomsheetHiderxBinding((RelativeLayout) rootView, folderName, imgFolder);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
