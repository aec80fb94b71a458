/*
 * View binding for set_text_dialog. It finds four child views by id once and exposes them as final
 * fields, with the ConstraintLayout root returned by getRoot. Both inflate overloads end in bind,
 * which searches the tree and either builds the binding or throws when a required view is absent.
 * Unlike the data bindings in this package, it keeps no dirty state and has no rebind cycle, so
 * the fields never change after construction.
 */
package com.velvatra.videodownloader.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.velvatra.videodownloader.AppResources;

public final class SetTextDialogBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView clickSearch;

  @NonNull
  public final TextView linkData;

  @NonNull
  public final ImageView textSetCancel;

  @NonNull
  public final TextView topText;

  private SetTextDialogBinding(@NonNull ConstraintLayout rootView, @NonNull TextView clickSearch,
      @NonNull TextView linkData, @NonNull ImageView textSetCancel, @NonNull TextView topText) {
    this.rootView = rootView;
    this.clickSearch = clickSearch;
    this.linkData = linkData;
    this.textSetCancel = textSetCancel;
    this.topText = topText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SetTextDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // This is the same as giving no parent and not attaching, so the root is created detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SetTextDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is inflated with attach false and added to the parent by hand. That way root is
    // always the layout's own root, not the parent that an attaching inflate would return.
    View root = inflater.inflate(AppResources.layout.set_text_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SetTextDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the first missing view can be reported.
    int id;
    // Lookups run in a fixed order, and break skips the return. Reaching the code after this block
    // therefore means id holds the id of the view that was not found.
    missingId: {
      id = AppResources.id.click_search;
      TextView clickSearch = ViewBindings.findChildViewById(rootView, id);
      if (clickSearch == null) {
        break missingId;
      }

      id = AppResources.id.link_data;
      TextView linkData = ViewBindings.findChildViewById(rootView, id);
      if (linkData == null) {
        break missingId;
      }

      id = AppResources.id.text_set_cancel;
      ImageView textSetCancel = ViewBindings.findChildViewById(rootView, id);
      if (textSetCancel == null) {
        break missingId;
      }

      id = AppResources.id.top_text;
      TextView topText = ViewBindings.findChildViewById(rootView, id);
      if (topText == null) {
        break missingId;
      }

      // This is reached only when all four lookups succeeded. The cast assumes the layout's root
      // is a ConstraintLayout and throws ClassCastException if it is not.
      return new SetTextDialogBinding((ConstraintLayout) rootView, clickSearch, linkData,
          textSetCancel, topText);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    // For example, a missing top_text gives a name ending in id/top_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
