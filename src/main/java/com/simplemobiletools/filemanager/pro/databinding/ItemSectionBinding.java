/*
 * Binds the section header row, a layout made of a single TextView that is both the root and
 * itemSection. Creating the row through inflate or wrapping an existing view through bind yields
 * the same kind of binding, and neither path searches for children.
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

public final class ItemSectionBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView itemSection;

  private ItemSectionBinding(@NonNull TextView rootView, @NonNull TextView itemSection) {
    this.rootView = rootView;
    this.itemSection = itemSection;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemSectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemSectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only lends layout params here. Attaching happens separately so bind gets the
    // TextView, and attachToParent true needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.item_section, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemSectionBinding bind(@NonNull View rootView) {
    // Rejects a null view up front, naming the argument in the exception.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // The cast fails with ClassCastException for any view other than a TextView.
    TextView itemSection = (TextView) rootView;

    return new ItemSectionBinding((TextView) rootView, itemSection);
  }
}
