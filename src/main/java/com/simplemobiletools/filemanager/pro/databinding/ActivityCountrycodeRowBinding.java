/*
 * Wraps the activity_countrycode_row layout, whose RelativeLayout root is exposed twice, through
 * getRoot and as viewtop, and whose only looked-up child is the TextView name. The inflate
 * overloads build the tree and pass its root to bind, which throws a NullPointerException naming
 * the ID if name is absent.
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

public final class ActivityCountrycodeRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final TextView name;

  @NonNull
  public final RelativeLayout viewtop;

  private ActivityCountrycodeRowBinding(@NonNull RelativeLayout rootView, @NonNull TextView name,
      @NonNull RelativeLayout viewtop) {
    this.rootView = rootView;
    this.name = name;
    this.viewtop = viewtop;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityCountrycodeRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityCountrycodeRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(com.simplemobiletools.filemanager.pro.AppResources.layout.activity_countrycode_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityCountrycodeRowBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    missingId: {
      id = com.simplemobiletools.filemanager.pro.AppResources.id.name;
      TextView name = ViewBindings.findChildViewById(rootView, id);
      if (name == null) {
        break missingId;
      }

      // viewtop needs no lookup because it is the root itself cast to RelativeLayout, so viewtop
      // and getRoot() are the same object.
      RelativeLayout viewtop = (RelativeLayout) rootView;

      return new ActivityCountrycodeRowBinding((RelativeLayout) rootView, name, viewtop);
    }
    // Reached only when name is missing, since no other lookup can break out of the block.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
