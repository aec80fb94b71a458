/*
 * Binds a small confirmation layout, with a done button, icon and text inside a LinearLayout root,
 * to typed fields. Callers either inflate it, which creates the tree and optionally attaches it,
 * or pass an existing root to bind. bind resolves each child in order and stops with an exception
 * naming the first missing id.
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

public final class DocReadyViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnDone;

  @NonNull
  public final ImageView dialogIcon;

  /**
   * This is the root itself, so it is identical to the value returned by getRoot().
   */
  @NonNull
  public final LinearLayout dialogRoot;

  @NonNull
  public final TextView dialogText;

  @NonNull
  public static DocReadyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DocReadyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching here keeps the return value as the layout root. When attachToParent is true,
    // parent must be non-null for addView.
    View root = inflater.inflate(ResourceIds.layout.doc_ready_view, parent, false);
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

  private DocReadyViewBinding(@NonNull LinearLayout rootView, @NonNull Button btnDone,
      @NonNull ImageView dialogIcon, @NonNull LinearLayout dialogRoot,
      @NonNull TextView dialogText) {
    this.rootView = rootView;
    this.btnDone = btnDone;
    this.dialogIcon = dialogIcon;
    this.dialogRoot = dialogRoot;
    this.dialogText = dialogText;
  }

  @NonNull
  public static DocReadyViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id so the error can name it.
    int id;
    missingId: {
      id = ResourceIds.id.btn_done;
      Button btnDone = ViewBindings.findChildViewById(rootView, id);
      if (btnDone == null) {
        break missingId;
      }

      // dialog_icon and dialog_text use the same ids as in the delete dialog, but each lookup
      // searches only within this root.
      id = ResourceIds.id.dialog_icon;
      ImageView dialogIcon = ViewBindings.findChildViewById(rootView, id);
      if (dialogIcon == null) {
        break missingId;
      }

      // The cast runs before dialog_text is looked up, so a non-LinearLayout root throws
      // ClassCastException even if dialog_text is missing.
      LinearLayout dialogRoot = (LinearLayout) rootView;

      id = ResourceIds.id.dialog_text;
      TextView dialogText = ViewBindings.findChildViewById(rootView, id);
      if (dialogText == null) {
        break missingId;
      }

      return new DocReadyViewBinding((LinearLayout) rootView, btnDone, dialogIcon, dialogRoot,
          dialogText);
    }
    // id holds the id of the failed lookup, because only a break leaves the block without
    // returning.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
