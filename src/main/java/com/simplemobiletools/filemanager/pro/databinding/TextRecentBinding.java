/*
 * Binds a layout holding one required TextView, heyBaby, under a ConstraintLayout root. inflate
 * creates the view tree and bind checks for that single id before building the binding, throwing
 * if it is absent.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

/**
 * Immutable holder built only by bind, through the private constructor, once heyBaby has been
 * found.
 */
public final class TextRecentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * The only child view bound. TextShortcutBinding looks up the same id name in its own layout, so
   * the two classes share this field name but refer to views in different layouts.
   */
  @NonNull
  public final TextView heyBaby;

  private TextRecentBinding(@NonNull ConstraintLayout rootView, @NonNull TextView heyBaby) {
    this.rootView = rootView;
    this.heyBaby = heyBaby;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextRecentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextRecentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here; the addView below does the attaching, and it needs a non-null
    // parent when attachToParent is true.
    View root = inflater.inflate(AppResources.layout.text_recent, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextRecentBinding bind(@NonNull View rootView) {
    // A missing view breaks out of the block so its id can be reported.
    int id;
    missingId: {
      // With a single lookup there is one way to fail: if heyBaby is absent, the exception names
      // exactly this id.
      id = AppResources.id.heyBaby;
      TextView heyBaby = ViewBindings.findChildViewById(rootView, id);
      if (heyBaby == null) {
        break missingId;
      }

      // Requires the root passed in to be a ConstraintLayout, otherwise the cast throws a
      // ClassCastException.
      return new TextRecentBinding((ConstraintLayout) rootView, heyBaby);
    }
    // id can only be heyBaby's value here, since that is the sole lookup that breaks out.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
