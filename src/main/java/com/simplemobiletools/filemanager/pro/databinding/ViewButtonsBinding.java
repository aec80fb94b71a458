/*
 * Wraps the inflated buttons layout, a LinearLayout root with a RelativeLayout btm_filter child
 * and a LinearLayout delete_duplicate child. Both inflate overloads end in bind. bind looks up
 * each required child by id and builds the binding through the private constructor, or throws if a
 * child is absent.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

public final class ViewButtonsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout btmFilter;

  @NonNull
  public final LinearLayout deleteDuplicate;

  @NonNull
  public static ViewButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is always told not to attach, and attaching is done by addView instead, so
    // parent must be non-null whenever attachToParent is true; either way the returned binding
    // wraps the new root.
    View root = inflater.inflate(AppResources.layout.view_buttons, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private ViewButtonsBinding(@NonNull LinearLayout rootView, @NonNull RelativeLayout btmFilter,
      @NonNull LinearLayout deleteDuplicate) {
    this.rootView = rootView;
    this.btmFilter = btmFilter;
    this.deleteDuplicate = deleteDuplicate;
  }

  @NonNull
  public static ViewButtonsBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labelled block with id still holding the id that was
    // not found, so the error below names the first missing child; btm_filter is checked before
    // delete_duplicate.
    missingId: {
      id = AppResources.id.btm_filter;
      RelativeLayout btmFilter = ViewBindings.findChildViewById(rootView, id);
      if (btmFilter == null) {
        break missingId;
      }

      id = AppResources.id.delete_duplicate;
      LinearLayout deleteDuplicate = ViewBindings.findChildViewById(rootView, id);
      if (deleteDuplicate == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout, otherwise this throws
      // ClassCastException.
      return new ViewButtonsBinding((LinearLayout) rootView, btmFilter, deleteDuplicate);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
