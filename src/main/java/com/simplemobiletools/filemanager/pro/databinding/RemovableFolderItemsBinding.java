/*
 * Binds the removable_folder_items layout, a LinearLayout root holding a single RecyclerView
 * reached through recyclerViewVariable. inflate creates the tree and passes its root to bind. bind
 * resolves the one id and builds the binding through the private constructor, or throws when the
 * view is absent.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

public final class RemovableFolderItemsBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView recyclerViewVariable;

  @NonNull
  public static RemovableFolderItemsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RemovableFolderItemsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.removable_folder_items, parent, false);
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

  private RemovableFolderItemsBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView recyclerViewVariable) {
    this.rootView = rootView;
    this.recyclerViewVariable = recyclerViewVariable;
  }

  @NonNull
  public static RemovableFolderItemsBinding bind(@NonNull View rootView) {
    // With only one required view there is no labeled block, so the single null check throws
    // directly and names the id via getResourceName.
    int id = AppResources.id.recyclerViewVariable;
    RecyclerView recyclerViewVariable = ViewBindings.findChildViewById(rootView, id);
    if (recyclerViewVariable == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // The cast to LinearLayout happens after the lookup, so a wrong root type throws
    // ClassCastException only once the child was found.
    return new RemovableFolderItemsBinding((LinearLayout) rootView, recyclerViewVariable);
  }
}
