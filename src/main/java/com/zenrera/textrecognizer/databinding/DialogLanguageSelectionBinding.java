/*
 * Binds the language selection dialog's layout to typed fields: two buttons, a dropdown image and
 * a RecyclerView for the language list. inflate produces the root, attaches it to parent only on
 * request, and hands it to bind. bind looks up all four children beneath the root and throws with
 * the first missing id's name. The root is cast to LinearLayout only when the binding is built.
 */
package com.zenrera.textrecognizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrera.textrecognizer.ResourceIds;

public final class DialogLanguageSelectionBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final Button btnCancel;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final ImageView dropdownMenu;

  /**
   * Only the RecyclerView is held here; the adapter and layout manager that fill it must be set by
   * the caller.
   */
  @NonNull
  public final RecyclerView recyclerViewLanguages;

  @NonNull
  public static DialogLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogLanguageSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToRoot false, the inflater returns the layout root for bind while still using
    // parent for layout params. A true attachToParent with a null parent fails at addView.
    View root = inflater.inflate(ResourceIds.layout.dialog_language_selection, parent, false);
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

  private DialogLanguageSelectionBinding(@NonNull LinearLayout rootView, @NonNull Button btnCancel,
      @NonNull Button btnOk, @NonNull ImageView dropdownMenu,
      @NonNull RecyclerView recyclerViewLanguages) {
    this.rootView = rootView;
    this.btnCancel = btnCancel;
    this.btnOk = btnOk;
    this.dropdownMenu = dropdownMenu;
    this.recyclerViewLanguages = recyclerViewLanguages;
  }

  @NonNull
  public static DialogLanguageSelectionBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out with its id so the error can name it.
    int id;
    // Each lookup writes id before searching, so a break leaves id naming the child that was not
    // found, for example recyclerViewLanguages when only the list is absent.
    missingId: {
      id = ResourceIds.id.btnCancel;
      Button btnCancel = ViewBindings.findChildViewById(rootView, id);
      if (btnCancel == null) {
        break missingId;
      }

      id = ResourceIds.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = ResourceIds.id.dropdown_menu;
      ImageView dropdownMenu = ViewBindings.findChildViewById(rootView, id);
      if (dropdownMenu == null) {
        break missingId;
      }

      id = ResourceIds.id.recyclerViewLanguages;
      RecyclerView recyclerViewLanguages = ViewBindings.findChildViewById(rootView, id);
      if (recyclerViewLanguages == null) {
        break missingId;
      }

      // The root cast comes after all lookups, so a wrong root type surfaces only once every child
      // was found.
      return new DialogLanguageSelectionBinding((LinearLayout) rootView, btnCancel, btnOk,
          dropdownMenu, recyclerViewLanguages);
    }
    // The message uses the resource name rather than the raw integer, so the missing view can be
    // identified from the log.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
