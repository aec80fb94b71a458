/*
 * Links the btm_sheet_for_emptytrash layout to two ImageViews and a TextView held as final fields.
 * An instance comes only from inflate or bind. inflate creates the LinearLayout tree and bind
 * finds the three children by id, so a returned binding always has all of them.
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

public final class BtmSheetForEmptytrashBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeBtmLayoutEmptytrash;

  @NonNull
  public final TextView deleteSelectedItemText;

  @NonNull
  public final ImageView emptyTrashBtmsheet;

  private BtmSheetForEmptytrashBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeBtmLayoutEmptytrash, @NonNull TextView deleteSelectedItemText,
      @NonNull ImageView emptyTrashBtmsheet) {
    this.rootView = rootView;
    this.closeBtmLayoutEmptytrash = closeBtmLayoutEmptytrash;
    this.deleteSelectedItemText = deleteSelectedItemText;
    this.emptyTrashBtmsheet = emptyTrashBtmsheet;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BtmSheetForEmptytrashBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given container layout parameters.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BtmSheetForEmptytrashBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflation never attaches the root. addView below does it only on request, and calling it
    // with a null parent would throw.
    View root = inflater.inflate(AppResources.layout.btm_sheet_for_emptytrash, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BtmSheetForEmptytrashBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // The three lookups run in the order close button, text, trash icon, and any lookups after a
    // failed one are skipped.
    missingId: {
      id = AppResources.id.close_btm_layout_emptytrash;
      ImageView closeBtmLayoutEmptytrash = ViewBindings.findChildViewById(rootView, id);
      if (closeBtmLayoutEmptytrash == null) {
        break missingId;
      }

      id = AppResources.id.delete_selected_item_text;
      TextView deleteSelectedItemText = ViewBindings.findChildViewById(rootView, id);
      if (deleteSelectedItemText == null) {
        break missingId;
      }

      id = AppResources.id.empty_trash_btmsheet;
      ImageView emptyTrashBtmsheet = ViewBindings.findChildViewById(rootView, id);
      if (emptyTrashBtmsheet == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new BtmSheetForEmptytrashBinding((LinearLayout) rootView, closeBtmLayoutEmptytrash,
          deleteSelectedItemText, emptyTrashBtmsheet);
    }
    // If the text view is missing, for instance, id still holds delete_selected_item_text, and its
    // full resource name ends the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
