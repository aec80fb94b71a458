/*
 * Binds the shortcut_folder_list_first_items layout, whose FrameLayout root is also exposed as
 * folderLayout alongside four child views. inflate builds the tree and hands the root to bind.
 * bind casts the root first, then resolves mdelete, mfolder_icon, mfolder_name and mplus in that
 * order before calling the private constructor. Any absent child stops the lookups and raises an
 * exception naming it.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

public final class ShortcutFolderListFirstItemsBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  /**
   * This is the same object as rootView, because bind assigns the cast root to both. Property
   * changes made through folderLayout are therefore visible through getRoot.
   */
  @NonNull
  public final FrameLayout folderLayout;

  @NonNull
  public final ImageView mdelete;

  @NonNull
  public final ImageView mfolderIcon;

  @NonNull
  public final TextView mfolderName;

  @NonNull
  public final ImageView mplus;

  @NonNull
  public static ShortcutFolderListFirstItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortcutFolderListFirstItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false yields layout params for that container while still
    // returning this layout's own root for bind. A null parent with a true attachToParent fails at
    // addView.
    View root = inflater.inflate(AppResources.layout.shortcut_folder_list_first_items, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ShortcutFolderListFirstItemsBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout folderLayout, @NonNull ImageView mdelete, @NonNull ImageView mfolderIcon,
      @NonNull TextView mfolderName, @NonNull ImageView mplus) {
    this.rootView = rootView;
    this.folderLayout = folderLayout;
    this.mdelete = mdelete;
    this.mfolderIcon = mfolderIcon;
    this.mfolderName = mfolderName;
    this.mplus = mplus;
  }

  @NonNull
  public static ShortcutFolderListFirstItemsBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id still in "id".
    int id;
    missingId: {
      // Unlike the child lookups, this cast runs before any search, so a root that is not a
      // FrameLayout throws ClassCastException before a missing child could be reported.
      FrameLayout folderLayout = (FrameLayout) rootView;
      id = AppResources.id.mdelete;
      ImageView mdelete = ViewBindings.findChildViewById(rootView, id);
      if (mdelete == null) {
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

      id = AppResources.id.mplus;
      ImageView mplus = ViewBindings.findChildViewById(rootView, id);
      if (mplus == null) {
        break missingId;
      }

      return new ShortcutFolderListFirstItemsBinding((FrameLayout) rootView, folderLayout, mdelete,
          mfolderIcon, mfolderName, mplus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
