/*
 * Binds the add_bookmark_dialog layout into final public fields: a LinearLayout root with a
 * RecyclerView, an ImageView and seven TextViews. The inflate overloads build the tree and
 * delegate to bind. bind checks the nine children one by one in declaration order, then either
 * returns a binding holding all of them or throws naming the first missing ID. The binding keeps
 * only these view references, and getRoot returns the same root that bind received.
 */
package com.velvatra.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvatra.videodownloader.AppResources;

public final class AddBookmarkDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView addBookmarkFoldersList;

  @NonNull
  public final TextView addBookmarkNewFolder;

  @NonNull
  public final ImageView addBookmarkRenameTitle;

  @NonNull
  public final TextView addBookmarkSave;

  @NonNull
  public final TextView addBookmarkTitle;

  @NonNull
  public final TextView addBookmarkTitleLabel;

  @NonNull
  public final TextView addBookmarkURL;

  @NonNull
  public final TextView addBookmarkURLLabel;

  @NonNull
  public final TextView addBookmarksDestFolderLabel;

  private AddBookmarkDialogBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView addBookmarkFoldersList, @NonNull TextView addBookmarkNewFolder,
      @NonNull ImageView addBookmarkRenameTitle, @NonNull TextView addBookmarkSave,
      @NonNull TextView addBookmarkTitle, @NonNull TextView addBookmarkTitleLabel,
      @NonNull TextView addBookmarkURL, @NonNull TextView addBookmarkURLLabel,
      @NonNull TextView addBookmarksDestFolderLabel) {
    this.rootView = rootView;
    this.addBookmarkFoldersList = addBookmarkFoldersList;
    this.addBookmarkNewFolder = addBookmarkNewFolder;
    this.addBookmarkRenameTitle = addBookmarkRenameTitle;
    this.addBookmarkSave = addBookmarkSave;
    this.addBookmarkTitle = addBookmarkTitle;
    this.addBookmarkTitleLabel = addBookmarkTitleLabel;
    this.addBookmarkURL = addBookmarkURL;
    this.addBookmarkURLLabel = addBookmarkURLLabel;
    this.addBookmarksDestFolderLabel = addBookmarksDestFolderLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AddBookmarkDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root's layout_ attributes produce no LayoutParams, so a caller adding
    // it to a container later must supply them.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddBookmarkDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false keeps the returned View as the inflated root.
    // With attach set to true the inflater would return the parent instead, and bind would search
    // the wrong tree.
    View root = inflater.inflate(AppResources.layout.add_bookmark_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddBookmarkDialogBinding bind(@NonNull View rootView) {
    // The labeled block lets any failed lookup jump straight to the error path while id still
    // names the view that was not found.
    int id;
    missingId: {
      id = AppResources.id.addBookmarkFoldersList;
      // findChildViewById searches only the descendants of rootView. It returns null when none of
      // them carries the ID or when the root is not a ViewGroup.
      RecyclerView addBookmarkFoldersList = ViewBindings.findChildViewById(rootView, id);
      if (addBookmarkFoldersList == null) {
        break missingId;
      }

      id = AppResources.id.addBookmarkNewFolder;
      TextView addBookmarkNewFolder = ViewBindings.findChildViewById(rootView, id);
      if (addBookmarkNewFolder == null) {
        break missingId;
      }

      id = AppResources.id.addBookmarkRenameTitle;
      ImageView addBookmarkRenameTitle = ViewBindings.findChildViewById(rootView, id);
      if (addBookmarkRenameTitle == null) {
        break missingId;
      }

      id = AppResources.id.addBookmarkSave;
      TextView addBookmarkSave = ViewBindings.findChildViewById(rootView, id);
      if (addBookmarkSave == null) {
        break missingId;
      }

      // Lookups run in the same order as the fields, so with addBookmarkTitle and addBookmarkURL
      // both absent, only addBookmarkTitle appears in the error.
      id = AppResources.id.addBookmarkTitle;
      TextView addBookmarkTitle = ViewBindings.findChildViewById(rootView, id);
      if (addBookmarkTitle == null) {
        break missingId;
      }

      id = AppResources.id.addBookmarkTitleLabel;
      TextView addBookmarkTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (addBookmarkTitleLabel == null) {
        break missingId;
      }

      id = AppResources.id.addBookmarkURL;
      TextView addBookmarkURL = ViewBindings.findChildViewById(rootView, id);
      if (addBookmarkURL == null) {
        break missingId;
      }

      id = AppResources.id.addBookmarkURLLabel;
      TextView addBookmarkURLLabel = ViewBindings.findChildViewById(rootView, id);
      if (addBookmarkURLLabel == null) {
        break missingId;
      }

      id = AppResources.id.addBookmarksDestFolderLabel;
      TextView addBookmarksDestFolderLabel = ViewBindings.findChildViewById(rootView, id);
      if (addBookmarksDestFolderLabel == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded, so every value passed to the constructor is
      // non-null. The cast requires a LinearLayout root.
      return new AddBookmarkDialogBinding((LinearLayout) rootView, addBookmarkFoldersList,
          addBookmarkNewFolder, addBookmarkRenameTitle, addBookmarkSave, addBookmarkTitle,
          addBookmarkTitleLabel, addBookmarkURL, addBookmarkURLLabel, addBookmarksDestFolderLabel);
    }
    // Reached only through break. The message uses the full resource name; for example, it ends in
    // id/addBookmarkURL when that TextView is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
