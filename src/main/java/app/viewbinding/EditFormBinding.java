/*
 * Holds typed references to the children of an inflated form whose root is a LinearLayout, so
 * callers reach its two EditText inputs and its TextView and View children without repeated
 * lookups. Both inflate overloads inflate the layout and hand the resulting root to bind. bind
 * looks up every child by id, stops at the first one that is absent, and otherwise passes them all
 * to the constructor. Callers then read the public final fields or getRoot, and nothing is
 * reassigned after construction.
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

public final class EditFormBinding implements ViewBinding {
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final TextView counterText;

  @NonNull
  public final EditText firstInput;

  @NonNull
  public final TextView warningmsg;

  @NonNull
  public final TextView helperText;

  @NonNull
  public final EditText secondInput;

  @NonNull
  public final View separatorBottom;

  @NonNull
  public final View separatorTop;

  @NonNull
  public final TextView titleLabel;

  /**
   * Parameters arrive in the order bind finds the views, not in field order. Several share the
   * TextView type, so swapping two arguments would compile and silently point fields at the wrong
   * views.
   */
  public EditFormBinding(@NonNull LinearLayout rootView, @NonNull TextView helperText,
      @NonNull EditText firstInput, @NonNull EditText secondInput, @NonNull View separatorBottom,
      @NonNull View separatorTop, @NonNull TextView warningmsg, @NonNull TextView counterText,
      @NonNull TextView titleLabel) {
    this.rootView = rootView;
    this.counterText = counterText;
    this.firstInput = firstInput;
    this.warningmsg = warningmsg;
    this.helperText = helperText;
    this.secondInput = secondInput;
    this.separatorBottom = separatorBottom;
    this.separatorTop = separatorTop;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static EditFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root is left unattached and gets no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static EditFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false and adding the root by hand below means the inflater returns the inflated root
    // itself, which bind needs, rather than the parent. A non-null parent still supplies layout
    // params to the root.
    View root = inflater.inflate(R.layout.k, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static EditFormBinding bind(@NonNull View rootView) {
    // Declared outside the labeled block so that, after a break, the id of the failed lookup is
    // still in scope for the error message.
    int id;
    // Breaks out with the id of the first missing view.
    missingId: {
      id = R.id.J;
      TextView helperText = ViewBindings.findChildViewById(rootView, id);
      if (helperText == null) {
        break missingId;
      }

      id = R.id.Y;
      EditText firstInput = ViewBindings.findChildViewById(rootView, id);
      if (firstInput == null) {
        break missingId;
      }

      id = R.id.v0;
      EditText secondInput = ViewBindings.findChildViewById(rootView, id);
      if (secondInput == null) {
        break missingId;
      }

      id = R.id.R0;
      View separatorBottom = ViewBindings.findChildViewById(rootView, id);
      if (separatorBottom == null) {
        break missingId;
      }

      id = R.id.S0;
      View separatorTop = ViewBindings.findChildViewById(rootView, id);
      if (separatorTop == null) {
        break missingId;
      }

      id = R.id.h2;
      TextView warningmsg = ViewBindings.findChildViewById(rootView, id);
      if (warningmsg == null) {
        break missingId;
      }

      id = R.id.W2;
      TextView counterText = ViewBindings.findChildViewById(rootView, id);
      if (counterText == null) {
        break missingId;
      }

      id = R.id.c3;
      TextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The cast runs only once every child has been found, so a root that is not a LinearLayout
      // throws ClassCastException here and not earlier.
      return new EditFormBinding((LinearLayout) rootView, helperText, firstInput, secondInput,
          separatorBottom, separatorTop, warningmsg, counterText, titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
