/*
 * Wraps the view_buttons2 layout, a LinearLayout root containing one TextView with ID bsdk. Each
 * inflate overload parses the layout and delegates to bind. bind looks up that child and throws if
 * it is missing. Otherwise bind returns an object holding the root and the child.
 */
package com.simplemobiletools.filemanager.pro.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.simplemobiletools.filemanager.pro.AppResources;

public final class ViewButtons2Binding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView bsdk;

  private ViewButtons2Binding(@NonNull LinearLayout rootView, @NonNull TextView bsdk) {
    this.rootView = rootView;
    this.bsdk = bsdk;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewButtons2Binding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the root's layout_ attributes are not applied until the caller places it
    // in a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewButtons2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent provides layout parameters only; attachToParent true requires a non-null parent,
    // or addView fails.
    View root = inflater.inflate(AppResources.layout.view_buttons2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewButtons2Binding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = AppResources.id.bsdk;
      // A view with ID bsdk that is not a TextView makes this cast throw ClassCastException rather
      // than return null.
      TextView bsdk = ViewBindings.findChildViewById(rootView, id);
      if (bsdk == null) {
        break missingId;
      }

      // The root must be a LinearLayout for this cast to succeed.
      return new ViewButtons2Binding((LinearLayout) rootView, bsdk);
    }
    // The message uses the readable resource name of bsdk, not the raw int.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
