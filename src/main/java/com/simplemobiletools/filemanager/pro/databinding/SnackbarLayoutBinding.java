/*
 * Binds the snackbar_layout tree: a RelativeLayout root with a Button and a TextView exposed as
 * final fields. inflate creates the views and passes the root to bind. bind finds
 * gotoWebsiteButton and then textView1, and calls the private constructor only when both exist;
 * otherwise it throws and names the first absent id.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

public final class SnackbarLayoutBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button gotoWebsiteButton;

  @NonNull
  public final TextView textView1;

  @NonNull
  public static SnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SnackbarLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Parent is given only for layout params, and attaching through addView keeps the return value
    // as this layout's root. A true attachToParent with a null parent throws at addView.
    View root = inflater.inflate(AppResources.layout.snackbar_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Reached only from bind after both lookups succeeded, so neither field is null.
   */
  private SnackbarLayoutBinding(@NonNull RelativeLayout rootView,
      @NonNull Button gotoWebsiteButton, @NonNull TextView textView1) {
    this.rootView = rootView;
    this.gotoWebsiteButton = gotoWebsiteButton;
    this.textView1 = textView1;
  }

  @NonNull
  public static SnackbarLayoutBinding bind(@NonNull View rootView) {
    // On the first missing view, breaks out with its id still in "id".
    int id;
    missingId: {
      // This is checked first, so if both views are missing the exception names gotoWebsiteButton
      // and never textView1.
      id = AppResources.id.gotoWebsiteButton;
      Button gotoWebsiteButton = ViewBindings.findChildViewById(rootView, id);
      if (gotoWebsiteButton == null) {
        break missingId;
      }

      id = AppResources.id.textView1;
      TextView textView1 = ViewBindings.findChildViewById(rootView, id);
      if (textView1 == null) {
        break missingId;
      }

      return new SnackbarLayoutBinding((RelativeLayout) rootView, gotoWebsiteButton, textView1);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
