/*
 * Wraps the duplicate_status_dialog layout so callers get its two text views, deleteFilesSize and
 * okFilter, as typed fields. Both inflate overloads end in bind, which finds each view by id under
 * the root and throws with the resource name of the first one missing.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

public final class DuplicateStatusDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView deleteFilesSize;

  @NonNull
  public final TextView okFilter;

  /**
   * Private; bind passes only views it has already null-checked.
   */
  private DuplicateStatusDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView deleteFilesSize, @NonNull TextView okFilter) {
    this.rootView = rootView;
    this.deleteFilesSize = deleteFilesSize;
    this.okFilter = okFilter;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DuplicateStatusDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DuplicateStatusDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Never attached by the inflater; the branch below adds the root to parent when asked, so bind
    // always receives the inflated root.
    View root = inflater.inflate(AppResources.layout.duplicate_status_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DuplicateStatusDialogBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // id tracks the current lookup, so if delete_files_size is found but ok_filter is not, the
    // message names ok_filter.
    missingId: {
      id = AppResources.id.delete_files_size;
      TextView deleteFilesSize = ViewBindings.findChildViewById(rootView, id);
      if (deleteFilesSize == null) {
        break missingId;
      }

      id = AppResources.id.ok_filter;
      TextView okFilter = ViewBindings.findChildViewById(rootView, id);
      if (okFilter == null) {
        break missingId;
      }

      // The root is cast only after both lookups succeed.
      return new DuplicateStatusDialogBinding((RelativeLayout) rootView, deleteFilesSize, okFilter);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
