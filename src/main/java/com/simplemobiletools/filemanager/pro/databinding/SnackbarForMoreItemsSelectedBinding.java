/*
 * Binds the snackbar_for_more_items_selected layout, a RelativeLayout root with one TextView
 * reached through textViewSnackbar. inflate produces the tree and passes it to bind. bind resolves
 * the single id and builds the binding through the private constructor, or throws when the view is
 * absent.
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

public final class SnackbarForMoreItemsSelectedBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView textViewSnackbar;

  @NonNull
  public static SnackbarForMoreItemsSelectedBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent, so the root's layout attributes do not become container layout params until
    // the caller attaches it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackbarForMoreItemsSelectedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.snackbar_for_more_items_selected, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  private SnackbarForMoreItemsSelectedBinding(@NonNull RelativeLayout rootView,
      @NonNull TextView textViewSnackbar) {
    this.rootView = rootView;
    this.textViewSnackbar = textViewSnackbar;
  }

  @NonNull
  public static SnackbarForMoreItemsSelectedBinding bind(@NonNull View rootView) {
    // On a missing view, breaks out with its id still in "id".
    int id;
    missingId: {
      id = AppResources.id.text_view_snackbar;
      TextView textViewSnackbar = ViewBindings.findChildViewById(rootView, id);
      if (textViewSnackbar == null) {
        break missingId;
      }

      // The RelativeLayout cast happens only after the child is found, so a root of another type
      // throws ClassCastException here.
      return new SnackbarForMoreItemsSelectedBinding((RelativeLayout) rootView, textViewSnackbar);
    }
    // The message uses the package-qualified resource name of the missing id rather than its
    // number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
