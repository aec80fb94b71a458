/*
 * Maps the btmsheet_for_restore layout, a LinearLayout root, to a close ImageView, a restore
 * ImageView and a text view. inflate hands the new root to bind. bind returns a binding only after
 * all three ids resolve, and otherwise throws NullPointerException naming the missing id.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

public final class BtmsheetForRestoreBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtmLayoutRestore;

  @NonNull
  public final ImageView restoreBtmsheet;

  @NonNull
  public final TextView restoreSelectedItemText;

  /**
   * Only reachable from bind, so every view passed in has already been checked for null.
   */
  private BtmsheetForRestoreBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeBtmLayoutRestore, @NonNull ImageView restoreBtmsheet,
      @NonNull TextView restoreSelectedItemText) {
    this.rootView = rootView;
    this.closeBtmLayoutRestore = closeBtmLayoutRestore;
    this.restoreBtmsheet = restoreBtmsheet;
    this.restoreSelectedItemText = restoreSelectedItemText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtmsheetForRestoreBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtmsheetForRestoreBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout parameters. Attaching happens in the next step when
    // requested and needs a non-null parent.
    View root = inflater.inflate(AppResources.layout.btmsheet_for_restore, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtmsheetForRestoreBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Lookup order is close_btm_layout_restore, then restore_btmsheet, then
    // restore_selected_item_text. If two are missing, the earlier one in that order is reported.
    missingId: {
      id = AppResources.id.close_btm_layout_restore;
      ImageView closeBtmLayoutRestore = ViewBindings.findChildViewById(rootView, id);
      if (closeBtmLayoutRestore == null) {
        break missingId;
      }

      id = AppResources.id.restore_btmsheet;
      ImageView restoreBtmsheet = ViewBindings.findChildViewById(rootView, id);
      if (restoreBtmsheet == null) {
        break missingId;
      }

      id = AppResources.id.restore_selected_item_text;
      TextView restoreSelectedItemText = ViewBindings.findChildViewById(rootView, id);
      if (restoreSelectedItemText == null) {
        break missingId;
      }

      // A root that is not a LinearLayout fails this cast with ClassCastException.
      return new BtmsheetForRestoreBinding((LinearLayout) rootView, closeBtmLayoutRestore,
          restoreBtmsheet, restoreSelectedItemText);
    }
    // Reached only through a break, so id is always the id of a view that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
