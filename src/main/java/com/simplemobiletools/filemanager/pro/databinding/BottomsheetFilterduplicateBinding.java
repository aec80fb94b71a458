/*
 * Ties the bottomsheet_filterduplicate layout to typed references for its list, its select-all
 * checkbox, its select-all row and its menu text. Callers get an instance only through inflate or
 * bind. inflate builds the view tree and hands its root to bind, which looks up each required
 * child by id and passes the results to the private constructor. All references are final, so an
 * instance stays tied to one view tree for its whole life.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

public final class BottomsheetFilterduplicateBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final RecyclerView btmSheetFilterduplicateList;

  @NonNull
  public final CheckBox menuCheckboxSelectAll;

  @NonNull
  public final RelativeLayout selectallFilter;

  @NonNull
  public final TextView textMenu;

  private BottomsheetFilterduplicateBinding(@NonNull FrameLayout rootView,
      @NonNull RecyclerView btmSheetFilterduplicateList, @NonNull CheckBox menuCheckboxSelectAll,
      @NonNull RelativeLayout selectallFilter, @NonNull TextView textMenu) {
    this.rootView = rootView;
    this.btmSheetFilterduplicateList = btmSheetFilterduplicateList;
    this.menuCheckboxSelectAll = menuCheckboxSelectAll;
    this.selectallFilter = selectallFilter;
    this.textMenu = textMenu;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BottomsheetFilterduplicateBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the root gets no layout parameters from a container and is left
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BottomsheetFilterduplicateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent goes to the inflater only so it can supply layout parameters. Attaching is done
    // separately below, so when attachToParent is true the parent must be non-null or addView
    // throws.
    View root = inflater.inflate(AppResources.layout.bottomsheet_filterduplicate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BottomsheetFilterduplicateBinding bind(@NonNull View rootView) {
    // Stops at the first missing view and reports its id.
    int id;
    // Each successful lookup falls through to the next. Any null exits the block with id still
    // holding the failing lookup's id, so the code after the block runs only on failure.
    missingId: {
      id = AppResources.id.btm_sheet_filterduplicate_list;
      RecyclerView btmSheetFilterduplicateList = ViewBindings.findChildViewById(rootView, id);
      if (btmSheetFilterduplicateList == null) {
        break missingId;
      }

      id = AppResources.id.menu_checkbox_select_all;
      CheckBox menuCheckboxSelectAll = ViewBindings.findChildViewById(rootView, id);
      if (menuCheckboxSelectAll == null) {
        break missingId;
      }

      id = AppResources.id.selectall_filter;
      RelativeLayout selectallFilter = ViewBindings.findChildViewById(rootView, id);
      if (selectallFilter == null) {
        break missingId;
      }

      id = AppResources.id.text_menu;
      TextView textMenu = ViewBindings.findChildViewById(rootView, id);
      if (textMenu == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a FrameLayout; any other root type fails here
      // with ClassCastException.
      return new BottomsheetFilterduplicateBinding((FrameLayout) rootView, btmSheetFilterduplicateList,
          menuCheckboxSelectAll, selectallFilter, textMenu);
    }
    // For example, if only the checkbox is absent, id still holds menu_checkbox_select_all, and
    // the message ends with that resource's full name in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
