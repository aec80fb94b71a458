/*
 * Binds the shortcut_tool_item layout: a FrameLayout root with two text views and three image
 * views exposed as final fields. Both inflate overloads end in bind, which looks the five ids up
 * in a fixed order and constructs the binding only when all are present. When one is absent, the
 * first missing id is turned into its resource name and reported in a NullPointerException, so no
 * partly filled binding exists.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

public final class ShortcutToolItemBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView toolArrow;

  @NonNull
  public final TextView toolDescription;

  @NonNull
  public final ImageView toolIcon;

  @NonNull
  public final TextView toolName;

  @NonNull
  public final ImageView toolPlus;

  @NonNull
  public static ShortcutToolItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached: with a null parent the root gets no container layout params, and the
    // caller must add getRoot to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShortcutToolItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is done by addView rather than by the inflater so that the returned view is this
    // layout's root, not the parent. A true attachToParent requires a non-null parent.
    View root = inflater.inflate(AppResources.layout.shortcut_tool_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  private ShortcutToolItemBinding(@NonNull FrameLayout rootView, @NonNull ImageView toolArrow,
      @NonNull TextView toolDescription, @NonNull ImageView toolIcon, @NonNull TextView toolName,
      @NonNull ImageView toolPlus) {
    this.rootView = rootView;
    this.toolArrow = toolArrow;
    this.toolDescription = toolDescription;
    this.toolIcon = toolIcon;
    this.toolName = toolName;
    this.toolPlus = toolPlus;
  }

  @NonNull
  public static ShortcutToolItemBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id still in "id".
    int id;
    // Lookup order decides which id is reported. If tool_icon and tool_plus are both absent,
    // tool_arrow and tool_description are found, the break leaves id at tool_icon, and only that
    // name appears in the message.
    missingId: {
      id = AppResources.id.tool_arrow;
      ImageView toolArrow = ViewBindings.findChildViewById(rootView, id);
      if (toolArrow == null) {
        break missingId;
      }

      id = AppResources.id.tool_description;
      TextView toolDescription = ViewBindings.findChildViewById(rootView, id);
      if (toolDescription == null) {
        break missingId;
      }

      id = AppResources.id.tool_icon;
      ImageView toolIcon = ViewBindings.findChildViewById(rootView, id);
      if (toolIcon == null) {
        break missingId;
      }

      id = AppResources.id.tool_name;
      TextView toolName = ViewBindings.findChildViewById(rootView, id);
      if (toolName == null) {
        break missingId;
      }

      id = AppResources.id.tool_plus;
      ImageView toolPlus = ViewBindings.findChildViewById(rootView, id);
      if (toolPlus == null) {
        break missingId;
      }

      return new ShortcutToolItemBinding((FrameLayout) rootView, toolArrow, toolDescription,
          toolIcon, toolName, toolPlus);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
