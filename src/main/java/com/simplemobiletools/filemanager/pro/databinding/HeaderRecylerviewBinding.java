/*
 * Binds the header_recylerview layout, whose root is itself the RecyclerView exposed as
 * foldersList, so getRoot() and foldersList return the same object. inflate inflates the layout
 * detached, optionally attaches it to parent, then calls bind, which does no id lookup at all.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.simplemobiletools.filemanager.pro.AppResources;

public final class HeaderRecylerviewBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView foldersList;

  private HeaderRecylerviewBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView foldersList) {
    this.rootView = rootView;
    this.foldersList = foldersList;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static HeaderRecylerviewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HeaderRecylerviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(AppResources.layout.header_recylerview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HeaderRecylerviewBinding bind(@NonNull View rootView) {
    // With no child lookup, a null view would otherwise pass straight into the constructor; this
    // check fails fast instead.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast requires the view given to bind to be a RecyclerView, otherwise ClassCastException.
    RecyclerView foldersList = (RecyclerView) rootView;

    return new HeaderRecylerviewBinding((RecyclerView) rootView, foldersList);
  }
}
