/*
 * Wraps the recent_files layout so callers reach its root and four child views through typed
 * fields instead of repeated id lookups. Both inflate overloads end in bind, which resolves every
 * child once, casts the root to ConstraintLayout and builds the binding through the private
 * constructor. A binding either holds all four views or is never made, because bind throws as soon
 * as one id is not found.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

public final class RecentFilesBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView recentFileItem;

  @NonNull
  public final TextView recentFileText;

  @NonNull
  public final TextView recentFileText2;

  @NonNull
  public final TextView viewAll;

  @NonNull
  public static RecentFilesBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout attributes are not turned into layout params for a
    // container, so use the three-argument form when the view will be placed in one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RecentFilesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the inflater build layout params for that parent while
    // still returning the inflated root, which bind needs, rather than the parent. A true
    // attachToParent with a null parent fails at addView.
    View root = inflater.inflate(AppResources.layout.recent_files, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  private RecentFilesBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView recentFileItem, @NonNull TextView recentFileText,
      @NonNull TextView recentFileText2, @NonNull TextView viewAll) {
    this.rootView = rootView;
    this.recentFileItem = recentFileItem;
    this.recentFileText = recentFileText;
    this.recentFileText2 = recentFileText2;
    this.viewAll = viewAll;
  }

  @NonNull
  public static RecentFilesBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id still in "id".
    int id;
    missingId: {
      id = AppResources.id.recent_file_item;
      RecyclerView recentFileItem = ViewBindings.findChildViewById(rootView, id);
      if (recentFileItem == null) {
        break missingId;
      }

      id = AppResources.id.recent_file_text;
      TextView recentFileText = ViewBindings.findChildViewById(rootView, id);
      if (recentFileText == null) {
        break missingId;
      }

      id = AppResources.id.recent_file_text2;
      TextView recentFileText2 = ViewBindings.findChildViewById(rootView, id);
      if (recentFileText2 == null) {
        break missingId;
      }

      id = AppResources.id.view_all;
      TextView viewAll = ViewBindings.findChildViewById(rootView, id);
      if (viewAll == null) {
        break missingId;
      }

      return new RecentFilesBinding((ConstraintLayout) rootView, recentFileItem, recentFileText,
          recentFileText2, viewAll);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
