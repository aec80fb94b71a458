/*
 * Wraps the text_tools layout, whose root is a ConstraintLayout holding one TextView with ID
 * heyBaby. Each inflate overload parses the layout and hands the root to bind. bind finds the
 * child, throws if it is absent, and otherwise returns an object holding both views. bind can also
 * be called directly on a view that is already inflated.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

public final class TextToolsBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView heyBaby;

  private TextToolsBinding(@NonNull ConstraintLayout rootView, @NonNull TextView heyBaby) {
    this.rootView = rootView;
    this.heyBaby = heyBaby;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextToolsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes are not turned into layout parameters, so a
    // caller that adds the root to a container later must supply its own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextToolsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root gets layout parameters built from it. Attaching is
    // done separately below, so attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(AppResources.layout.text_tools, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextToolsBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.id.heyBaby;
      TextView heyBaby = ViewBindings.findChildViewById(rootView, id);
      if (heyBaby == null) {
        break missingId;
      }

      return new TextToolsBinding((ConstraintLayout) rootView, heyBaby);
    }
    // id still holds the heyBaby constant here, and getResourceName turns it into a readable
    // package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
