/*
 * Binds a document list item: a LinearLayout root holding three TextViews, descText, fileText and
 * timeText. inflate builds the tree from item_document_tr and passes the root to bind. bind looks
 * the views up in a fixed order and stops at the first one that is absent. Only a fully resolved
 * set reaches the private constructor, which keeps them in final fields.
 */
package com.zenrera.textrecognizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrera.textrecognizer.ResourceIds;

public final class ItemDocumentTrBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView descText;

  @NonNull
  public final TextView fileText;

  @NonNull
  public final TextView timeText;

  private ItemDocumentTrBinding(@NonNull LinearLayout rootView, @NonNull TextView descText,
      @NonNull TextView fileText, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.descText = descText;
    this.fileText = fileText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDocumentTrBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDocumentTrBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is never attached during inflation, so the parent only lends layout params. When
    // attachToParent is true, the parent must be non-null, because addView is called on it.
    View root = inflater.inflate(ResourceIds.layout.item_document_tr, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDocumentTrBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in the order descText, fileText, timeText, and id is updated before each one. So
    // if fileText is absent, the exception names fileText and timeText is not searched.
    missingId: {
      id = ResourceIds.id.descText;
      TextView descText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descText == null) {
        break missingId;
      }

      id = ResourceIds.id.fileText;
      TextView fileText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (fileText == null) {
        break missingId;
      }

      id = ResourceIds.id.timeText;
      TextView timeText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // Built only when all three views were found. The root must be a LinearLayout for this cast
      // to succeed.
      return new ItemDocumentTrBinding((LinearLayout) rootView, descText, fileText, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
