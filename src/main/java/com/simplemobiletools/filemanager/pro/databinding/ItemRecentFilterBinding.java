/*
 * Binds the recent-filter row, whose layout root is a single TextView, so the binding's root and
 * filterText are the same view. inflate creates the row and passes it to bind, which needs no
 * child lookups.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.simplemobiletools.filemanager.pro.AppResources;

public final class ItemRecentFilterBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView filterText;

  private ItemRecentFilterBinding(@NonNull TextView rootView, @NonNull TextView filterText) {
    this.rootView = rootView;
    this.filterText = filterText;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemRecentFilterBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemRecentFilterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so the returned view is the row itself. The parent only supplies
    // layout params, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.item_recent_filter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemRecentFilterBinding bind(@NonNull View rootView) {
    // The explicit check gives a NullPointerException named rootView instead of failing later at
    // the cast.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // A root that is not a TextView throws ClassCastException here.
    TextView filterText = (TextView) rootView;

    return new ItemRecentFilterBinding((TextView) rootView, filterText);
  }
}
