/*
 * Gives typed access to the extra_tools_layout_btmsheet layout: a closeSheet image and three
 * LinearLayout rows, openNotes, openScandoc and openShareon. Inflating creates the tree and passes
 * its root to bind. bind resolves the four views by id in that order and throws naming the first
 * absent one, so an instance exists only when every view was found.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

public final class ExtraToolsLayoutBtmsheetBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView closeSheet;

  @NonNull
  public final LinearLayout openNotes;

  @NonNull
  public final LinearLayout openScandoc;

  @NonNull
  public final LinearLayout openShareon;

  /**
   * Only bind constructs instances, so all four fields are non-null.
   */
  private ExtraToolsLayoutBtmsheetBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView closeSheet, @NonNull LinearLayout openNotes,
      @NonNull LinearLayout openScandoc, @NonNull LinearLayout openShareon) {
    this.rootView = rootView;
    this.closeSheet = closeSheet;
    this.openNotes = openNotes;
    this.openScandoc = openScandoc;
    this.openShareon = openShareon;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ExtraToolsLayoutBtmsheetBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means no layout parameters are created for the root and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ExtraToolsLayoutBtmsheetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here so the returned view is the root; adding to parent, if
    // requested, happens next.
    View root = inflater.inflate(AppResources.layout.extra_tools_layout_btmsheet, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ExtraToolsLayoutBtmsheetBinding bind(@NonNull View rootView) {
    // Keeps the id being looked up so a missing view can be named in the exception.
    int id;
    // Each lookup first records its id, so a break carries the failing id out of the block; if
    // open_notes is found but open_scandoc is not, the exception names open_scandoc.
    missingId: {
      id = AppResources.id.close_sheet;
      ImageView closeSheet = ViewBindings.findChildViewById(rootView, id);
      if (closeSheet == null) {
        break missingId;
      }

      id = AppResources.id.open_notes;
      LinearLayout openNotes = ViewBindings.findChildViewById(rootView, id);
      if (openNotes == null) {
        break missingId;
      }

      id = AppResources.id.open_scandoc;
      LinearLayout openScandoc = ViewBindings.findChildViewById(rootView, id);
      if (openScandoc == null) {
        break missingId;
      }

      id = AppResources.id.open_shareon;
      LinearLayout openShareon = ViewBindings.findChildViewById(rootView, id);
      if (openShareon == null) {
        break missingId;
      }

      // A root that is not a LinearLayout only fails here, with ClassCastException, after all four
      // lookups pass.
      return new ExtraToolsLayoutBtmsheetBinding((LinearLayout) rootView, closeSheet, openNotes,
          openScandoc, openShareon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
