/*
 * Binds a date header item whose FrameLayout root holds a single TextView, dateText. inflate
 * builds the tree from item_date_header_tr, and bind finds the text view and wraps it together
 * with the root.
 */
package com.zenrera.textrecognizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrera.textrecognizer.ResourceIds;

public final class ItemDateHeaderTrBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView dateText;

  private ItemDateHeaderTrBinding(@NonNull FrameLayout rootView, @NonNull TextView dateText) {
    this.rootView = rootView;
    this.dateText = dateText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDateHeaderTrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDateHeaderTrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; a parent, if given, only supplies layout params. A true flag adds the
    // root afterwards and needs a non-null parent.
    View root = inflater.inflate(ResourceIds.layout.item_date_header_tr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDateHeaderTrBinding bind(@NonNull View rootView) {
    // With only one lookup, the failure path is inline: an absent dateText throws
    // NullPointerException naming its resource.
    int id = ResourceIds.id.dateText;
    TextView dateText = (TextView) ViewBindings.findChildViewById(rootView, id);
    if (dateText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the inflated root is not a FrameLayout.
    return new ItemDateHeaderTrBinding((FrameLayout) rootView, dateText);
  }
}
