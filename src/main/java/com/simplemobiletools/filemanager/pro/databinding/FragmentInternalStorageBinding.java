/*
 * Binds the fragment_internal_storage layout, a RelativeLayout root with one required
 * RecyclerView, internal_storage_list_rv. inflate ends in bind. bind either returns a binding
 * holding the list and the root, or throws a NullPointerException naming the missing id.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

public final class FragmentInternalStorageBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RecyclerView internalStorageListRv;

  private FragmentInternalStorageBinding(@NonNull RelativeLayout rootView,
      @NonNull RecyclerView internalStorageListRv) {
    this.rootView = rootView;
    this.internalStorageListRv = internalStorageListRv;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentInternalStorageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no parent-typed LayoutParams and must be attached
    // by hand.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentInternalStorageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attachment is done by addView so that bind receives the inflated root rather than parent. A
    // null parent with attachToParent set to true throws at addView.
    View root = inflater.inflate(AppResources.layout.fragment_internal_storage, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentInternalStorageBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // There is only one lookup, so a failure here always reports internal_storage_list_rv.
      id = AppResources.id.internal_storage_list_rv;
      RecyclerView internalStorageListRv = ViewBindings.findChildViewById(rootView, id);
      if (internalStorageListRv == null) {
        break missingId;
      }

      // The root must be a RelativeLayout, or this cast throws ClassCastException.
      return new FragmentInternalStorageBinding((RelativeLayout) rootView, internalStorageListRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
