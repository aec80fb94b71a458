/*
 * Wraps an inflated file-manager widget layout, whose root is a RelativeLayout, so callers can
 * reach its text line and three image views through final fields instead of repeated lookups. Both
 * inflate overloads end in bind. bind resolves each child by resource ID and then either builds
 * the binding or throws an exception naming the first view it could not find. Once built, an
 * instance never changes, and instances share no state.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

public final class LayoutFilemanagerWidgetBinding implements ViewBinding {
  /**
   * Returned by getRoot and holds the same object as container.
   */
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Not looked up among the children: bind assigns the cast root view itself to this field.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView firstline;

  @NonNull
  public final ImageView widgetAlterel;

  @NonNull
  public final ImageView widgetFastcharge;

  @NonNull
  public final ImageView widgetFilemanager;

  private LayoutFilemanagerWidgetBinding(@NonNull RelativeLayout rootView,
      @NonNull RelativeLayout container, @NonNull TextView firstline,
      @NonNull ImageView widgetAlterel, @NonNull ImageView widgetFastcharge,
      @NonNull ImageView widgetFilemanager) {
    this.rootView = rootView;
    this.container = container;
    this.firstline = firstline;
    this.widgetAlterel = widgetAlterel;
    this.widgetFastcharge = widgetFastcharge;
    this.widgetFilemanager = widgetFilemanager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutFilemanagerWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutFilemanagerWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater build layout params that
    // match parent without adding the view. Adding happens below only when asked for, and then
    // parent must be non-null.
    View root = inflater.inflate(AppResources.layout.layout_filemanager_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutFilemanagerWidgetBinding bind(@NonNull View rootView) {
    // Leaves the block with the ID of the first required view that is missing.
    int id;
    missingId: {
      // The root doubles as container. If the layout's root is not a RelativeLayout, this cast
      // throws ClassCastException before any child lookup.
      RelativeLayout container = (RelativeLayout) rootView;

      // IDs are checked in a fixed order and id is overwritten before each lookup, so a break
      // leaves id holding the first missing one. For example, if firstline is found but
      // widget_alterel is not, the message names widget_alterel and the last two views are never
      // searched.
      id = AppResources.id.firstline;
      TextView firstline = ViewBindings.findChildViewById(rootView, id);
      if (firstline == null) {
        break missingId;
      }

      id = AppResources.id.widget_alterel;
      ImageView widgetAlterel = ViewBindings.findChildViewById(rootView, id);
      if (widgetAlterel == null) {
        break missingId;
      }

      id = AppResources.id.widget_fastcharge;
      ImageView widgetFastcharge = ViewBindings.findChildViewById(rootView, id);
      if (widgetFastcharge == null) {
        break missingId;
      }

      id = AppResources.id.widget_filemanager;
      ImageView widgetFilemanager = ViewBindings.findChildViewById(rootView, id);
      if (widgetFilemanager == null) {
        break missingId;
      }

      return new LayoutFilemanagerWidgetBinding((RelativeLayout) rootView, container, firstline,
          widgetAlterel, widgetFastcharge, widgetFilemanager);
    }
    // getResourceName gives the full package:type/entry name, so the exception text identifies the
    // resource rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
