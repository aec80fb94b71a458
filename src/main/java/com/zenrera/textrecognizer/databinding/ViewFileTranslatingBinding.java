/*
 * Binds the translating loader layout: inflate builds the view tree from view_file_translating,
 * and bind then looks up the progress bar and the text view by ID. A binding is only created when
 * both children are found, so its fields are never null.
 */
package com.zenrera.textrecognizer.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.zenrera.textrecognizer.R;

/**
 * Typed references to the view_file_translating views: the full-screen loader shown while a text
 * is being translated.
 */
public final class ViewFileTranslatingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progressTranslating;

  @NonNull
  public final TextView textTranslating;

  private ViewFileTranslatingBinding(@NonNull View rootView,
      @NonNull ProgressBar progressTranslating, @NonNull TextView textTranslating) {
    this.rootView = rootView;
    this.progressTranslating = progressTranslating;
    this.textTranslating = textTranslating;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewFileTranslatingBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root gets no layout params from a container and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewFileTranslatingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the parent supply layout params. The root is
    // attached by hand below, and bind then runs on that same root.
    View root = inflater.inflate(R.layout.view_file_translating, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewFileTranslatingBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this labeled block while id still holds the ID it was
    // searching for. The lookups run progress bar first, then text view, so the message names the
    // first view that is absent.
    missingId: {
      id = R.id.progress_translating;
      ProgressBar progressTranslating = ViewBindings.findChildViewById(rootView, id);
      if (progressTranslating == null) {
        break missingId;
      }

      id = R.id.text_translating;
      TextView textTranslating = ViewBindings.findChildViewById(rootView, id);
      if (textTranslating == null) {
        break missingId;
      }

      return new ViewFileTranslatingBinding(rootView, progressTranslating, textTranslating);
    }
    // getResourceName turns the int into a full name such as package:id/text_translating for the
    // exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
