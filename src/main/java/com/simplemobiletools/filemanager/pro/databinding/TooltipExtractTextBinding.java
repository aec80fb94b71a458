/*
 * Wraps the tooltip_extract_text layout: a FrameLayout root with a close ImageView and two
 * TextViews labelled title and subtitle. Each inflate overload parses the layout and passes the
 * root to bind. bind finds the three children in the order close, subtitle, title. It throws on
 * the first one missing and otherwise builds the binding.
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

public final class TooltipExtractTextBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView tooltipClose;

  @NonNull
  public final TextView tooltipSubtitle;

  @NonNull
  public final TextView tooltipTitle;

  private TooltipExtractTextBinding(@NonNull FrameLayout rootView,
      @NonNull ImageView tooltipClose, @NonNull TextView tooltipSubtitle,
      @NonNull TextView tooltipTitle) {
    this.rootView = rootView;
    this.tooltipClose = tooltipClose;
    this.tooltipSubtitle = tooltipSubtitle;
    this.tooltipTitle = tooltipTitle;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TooltipExtractTextBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so no layout parameters are built for the root and the caller must
    // attach it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TooltipExtractTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only to build layout parameters; attachToParent true with a null parent
    // fails at addView.
    View root = inflater.inflate(AppResources.layout.tooltip_extract_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TooltipExtractTextBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of this block with id still set to that child's ID. If both
    // subtitle and title are missing, only tooltip_subtitle is reported.
    missingId: {
      id = AppResources.id.tooltip_close;
      ImageView tooltipClose = ViewBindings.findChildViewById(rootView, id);
      if (tooltipClose == null) {
        break missingId;
      }

      id = AppResources.id.tooltip_subtitle;
      TextView tooltipSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tooltipSubtitle == null) {
        break missingId;
      }

      id = AppResources.id.tooltip_title;
      TextView tooltipTitle = ViewBindings.findChildViewById(rootView, id);
      if (tooltipTitle == null) {
        break missingId;
      }

      // Reached only when all three lookups succeed; a root that is not a FrameLayout throws
      // ClassCastException here.
      return new TooltipExtractTextBinding((FrameLayout) rootView, tooltipClose, tooltipSubtitle,
          tooltipTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // NullPointerException carries the readable resource name, so a missing child is reported as
    // an error rather than as a null field.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
