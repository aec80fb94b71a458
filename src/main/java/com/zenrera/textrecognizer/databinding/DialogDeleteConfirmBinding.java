/*
 * Binds the delete confirmation dialog's layout, a LinearLayout root with a cancel control, delete
 * button, icon and text, to typed fields. inflate creates the view tree, optionally attaches it,
 * and delegates to bind. bind checks each child in a fixed order and throws on the first one
 * absent, naming its id.
 */
package com.zenrera.textrecognizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrera.textrecognizer.ResourceIds;

public final class DialogDeleteConfirmBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnCancel;

  @NonNull
  public final Button btnDelete;

  @NonNull
  public final ImageView dialogIcon;

  /**
   * This is the root view itself, the same object returned by getRoot().
   */
  @NonNull
  public final LinearLayout dialogRoot;

  @NonNull
  public final TextView dialogText;

  @NonNull
  public static DialogDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogDeleteConfirmBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach, so it returns the layout's root and not parent. A true
    // attachToParent therefore needs a non-null parent for addView.
    View root = inflater.inflate(ResourceIds.layout.dialog_delete_confirm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  private DialogDeleteConfirmBinding(@NonNull LinearLayout rootView, @NonNull TextView btnCancel,
      @NonNull Button btnDelete, @NonNull ImageView dialogIcon, @NonNull LinearLayout dialogRoot,
      @NonNull TextView dialogText) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnDelete = btnDelete;
    this.dialogIcon = dialogIcon;
    this.dialogRoot = dialogRoot;
    this.dialogText = dialogText;
  }

  @NonNull
  public static DialogDeleteConfirmBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id so the error can name it.
    int id;
    // Ids are checked in the order btnCancel, btnDelete, dialog_icon, dialog_text. If both
    // btnDelete and dialog_text are missing, only btnDelete is reported.
    missingId: {
      id = ResourceIds.id.btnCancel;
      TextView btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = ResourceIds.id.btnDelete;
      Button btnDelete = ViewBindings.findChildViewById(rootView, id);
      if (btnDelete == null) {
        break missingId;
      }

      id = ResourceIds.id.dialog_icon;
      ImageView dialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogIcon == null) {
        break missingId;
      }

      // This cast happens between lookups, so a root that is not a LinearLayout throws
      // ClassCastException before dialog_text is checked.
      LinearLayout dialogRoot = (LinearLayout) rootView;

      id = ResourceIds.id.dialog_text;
      TextView dialogText = ViewBindings.findChildViewById(rootView, id);
      if (dialogText == null) {
        break missingId;
      }

      return new DialogDeleteConfirmBinding((LinearLayout) rootView, btnCancel, btnDelete,
          dialogIcon, dialogRoot, dialogText);
    }
    // id here is the value left by the failed step, because the only way out of the block without
    // returning is a break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
