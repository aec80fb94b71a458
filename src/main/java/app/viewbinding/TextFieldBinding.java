/*
 * Binds a small input layout whose root is a LinearLayout, holding one EditText and three
 * TextViews, to public final fields. inflate inflates the layout and forwards its root to bind.
 * bind resolves each child in turn and throws with the resource name of the first one that is
 * absent.
 */
package app.viewbinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.torvefen.docskanner.R;

public final class TextFieldBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView counterLabel;

  @NonNull
  public final TextView hintLabel;

  @NonNull
  public final EditText input;

  @NonNull
  public final TextView titleLabel;

  /**
   * Three TextView parameters follow the EditText. The argument order must match bind, because
   * swapping two of them compiles without error.
   */
  public TextFieldBinding(@NonNull LinearLayout rootView, @NonNull EditText input,
      @NonNull TextView titleLabel, @NonNull TextView hintLabel, @NonNull TextView counterLabel) {
    this.rootView = rootView;
    this.counterLabel = counterLabel;
    this.hintLabel = hintLabel;
    this.input = input;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextFieldBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root is neither attached nor given layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextFieldBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is added by hand below rather than by the inflater. That way the view returned here
    // is the inflated root itself and can be bound directly, not the parent.
    View root = inflater.inflate(R.layout.m, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextFieldBinding bind(@NonNull View rootView) {
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = R.id.u0;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = R.id.l1;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      id = R.id.H1;
      TextView hintLabel = ViewBindings.findChildViewById(rootView, id);
      if (hintLabel == null) {
        break missingId;
      }

      id = R.id.W2;
      TextView counterLabel = ViewBindings.findChildViewById(rootView, id);
      if (counterLabel == null) {
        break missingId;
      }

      // The LinearLayout cast happens only after all four children have been found.
      return new TextFieldBinding((LinearLayout) rootView, input, titleLabel, hintLabel,
          counterLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
