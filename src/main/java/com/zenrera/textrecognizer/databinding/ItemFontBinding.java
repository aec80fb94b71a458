/*
 * Binds a font list item whose LinearLayout root also serves as itemContainer and holds the
 * tvFontName TextView. inflate builds the tree from item_font, and bind fills the fields, throwing
 * if tvFontName cannot be found.
 */
package com.zenrera.textrecognizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrera.textrecognizer.ResourceIds;

public final class ItemFontBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LinearLayout itemContainer;

  @NonNull
  public final TextView tvFontName;

  private ItemFontBinding(@NonNull LinearLayout rootView, @NonNull LinearLayout itemContainer,
      @NonNull TextView tvFontName) {
    this.rootView = rootView;
    this.itemContainer = itemContainer;
    this.tvFontName = tvFontName;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemFontBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemFontBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Inflates unattached, using the parent only for layout params. A true flag later calls
    // addView, so it needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.item_font, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemFontBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is itself the itemContainer view, so it is cast rather than searched and cannot
      // be missing. id is assigned only below, which is fine, because only the tvFontName check
      // can break.
      LinearLayout itemContainer = (LinearLayout) rootView;

      id = ResourceIds.id.tvFontName;
      TextView tvFontName = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (tvFontName == null) {
        break missingId;
      }

      // rootView and itemContainer end up as the same object.
      return new ItemFontBinding((LinearLayout) rootView, itemContainer, tvFontName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
