/*
 * Binds the bottomsheet_hiderx layout, whose root is a LinearLayout, to five typed child views:
 * two LinearLayout rows, two ImageViews and a RecyclerView. Both inflate variants end in bind,
 * which resolves every child by id before calling the private constructor. An instance therefore
 * exists only when all five views were found. The fields are final and public, while the root is
 * reached through getRoot.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

public final class BottomsheetHiderxBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout createFolder;

  @NonNull
  public final ImageView folderCreate;

  @NonNull
  public final ImageView folderDefault;

  @NonNull
  public final RecyclerView hiderxRecyclerview;

  @NonNull
  public final LinearLayout others;

  private BottomsheetHiderxBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout createFolder, @NonNull ImageView folderCreate,
      @NonNull ImageView folderDefault, @NonNull RecyclerView hiderxRecyclerview,
      @NonNull LinearLayout others) {
    this.rootView = rootView;
    this.createFolder = createFolder;
    this.folderCreate = folderCreate;
    this.folderDefault = folderDefault;
    this.hiderxRecyclerview = hiderxRecyclerview;
    this.others = others;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetHiderxBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form, with no parent and no attachment.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetHiderxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches the root; that happens in the next step, and bind still runs on
    // the same root either way.
    View root = inflater.inflate(AppResources.layout.bottomsheet_hiderx, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetHiderxBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookups run in a fixed order, create_folder first and others last, so when several views are
    // absent only the earliest in this sequence is reported.
    missingId: {
      id = AppResources.id.create_folder;
      LinearLayout createFolder = ViewBindings.findChildViewById(rootView, id);
      if (createFolder == null) {
        break missingId;
      }

      id = AppResources.id.folder_create;
      ImageView folderCreate = ViewBindings.findChildViewById(rootView, id);
      if (folderCreate == null) {
        break missingId;
      }

      id = AppResources.id.folder_default;
      ImageView folderDefault = ViewBindings.findChildViewById(rootView, id);
      if (folderDefault == null) {
        break missingId;
      }

      id = AppResources.id.hiderx_recyclerview;
      RecyclerView hiderxRecyclerview = ViewBindings.findChildViewById(rootView, id);
      if (hiderxRecyclerview == null) {
        break missingId;
      }

      id = AppResources.id.others;
      LinearLayout others = ViewBindings.findChildViewById(rootView, id);
      if (others == null) {
        break missingId;
      }

      // Casting fails with ClassCastException if the inflated root is not a LinearLayout.
      return new BottomsheetHiderxBinding((LinearLayout) rootView, createFolder, folderCreate,
          folderDefault, hiderxRecyclerview, others);
    }
    // getResourceName turns the saved numeric id into a readable name such as package:id/others,
    // so the error points at the missing layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
