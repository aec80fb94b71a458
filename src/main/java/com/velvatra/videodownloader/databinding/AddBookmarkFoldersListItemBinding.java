/*
 * Binds one row of the add_bookmark_folders_list_item layout into typed fields: a ConstraintLayout
 * root with an ImageView and a TextView. inflate builds the row, and bind looks up both children,
 * throwing with the resource name of the first one missing. Each call builds a fresh binding over
 * its own views, and nothing is cached between rows.
 */
package com.velvatra.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvatra.videodownloader.AppResources;

public final class AddBookmarkFoldersListItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView addBookmarkFolderIcon;

  @NonNull
  public final TextView addBookmarkFolderName;

  private AddBookmarkFoldersListItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView addBookmarkFolderIcon, @NonNull TextView addBookmarkFolderName) {
    this.rootView = rootView;
    this.addBookmarkFolderIcon = addBookmarkFolderIcon;
    this.addBookmarkFolderName = addBookmarkFolderName;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddBookmarkFoldersListItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddBookmarkFoldersListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Setting attach to false keeps the returned View as the row root, which bind needs. Adding
    // the row to the parent happens only on request, below.
    View root = inflater.inflate(AppResources.layout.add_bookmark_folders_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddBookmarkFoldersListItemBinding bind(@NonNull View rootView) {
    int id;
    // If the icon is missing, the name is never looked up, so the error reports
    // addBookmarkFolderIcon even when both children are absent.
    missingId: {
      id = AppResources.id.addBookmarkFolderIcon;
      ImageView addBookmarkFolderIcon = ViewBindings.findChildViewById(rootView, id);
      if (addBookmarkFolderIcon == null) {
        break missingId;
      }

      id = AppResources.id.addBookmarkFolderName;
      TextView addBookmarkFolderName = ViewBindings.findChildViewById(rootView, id);
      if (addBookmarkFolderName == null) {
        break missingId;
      }

      // Both children are known to be non-null here. The cast requires the row root to be a
      // ConstraintLayout.
      return new AddBookmarkFoldersListItemBinding((ConstraintLayout) rootView,
          addBookmarkFolderIcon, addBookmarkFolderName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
